/*
 * Gives typed access to item_learn_sheet_columns_layout, exposing no views and only a Column
 * variable with a getter and an abstract setter for the subclass to implement. Static factories
 * inflate the layout or attach to a view already inflated from it. Each hands the layout id to
 * ViewDataBinding, which uses it to create the matching binding class.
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
import cn.ixdalia.pianist.pojo.Column;

public abstract class ItemLearnSheetColumnsLayoutBinding extends ViewDataBinding {
  /**
   * Null until setColumn runs; getColumn returns it unchanged.
   */
  @Bindable
  public Column mColumn;

  /**
   * Receives no views, so callers reach the row's content only through getRoot.
   */
  public ItemLearnSheetColumnsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColumn(@Nullable Column column);

  @Nullable
  public Column getColumn() {
    return mColumn;
  }

  @NonNull
  public static ItemLearnSheetColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the returned row is not added to
   * it.
   */
  @NonNull
  public static ItemLearnSheetColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearnSheetColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLearnSheetColumnsLayoutBinding>inflateInternal(inflater, R.layout.item_learn_sheet_columns_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLearnSheetColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLearnSheetColumnsLayoutBinding>inflateInternal(inflater, R.layout.item_learn_sheet_columns_layout, null, false, component);
  }

  /**
   * Reuses an existing view instead of inflating one, with the default component.
   */
  public static ItemLearnSheetColumnsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearnSheetColumnsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemLearnSheetColumnsLayoutBinding)bind(component, view, R.layout.item_learn_sheet_columns_layout);
  }
}
