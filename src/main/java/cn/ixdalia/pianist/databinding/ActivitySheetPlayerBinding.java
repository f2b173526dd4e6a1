/*
 * Declares the binding for the activity_sheet_player layout, with one FragmentContainerView field
 * and the sheet view model slot. Its static inflate and bind overloads all end in ViewDataBinding
 * calls with that layout id. They use DataBindingUtil.getDefaultComponent() when no binding
 * component is given. Subclasses pass the container view in and implement setSheetViewModel.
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
import androidx.fragment.app.FragmentContainerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class ActivitySheetPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Null until a subclass stores a model through setSheetViewModel.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The fragmentCv parameter is stored as fragmentContainer; the field is final, so the container
   * is fixed for the binding's life.
   */
  public ActivitySheetPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentCv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentCv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivitySheetPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySheetPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the root comes back detached and its layout params are not
    // resolved against any parent.
    return (ActivitySheetPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sheet_player, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySheetPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySheetPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root supplies the layout params, and attachToRoot decides whether the inflated
    // view is also added to it.
    return (ActivitySheetPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sheet_player, root, attachToRoot, bindingComponent);
  }

  public static ActivitySheetPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySheetPlayerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of an inflated activity_sheet_player layout.
    return (ActivitySheetPlayerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sheet_player);
  }
}
