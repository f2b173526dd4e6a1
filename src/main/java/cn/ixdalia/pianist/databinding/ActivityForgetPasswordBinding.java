/*
 * Declares the typed views and a bindable sheet view model for the forgotten-password layout. The
 * layout has a phone field with a country-code label, a code field with a code-sending view, a
 * password field with a show-password toggle and a confirm button. The inflate overloads feed
 * inflateInternal with R.layout.activity_forget_password, and the bind overloads look up a binding
 * for an existing view. Both use the default component unless one is given. A subclass provides
 * setViewModel and the twelve views.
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
import cn.ixdalia.pianist.widget.FetchCodeTextView;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ImageView ivShowPsw;

  @NonNull
  public final TextView mccTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlPassword;

  /**
   * This field holds a FetchCodeTextView, a custom view type rather than a plain TextView.
   */
  @NonNull
  public final FetchCodeTextView sendTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public SheetViewModel mViewModel;

  /**
   * The constructor takes twelve views in a fixed order and stores each in its matching final
   * field.
   */
  public ActivityForgetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, EditText codeEt, ImageView ivShowPsw, TextView mccTv,
      TextView okTv, EditText passwordEt, EditText phoneEt, RelativeLayout rlLogin,
      RelativeLayout rlPassword, FetchCodeTextView sendTv, RelativeLayout titleRl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.codeEt = codeEt;
    this.ivShowPsw = ivShowPsw;
    this.mccTv = mccTv;
    this.okTv = okTv;
    this.passwordEt = passwordEt;
    this.phoneEt = phoneEt;
    this.rlLogin = rlLogin;
    this.rlPassword = rlPassword;
    this.sendTv = sendTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Implementations choose whether a new model triggers a rebind; the getter returns the stored
   * value and may return null.
   */
  public abstract void setViewModel(@Nullable SheetViewModel viewModel);

  @Nullable
  public SheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent, if given, supplies layout parameters, and attachToRoot decides whether the root
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the one below differ only in whether a parent and attach flag are passed
    // to inflateInternal.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    // Binds an already inflated forgotten-password view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so the view must belong to R.layout.activity_forget_password.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
