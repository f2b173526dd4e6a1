/*
 * Declares typed fields for the five id'd views of the account cancellation confirm layout and a
 * bindable SheetViewModel slot, with the setter left abstract for a concrete subclass. Each
 * inflate and bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * keyed on R.layout.activity_account_cancel_confirm, then casts the result back to this type.
 * Overloads without a component supply DataBindingUtil's default component before delegating.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class ActivityAccountCancelConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button accountCancelBt;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds whatever the subclass's setSheetViewModel last stored; it is null until then.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Stores each view as given; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  public ActivityAccountCancelConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button accountCancelBt, ImageView backIv, TextView nicknameTv,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCancelBt = accountCancelBt;
    this.backIv = backIv;
    this.nicknameTv = nicknameTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityAccountCancelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountCancelConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload, so both public inflate paths share one call into
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCancelConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityAccountCancelConfirmBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_cancel_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCancelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching, so the caller must add the
    // returned root to a hierarchy itself.
    return (ActivityAccountCancelConfirmBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_cancel_confirm, null, false, component);
  }

  public static ActivityAccountCancelConfirmBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCancelConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_account_cancel_confirm, since that layout id decides which
    // binding is built for it.
    return (ActivityAccountCancelConfirmBinding)bind(component, view, R.layout.activity_account_cancel_confirm);
  }
}
