/*
 * Exposes the views of the activity_account_cancel_verify layout as final fields and holds one
 * bindable SheetViewModel variable. The static inflate and bind methods all pass that layout id to
 * ViewDataBinding, which builds the concrete binding; the concrete class fills the view fields
 * through the constructor and implements setSheetViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.ixdalia.pianist.widget.FetchCodeTextView;

public abstract class ActivityAccountCancelVerifyBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once by the constructor, so callers may keep
   * these references for the life of the binding.
   */
  @NonNull
  public final TextView accountCancelVerifyTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final Button okButton;

  @NonNull
  public final FetchCodeTextView sendTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Reads go straight to this field through getSheetViewModel, while writes go through the
   * abstract setter so the concrete class decides what a change triggers.
   */
  @Bindable
  public SheetViewModel sheetViewModel;

  /**
   * Receives views already located in the inflated hierarchy and only stores them; note that the
   * ok parameter is stored in okButton.
   */
  public ActivityAccountCancelVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountCancelVerifyTv, ImageView backIv, EditText codeEt,
      Button ok, FetchCodeTextView sendTv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCancelVerifyTv = accountCancelVerifyTv;
    this.backIv = backIv;
    this.codeEt = codeEt;
    this.okButton = ok;
    this.sendTv = sendTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return sheetViewModel;
  }

  @NonNull
  public static ActivityAccountCancelVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the caller must add the returned root to a window or container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountCancelVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller supply a parent, whose layout params the root takes, and decide whether the
    // root is attached to it; the default component is always used here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountCancelVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancelVerifyBinding>inflateInternal(inflater, R.layout.activity_account_cancel_verify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAccountCancelVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancelVerifyBinding>inflateInternal(inflater, R.layout.activity_account_cancel_verify, null, false, component);
  }

  public static ActivityAccountCancelVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCancelVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one, and casts the
    // result to this type.
    return (ActivityAccountCancelVerifyBinding)bind(component, view, R.layout.activity_account_cancel_verify);
  }
}
