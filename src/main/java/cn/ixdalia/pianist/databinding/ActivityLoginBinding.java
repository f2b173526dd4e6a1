/*
 * Declares the typed binding API for the login layout: twenty-six view fields plus a UserViewModel
 * variable. Seven fields are marked @Nullable (bgIv, layoutAction, mccLayout, scrollView, titleTv,
 * tvOtherDesc, tvTitle), so they may hold null and callers must check them first; the rest are
 * @NonNull. The constructor stores views that the concrete subclass passes by position. The static
 * inflate and bind factories route through ViewDataBinding with R.layout.activity_login, and the
 * short overloads use DataBindingUtil's default component.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox agreementCb;

  @NonNull
  public final TextView agreementTv;

  /**
   * Nullable, unlike most fields around it: check it before use.
   */
  @Nullable
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countryBt;

  @NonNull
  public final ImageView facebookPlatformIv;

  @NonNull
  public final TextView forgetTv;

  @NonNull
  public final ImageView ivShowPsw;

  /**
   * Nullable like bgIv, so it needs a null check.
   */
  @Nullable
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView loginBt;

  /**
   * Nullable; guard any access.
   */
  @Nullable
  public final LinearLayout mccLayout;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final LinearLayout platformAppLl;

  @NonNull
  public final ImageView qqPlatformIv;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView signUpTipTv;

  /**
   * Filled from the constructor parameter named sv; it may be null.
   */
  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * Nullable, even though the titleTv fields of the other bindings in this package are non-null.
   */
  @Nullable
  public final TextView titleTv;

  @Nullable
  public final TextView tvOtherDesc;

  @Nullable
  public final TextView tvTitle;

  @NonNull
  public final ImageView wechatPlatformIv;

  @NonNull
  public final ImageView weiboPlatformIv;

  /**
   * Returned as-is by getUserViewModel; null until set.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, with sv standing in for
   * scrollView. Several parameters share a type (ImageView, TextView, RelativeLayout,
   * LinearLayout), so a misordered argument still compiles but puts the wrong view in a field.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreementCb, TextView agreementTv, ImageView bgIv, ImageView closeIv,
      TextView countryBt, ImageView facebookPlatformIv, TextView forgetTv, ImageView ivShowPsw,
      LinearLayout layoutAction, RelativeLayout linearLayout, TextView loginBt,
      LinearLayout mccLayout, EditText passwordEt, EditText phoneEt, LinearLayout platformAppLl,
      ImageView qqPlatformIv, RelativeLayout rlLogin, RelativeLayout rlPassword,
      TextView signUpTipTv, ScrollView sv, RelativeLayout titleRl, TextView titleTv,
      TextView tvOtherDesc, TextView tvTitle, ImageView wechatPlatformIv, ImageView weiboPlatformIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCb = agreementCb;
    this.agreementTv = agreementTv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.countryBt = countryBt;
    this.facebookPlatformIv = facebookPlatformIv;
    this.forgetTv = forgetTv;
    this.ivShowPsw = ivShowPsw;
    this.layoutAction = layoutAction;
    this.linearLayout = linearLayout;
    this.loginBt = loginBt;
    this.mccLayout = mccLayout;
    this.passwordEt = passwordEt;
    this.phoneEt = phoneEt;
    this.platformAppLl = platformAppLl;
    this.qqPlatformIv = qqPlatformIv;
    this.rlLogin = rlLogin;
    this.rlPassword = rlPassword;
    this.signUpTipTv = signUpTipTv;
    // The only assignment where the field name differs from its parameter name.
    this.scrollView = sv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvOtherDesc = tvOtherDesc;
    this.tvTitle = tvTitle;
    this.wechatPlatformIv = wechatPlatformIv;
    this.weiboPlatformIv = weiboPlatformIv;
  }

  /**
   * Implemented by the concrete binding for activity_login.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component with the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding inflateInternal returns, and the cast relies on
    // that.
    return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent is supplied.
    return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that is expected to be the root of activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
