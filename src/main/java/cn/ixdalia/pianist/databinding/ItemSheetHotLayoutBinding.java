/*
 * Declares the data-bound hot-sheet item, exposing the cover image, its container and the title
 * text as final fields alongside a bindable SheetItem whose setter a subclass supplies. Every
 * inflate overload converges on ViewDataBinding.inflateInternal with item_sheet_hot_layout, and
 * both bind overloads on ViewDataBinding.bind. As a result, the data binding library produces the
 * concrete object rather than this class. Overloads without a component argument use
 * DataBindingUtil's default component.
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
import cn.ixdalia.pianist.pojo.SheetItem;

public abstract class ItemSheetHotLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView sheetTitle;

  /**
   * Written by the subclass setter; getSheetItem reads it back and returns null until a value is
   * set.
   */
  @Bindable
  public SheetItem mSheetItem;

  public ItemSheetHotLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, RelativeLayout ivRl, TextView sheetTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = iv;
    this.imageContainer = ivRl;
    this.sheetTitle = sheetTv;
  }

  /**
   * Null is accepted; the implementation then passes null to the text and image bindings on the
   * next pass.
   */
  public abstract void setSheetItem(@Nullable SheetItem SheetItem);

  @Nullable
  public SheetItem getSheetItem() {
    return mSheetItem;
  }

  @NonNull
  public static ItemSheetHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the inflated view; root and
    // attachToRoot keep their LayoutInflater.inflate meaning.
    return ViewDataBinding.<ItemSheetHotLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_hot_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSheetHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSheetHotLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_hot_layout, null, false, component);
  }

  public static ItemSheetHotLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetHotLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_sheet_hot_layout; a view from another
    // layout does not yield this type.
    return (ItemSheetHotLayoutBinding)bind(component, view, R.layout.item_sheet_hot_layout);
  }
}
