/*
 * Declares the view handles and the RecentSheetBean variable for the
 * item_recent_sheets_rhythm_layout row, together with static factories that inflate that layout or
 * bind an existing view of it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which hand the layout id to ViewDataBinding. Unlike the
 * notation rows, it has a single score view and no singing-score view. A concrete subclass fills
 * the views through the constructor and implements setRecentSheet.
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
import cn.ixdalia.pianist.pojo.RecentSheetBean;

public abstract class ItemRecentSheetsRhythmLayoutBinding extends ViewDataBinding {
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
   * A direct write to this public field does not mark the binding dirty; setRecentSheet is the
   * path a subclass uses to store the bean and apply it.
   */
  @Bindable
  public RecentSheetBean recentSheet;

  /**
   * The subclass passes in views already cast to these types; the local field count goes to
   * ViewDataBinding unchanged.
   */
  public ItemRecentSheetsRhythmLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverIv, RelativeLayout ivRl, TextView scoreTv,
      ImageView sheetPlayIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.ivRl = ivRl;
    this.scoreTv = scoreTv;
    this.sheetPlayIv = sheetPlayIv;
    this.titleTv = titleTv;
  }

  @Nullable
  public RecentSheetBean getRecentSheet() {
    return recentSheet;
  }

  public abstract void setRecentSheet(@Nullable RecentSheetBean recentSheet);

  @NonNull
  public static ItemRecentSheetsRhythmLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsRhythmLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
  // A null parent with attachToRoot false yields a detached row whose root takes no layout params
  // from a parent.
  return ViewDataBinding.<ItemRecentSheetsRhythmLayoutBinding>inflateInternal(inflater, R.layout.item_recent_sheets_rhythm_layout, null, false, component);
  }

  @NonNull
  public static ItemRecentSheetsRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root's layout params are built for that parent, and attachToRoot decides
    // whether the row is also added to it.
    return ViewDataBinding.<ItemRecentSheetsRhythmLayoutBinding>inflateInternal(inflater, R.layout.item_recent_sheets_rhythm_layout, root, attachToRoot, component);
  }

  public static ItemRecentSheetsRhythmLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentSheetsRhythmLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for this layout id on the view and casts it to this type.
    return (ItemRecentSheetsRhythmLayoutBinding)bind(component, view, R.layout.item_recent_sheets_rhythm_layout);
  }
}
