/*
 * Gives typed access to the title bar and the two row views of the activity_modify_password_phone
 * layout, plus a nullable UserViewModel. inflate and bind both go through ViewDataBinding with
 * that layout id and return the concrete subclass. The subclass finds the six views and passes
 * them into the constructor, which stores them in final fields.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;

public abstract class ActivityModifyPasswordPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;
  @NonNull
  public final LinearLayout layoutItem;
  @NonNull
  public final RelativeLayout modifyPasswordRl;
  @NonNull
  public final RelativeLayout modifyPhoneRl;
  @NonNull
  public final RelativeLayout titleRl;
  @NonNull
  public final TextView titleTv;
  /**
   * Holds the model assigned through setViewModel. It is null until then.
   */
  @Bindable
  public UserViewModel mViewModel;

  /**
   * Stores the six views in parameter order. _localFieldCount goes to the base class for tracking
   * observable fields.
   */
  public ActivityModifyPasswordPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, LinearLayout layoutItem, RelativeLayout modifyPasswordRl,
      RelativeLayout modifyPhoneRl, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.layoutItem = layoutItem;
    this.modifyPasswordRl = modifyPasswordRl;
    this.modifyPhoneRl = modifyPhoneRl;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityModifyPasswordPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyPasswordPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPasswordPhoneBinding>inflateInternal(inflater, R.layout.activity_modify_password_phone, null, false, component);
  }

  @NonNull
  public static ActivityModifyPasswordPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyPasswordPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPasswordPhoneBinding>inflateInternal(inflater, R.layout.activity_modify_password_phone, root, attachToRoot, component);
  }

  /**
   * The view must be the root of this layout for the returned binding to have the right type.
   */
  public static ActivityModifyPasswordPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPasswordPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityModifyPasswordPhoneBinding)ViewDataBinding.bind(component, view, R.layout.activity_modify_password_phone);
  }

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);
}
