/*
 * Exposes the views of the item_together_sheets_layout layout as typed final fields and holds the
 * RecentSheetsItem shown in them. Instances come from the static inflate and bind factories, which
 * hand R.layout.item_together_sheets_layout to ViewDataBinding. The overloads without a component
 * fill one in from DataBindingUtil.getDefaultComponent and then defer to the overloads that take
 * one. Callers pass a sheet to setSheet, whose subclass records it in mSheet and schedules the
 * view update.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RecentSheetsItem;

public abstract class ItemTogetherSheetsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar bothHandSeekBar;

  @NonNull
  public final TextView bothHandText;

  @NonNull
  public final LinearLayout bothLayout;

  @NonNull
  public final ImageView bothShareImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout ivLayout;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final LinearLayout playProcessLayout;

  @NonNull
  public final SeekBar rightHandSeekBar;

  @NonNull
  public final TextView rightHandText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView rightShareImage;

  @NonNull
  public final ImageView sheetPlayImage;

  @NonNull
  public final TextView titleText;

  /**
   * Sheet read by getSheet and by the subclass whenever it refreshes the cover image and texts; it
   * stays null until setSheet is called.
   */
  @Bindable
  public RecentSheetsItem mSheet;

  /**
   * Receives views the subclass has already located, in the same order as the final fields; the
   * subclass passes 0 as _localFieldCount.
   */
  public ItemTogetherSheetsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar bothHandSb, TextView bothHandTv,
      LinearLayout bothLl, ImageView bothShareIv, ImageView coverIv,
      RelativeLayout ivRl, TextView likeNumTv, LinearLayout playProcessLl,
      SeekBar rightHandSb, TextView rightHandTv, LinearLayout rightLl,
      ImageView rightShareIv, ImageView sheetPlayIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bothHandSeekBar = bothHandSb;
    this.bothHandText = bothHandTv;
    this.bothLayout = bothLl;
    this.bothShareImage = bothShareIv;
    this.coverImage = coverIv;
    this.ivLayout = ivRl;
    this.likeNumText = likeNumTv;
    this.playProcessLayout = playProcessLl;
    this.rightHandSeekBar = rightHandSb;
    this.rightHandText = rightHandTv;
    this.rightLayout = rightLl;
    this.rightShareImage = rightShareIv;
    this.sheetPlayImage = sheetPlayIv;
    this.titleText = titleTv;
  }

  /**
   * The subclass stores the sheet, marks it dirty and asks for a rebind, so views change on a
   * later executeBindings rather than inside this call.
   */
  public abstract void setSheet(@Nullable RecentSheetsItem sheet);

  @Nullable
  public RecentSheetsItem getSheet() {
    return mSheet;
  }

  @NonNull
  public static ItemTogetherSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTogetherSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTogetherSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTogetherSheetsLayoutBinding>inflateInternal(inflater, R.layout.item_together_sheets_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTogetherSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTogetherSheetsLayoutBinding>inflateInternal(inflater, R.layout.item_together_sheets_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_together_sheets_layout, using the default component.
   */
  public static ItemTogetherSheetsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTogetherSheetsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for this layout id to this type.
    return (ItemTogetherSheetsLayoutBinding)bind(component, view, R.layout.item_together_sheets_layout);
  }
}
