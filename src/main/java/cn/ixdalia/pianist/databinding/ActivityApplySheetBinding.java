/*
 * Holds typed references to the views of the activity_apply_sheet layout and to one SheetViewModel
 * variable, and offers static factories that build it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_apply_sheet. The
 * concrete subclass pulls the views out of the inflated tree, passes them to the constructor, and
 * implements setSheetViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class ActivityApplySheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final EditText sheetAuthorEt;

  @NonNull
  public final EditText sheetEt;

  @NonNull
  public final EditText sheetInfoEt;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds whatever setSheetViewModel last stored. It is null until that call, and
   * getSheetViewModel returns it as is.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  public ActivityApplySheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView commitTv, EditText sheetAuthorEt, EditText sheetEt,
      EditText sheetInfoEt, RelativeLayout titleRl, TextView titleTv) {
    // The superclass is set up before any view field is assigned. _localFieldCount is the number
    // of observed fields it tracks, and the Impl subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.commitTv = commitTv;
    this.sheetAuthorEt = sheetAuthorEt;
    this.sheetEt = sheetEt;
    this.sheetInfoEt = sheetInfoEt;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityApplySheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the app-wide default binding component and delegates to the two-argument overload,
    // which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true it also becomes the parent of
    // the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySheetBinding>inflateInternal(inflater, R.layout.activity_apply_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityApplySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApplySheetBinding>inflateInternal(inflater, R.layout.activity_apply_sheet, null, false, component);
  }

  public static ActivityApplySheetBinding bind(@NonNull View view) {
    // The two-argument form casts the result to this type, so view must be the root of an
    // activity_apply_sheet layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplySheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplySheetBinding)bind(component, view, R.layout.activity_apply_sheet);
  }
}
