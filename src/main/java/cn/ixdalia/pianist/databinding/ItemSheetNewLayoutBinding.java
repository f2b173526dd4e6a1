/*
 * Declares the view fields and the SheetItem variable shared by the data-bound
 * item_sheet_new_layout bindings, and leaves setSheetItem and the actual binding work to
 * subclasses. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind,
 * using the default component from DataBindingUtil. The data binding library then builds the
 * concrete subclass for the layout. Callers set a SheetItem, and the subclass pushes its fields
 * into these views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.SheetItem;

public abstract class ItemSheetNewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bothHandsTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView freeFlagIv;

  @NonNull
  public final LinearLayout freeLl;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final TextView rightHandsTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Item read back by getSheetItem, which returns null until something assigns it; the subclasses
   * shown store it in setSheetItem and read it while binding.
   */
  @Bindable
  public SheetItem mSheetItem;

  /**
   * The views arrive already located by the subclass and are stored unchecked; the count tells
   * ViewDataBinding how many observable fields it tracks.
   */
  public ItemSheetNewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bothHandsTv, ImageView coverIv, TextView freeFlagIv, LinearLayout freeLl,
      RelativeLayout ivRl, TextView rightHandsTv, TextView subTitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bothHandsTv = bothHandsTv;
    this.coverIv = coverIv;
    this.freeFlagIv = freeFlagIv;
    this.freeLl = freeLl;
    this.ivRl = ivRl;
    this.rightHandsTv = rightHandsTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setSheetItem(@Nullable SheetItem sheetItem);

  @Nullable
  public SheetItem getSheetItem() {
    return mSheetItem;
  }

  @NonNull
  public static ItemSheetNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed through the type
    // argument as this class.
    return ViewDataBinding.<ItemSheetNewLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_new_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSheetNewLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_new_layout, null, false, component);
  }

  public static ItemSheetNewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetNewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for the view looked up by this layout's id, and it is cast
    // here to this class.
    return (ItemSheetNewLayoutBinding)bind(component, view, R.layout.item_sheet_new_layout);
  }
}
