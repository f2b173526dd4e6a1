/*
 * Base binding for the register screen. It holds final fields for the back button, the
 * country-code row and its text, the phone, code and password fields, the send-code button, the
 * password toggle, the agreement box and its text, the submit button and the sign-in tip. The
 * static inflate and bind methods fill in DataBindingUtil's default component when none is given,
 * then reach ViewDataBinding with R.layout.activity_register and cast the result to this type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.FetchCodeTextView;

/**
 * Data-binding base for activity_register (portrait and land variants): the phone, code and password
 * fields, the send-code button, the agreement box and the register button. It has no variables.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCb;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout mccLayout;

  @NonNull
  public final TextView mccTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final FetchCodeTextView sendTv;

  @NonNull
  public final ImageView showPswIv;

  @NonNull
  public final TextView signInTipTv;

  /**
   * The twelve view arguments come in field-name order, not screen order. A subclass must pass
   * them exactly in this order: several share a type (four TextViews, three EditTexts, two
   * ImageViews), so a swap would still compile but bind the wrong field.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreementCb, TextView agreementTv, ImageView backIv, EditText codeEt, LinearLayout mccLayout, TextView mccTv, TextView okTv, EditText passwordEt, EditText phoneEt, FetchCodeTextView sendTv, ImageView showPswIv, TextView signInTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCb = agreementCb;
    this.agreementTv = agreementTv;
    this.backIv = backIv;
    this.codeEt = codeEt;
    this.mccLayout = mccLayout;
    this.mccTv = mccTv;
    this.okTv = okTv;
    this.passwordEt = passwordEt;
    this.phoneEt = phoneEt;
    this.sendTv = sendTv;
    this.showPswIv = showPswIv;
    this.signInTipTv = signInTipTv;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When a root is given, layout params come from it even if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated tree is not attached and gets no container layout params.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * This uses the default component, as the inflate shortcuts do.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // This is for a view already inflated from activity_register. The cast relies on that layout's
    // binding being this class.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
