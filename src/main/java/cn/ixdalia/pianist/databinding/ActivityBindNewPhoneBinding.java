/*
 * Holds typed references to the views of the activity_bind_new_phone layout. These are a title bar
 * with back image and title, a login row with the mccTv label, a phone input and a code input, a
 * FetchCodeTextView for sending, and a bind button. It also holds a bindable SheetViewModel.
 * Instances come from inflate, which builds the layout, or from bind, which wraps existing views.
 * A subclass fills the fields through the constructor and implements setSheetViewModel.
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

public abstract class ActivityBindNewPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView bindTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView mccTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final FetchCodeTextView sendTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Set only through the subclass's setSheetViewModel; it is null until then, so getSheetViewModel
   * can return null.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Views arrive in alphabetical field order, not in the slot order the subclass maps them in, so
   * each argument must match its parameter type and position exactly.
   */
  public ActivityBindNewPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView bindTv, EditText codeEt, TextView mccTv, EditText phoneEt,
      RelativeLayout rlLogin, FetchCodeTextView sendTv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bindTv = bindTv;
    this.codeEt = codeEt;
    this.mccTv = mccTv;
    this.phoneEt = phoneEt;
    this.rlLogin = rlLogin;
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
  public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the new view out of root while still using root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityBindNewPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_new_phone, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindNewPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_new_phone, root, attachToRoot, component);
  }

  public static ActivityBindNewPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindNewPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for a view already inflated from activity_bind_new_phone rather than
    // inflating a new one.
    return (ActivityBindNewPhoneBinding)bind(component, view, R.layout.activity_bind_new_phone);
  }
}
