/*
 * Exposes the 24 identified views of the activity_account_setting layout as final fields and holds
 * one bindable UserViewModel variable. A concrete subclass locates the views and passes them to
 * the constructor, and it implements setUserViewModel; getUserViewModel reads the field directly.
 * All static inflate and bind overloads pass the activity_account_setting layout id to
 * ViewDataBinding, and the two-argument forms fill in the default binding component.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
  /**
   * View fields are declared in alphabetical order, not layout order. Each one is final and set
   * once by the constructor.
   */
  @NonNull
  public final ImageView avatarArrowIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView cancelAccountTv;

  @NonNull
  public final RelativeLayout codeRl;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView copyIdTv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final TextView inviteVerifyTv;

  @NonNull
  public final RelativeLayout nicknameRl;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout phoneRl;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout platformLl;

  @NonNull
  public final RelativeLayout qqRl;

  @NonNull
  public final TextView qqTv;

  /**
   * Fed from the view with id sv in the concrete class, despite the longer field name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout wechatRl;

  @NonNull
  public final TextView wechatTv;

  @NonNull
  public final RelativeLayout weiboRl;

  @NonNull
  public final TextView weiboTv;

  /**
   * Current user view model; it stays null until a setter call stores one.
   */
  @Bindable
  public UserViewModel userViewModel;

  /**
   * Stores the 24 views in parameter order. Many parameters share a type (RelativeLayout,
   * TextView, ImageView), so a caller that swaps two of them still compiles but puts the wrong
   * view in a field.
   */
  public ActivityAccountSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarArrowIv, ImageView avatarIv, RelativeLayout avatarRl,
      ImageView backIv, TextView cancelAccountTv, RelativeLayout codeRl, TextView codeTv,
      TextView copyIdTv, POPEmptyView emptyView, TextView inviteVerifyTv,
      RelativeLayout nicknameRl, TextView nicknameTv, RelativeLayout phoneRl, TextView phoneTv,
      LinearLayout platformLl, RelativeLayout qqRl, TextView qqTv, ScrollView scrollView,
      RelativeLayout titleRl, TextView titleTv, RelativeLayout wechatRl, TextView wechatTv,
      RelativeLayout weiboRl, TextView weiboTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarArrowIv = avatarArrowIv;
    this.avatarIv = avatarIv;
    this.avatarRl = avatarRl;
    this.backIv = backIv;
    this.cancelAccountTv = cancelAccountTv;
    this.codeRl = codeRl;
    this.codeTv = codeTv;
    this.copyIdTv = copyIdTv;
    this.emptyView = emptyView;
    this.inviteVerifyTv = inviteVerifyTv;
    this.nicknameRl = nicknameRl;
    this.nicknameTv = nicknameTv;
    this.phoneRl = phoneRl;
    this.phoneTv = phoneTv;
    this.platformLl = platformLl;
    this.qqRl = qqRl;
    this.qqTv = qqTv;
    this.scrollView = scrollView;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.wechatRl = wechatRl;
    this.wechatTv = wechatTv;
    this.weiboRl = weiboRl;
    this.weiboTv = weiboTv;
  }

  /**
   * The concrete class decides whether a change only stores the model or also schedules a rebind.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return userViewModel;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload that inflates with a null parent and attachToRoot false, so the root
    // comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller supply a parent for layout params and choose whether the root is attached to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout and returns the binding built for it; the explicit type
    // argument fixes the return type.
    return ViewDataBinding.<ActivityAccountSettingBinding>inflateInternal(inflater, R.layout.activity_account_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSettingBinding>inflateInternal(inflater, R.layout.activity_account_setting, null, false, component);
  }

  public static ActivityAccountSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one, and casts
    // the result to this type.
    return (ActivityAccountSettingBinding)bind(component, view, R.layout.activity_account_setting);
  }
}
