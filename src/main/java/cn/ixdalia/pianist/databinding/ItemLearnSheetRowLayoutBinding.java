/*
 * Typed handle for the item_learn_sheet_row_layout layout. It keeps the bound TimeLineRow in mRow,
 * leaves the setter to a concrete subclass, and offers static factories that either inflate the
 * layout or wrap a view that already exists. Each factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the same layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import cn.ixdalia.pianist.pojo.TimeLineRow;

public abstract class ItemLearnSheetRowLayoutBinding extends ViewDataBinding {
  /**
   * Read by getRow and written by the subclass's setRow. Assigning it directly skips the dirty
   * flag and rebind request that setRow performs.
   */
  @Bindable
  public TimeLineRow mRow;

  /**
   * The local field count is forwarded unchanged to ViewDataBinding.
   */
  public ItemLearnSheetRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRow(@Nullable TimeLineRow row);

  @Nullable
  public TimeLineRow getRow() {
    return mRow;
  }

  @NonNull
  public static ItemLearnSheetRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so both inflate paths share one body.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearnSheetRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned view is unattached and gets no layout params
    // from a parent.
    return (ItemLearnSheetRowLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_learn_sheet_row_layout, null, false, component);
  }

  @NonNull
  public static ItemLearnSheetRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearnSheetRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root as part of inflation.
    return (ItemLearnSheetRowLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_learn_sheet_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLearnSheetRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearnSheetRowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates no new views; the given view must already be the root of this layout.
    return (ItemLearnSheetRowLayoutBinding) ViewDataBinding.bind(component, view,
        R.layout.item_learn_sheet_row_layout);
  }
}
