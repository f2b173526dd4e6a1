/*
 * Declares typed fields for the four id'd views of the account cancellation layout and a bindable
 * UserViewModel slot whose setter a concrete subclass provides. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_account_cancel and casts the result back to this type, which holds while that
 * layout id maps to a subclass of it. Overloads without a component argument pass
 * DataBindingUtil's default component.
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
import cn.ixdalia.pianist.model.UserViewModel;

public abstract class ActivityAccountCancelBinding extends ViewDataBinding {
  @NonNull
  public final Button accountCancelBt;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Read by getUserViewModel and assigned only by the subclass's setUserViewModel.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  /**
   * Only stores the views it receives; _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ActivityAccountCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accountCancelBt, ImageView backIv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCancelBt = accountCancelBt;
    this.backIv = backIv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload, so both public inflate paths share one call into
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root, attaching it when attachToRoot is true, and builds the
    // binding from the inflated views.
    return (ActivityAccountCancelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_cancel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAccountCancelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_cancel, null, false, component);
  }

  public static ActivityAccountCancelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCancelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds a binding for a view already inflated from activity_account_cancel; the layout id
    // selects which binding class is created.
    return (ActivityAccountCancelBinding)bind(component, view, R.layout.activity_account_cancel);
  }
}
