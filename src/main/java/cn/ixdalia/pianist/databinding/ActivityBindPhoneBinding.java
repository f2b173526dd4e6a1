/*
 * Holds typed references to the views of the activity_bind_phone layout plus a bindable
 * SheetViewModel. It has every view field of the new-phone binding: title bar, mccTv label, phone
 * and code inputs, FetchCodeTextView and bind button. It adds a password row with an EditText and
 * an ivShowPsw image. Callers obtain an instance with inflate or bind, which go through the
 * ViewDataBinding helpers using activity_bind_phone. The subclass then supplies views and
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
import cn.ixdalia.pianist.widget.FetchCodeTextView;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView bindTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ImageView ivShowPsw;

  @NonNull
  public final TextView mccTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final FetchCodeTextView sendTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Filled only by the subclass's setSheetViewModel; getSheetViewModel returns null until that is
   * called.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Twelve views arrive in alphabetical field order; the subclass must pass each slot cast to the
   * type at the same position, for example ivShowPsw as the fourth view argument.
   */
  public ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView bindTv, EditText codeEt, ImageView ivShowPsw, TextView mccTv,
      EditText passwordEt, EditText phoneEt, RelativeLayout rlLogin, RelativeLayout rlPassword,
      FetchCodeTextView sendTv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bindTv = bindTv;
    this.codeEt = codeEt;
    this.ivShowPsw = ivShowPsw;
    this.mccTv = mccTv;
    this.passwordEt = passwordEt;
    this.phoneEt = phoneEt;
    this.rlLogin = rlLogin;
    this.rlPassword = rlPassword;
    this.sendTv = sendTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, keeping root only for
    // layout parameters when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached until the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_bind_phone instead of inflating anew.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
