/*
 * Declares the binding type for the large theme row layout, which keeps one bound SheetItem and
 * offers static factories that either inflate R.layout.item_sheet_theme_large_row_layout or attach
 * to a view already inflated from it. The shorter inflate and bind overloads pass the default
 * binding component to the longer ones. Those longer overloads hand the layout id to
 * ViewDataBinding, while the concrete subclass supplies setSheetItem and the view updates.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.SheetItem;

public abstract class ItemSheetThemeLargeRowLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter before it marks the binding dirty, and read back unchanged by
   * getSheetItem, so it is null until a setter runs.
   */
  @Bindable
  public SheetItem mSheetItem;

  public ItemSheetThemeLargeRowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSheetItem(@Nullable SheetItem SheetItem);

  @Nullable
  public SheetItem getSheetItem() {
    return mSheetItem;
  }

  @NonNull
  public static ItemSheetThemeLargeRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetThemeLargeRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetThemeLargeRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters, and the caller must add
    // the returned binding's root view itself.
    return ViewDataBinding.<ItemSheetThemeLargeRowLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_theme_large_row_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSheetThemeLargeRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSheetThemeLargeRowLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_theme_large_row_layout, null, false, component);
  }

  public static ItemSheetThemeLargeRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetThemeLargeRowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSheetThemeLargeRowLayoutBinding)bind(component, view, R.layout.item_sheet_theme_large_row_layout);
  }
}
