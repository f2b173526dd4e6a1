/*
 * Declares the view handles and the RecentSheetsItem variable named sheet for the
 * item_recent_sheets_notation_list_layout row, plus static factories that inflate that layout or
 * bind an existing view of it. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which call into ViewDataBinding. Subclasses
 * pass the views in through the constructor and implement setSheet.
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

public abstract class ItemRecentSheetsNotationListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final ImageView sheetPlayIv;

  @NonNull
  public final TextView singScoreTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Writing this field directly does not mark the binding dirty. setSheet in the subclass stores
   * it and also schedules the rebind that puts it on screen.
   */
  @Bindable
  public RecentSheetsItem sheet;

  /**
   * The subclass calls this with views cast from its slot array; the local field count is
   * forwarded to ViewDataBinding as given.
   */
  public ItemRecentSheetsNotationListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverIv, RelativeLayout ivRl, TextView scoreTv,
      ImageView sheetPlayIv, TextView singScoreTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.ivRl = ivRl;
    this.scoreTv = scoreTv;
    this.sheetPlayIv = sheetPlayIv;
    this.singScoreTv = singScoreTv;
    this.titleTv = titleTv;
  }

  @Nullable
  public RecentSheetsItem getSheet() {
    return sheet;
  }

  public abstract void setSheet(@Nullable RecentSheetsItem sheet);

  @NonNull
  public static ItemRecentSheetsNotationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsNotationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row whose root gets no layout
    // params from a parent.
    return ViewDataBinding.<ItemRecentSheetsNotationListLayoutBinding>inflateInternal(inflater, R.layout.item_recent_sheets_notation_list_layout, null, false, component);
  }

  @NonNull
  public static ItemRecentSheetsNotationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsNotationListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A parent lets the root's layout params be built for it; attachToRoot decides whether the row
    // is also added to that parent.
    return ViewDataBinding.<ItemRecentSheetsNotationListLayoutBinding>inflateInternal(inflater, R.layout.item_recent_sheets_notation_list_layout, root, attachToRoot, component);
  }

  public static ItemRecentSheetsNotationListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentSheetsNotationListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for this layout id on the view and casts it to this type.
    return (ItemRecentSheetsNotationListLayoutBinding)bind(component, view, R.layout.item_recent_sheets_notation_list_layout);
  }
}
