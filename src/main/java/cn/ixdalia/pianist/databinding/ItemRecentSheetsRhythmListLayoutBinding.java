/*
 * Declares the view fields and the bindable RecentSheetsItem for the
 * item_recent_sheets_rhythm_list_layout row, and leaves setSheet to a concrete subclass that fills
 * the views. The static inflate and bind methods forward to ViewDataBinding with the default
 * binding component and cast the result to this type. Callers therefore get the subclass instance
 * for that layout without naming it.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RecentSheetsItem;

public abstract class ItemRecentSheetsRhythmListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final ImageView sheetPlayIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the item last passed to setSheet; getSheet returns it, and the subclass's
   * executeBindings reads it.
   */
  @Bindable
  public RecentSheetsItem mSheet;

  /**
   * Views arrive already located by the subclass, which owns the index of each one in its bindings
   * array.
   */
  public ItemRecentSheetsRhythmListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverIv, RelativeLayout ivRl, TextView scoreTv,
      ImageView sheetPlayIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.ivRl = ivRl;
    this.scoreTv = scoreTv;
    this.sheetPlayIv = sheetPlayIv;
    this.titleTv = titleTv;
  }

  public abstract void setSheet(@Nullable RecentSheetsItem sheet);

  @Nullable
  public RecentSheetsItem getSheet() {
    return mSheet;
  }

  @NonNull
  public static ItemRecentSheetsRhythmListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsRhythmListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemRecentSheetsRhythmListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_sheets_rhythm_list_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ItemRecentSheetsRhythmListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsRhythmListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemRecentSheetsRhythmListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_sheets_rhythm_list_layout, root, attachToRoot, bindingComponent);
  }

  public static ItemRecentSheetsRhythmListLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentSheetsRhythmListLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemRecentSheetsRhythmListLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_recent_sheets_rhythm_list_layout);
  }
}
