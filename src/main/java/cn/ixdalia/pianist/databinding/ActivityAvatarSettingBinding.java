/*
 * Holds typed references to the seven id-bearing views of the activity_avatar_setting layout and
 * one UserViewModel variable. The static factories create it from that layout. The two convenience
 * inflate overloads and bind(view) add the default binding component, then reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_avatar_setting.
 * The subclass supplies the views through the constructor and implements setUserViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;

public abstract class ActivityAvatarSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView avatarModifyTipTv;

  @NonNull
  public final RecyclerView avatarRv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the value last passed to setUserViewModel. It is null before any call, and
   * getUserViewModel returns it as is.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  public ActivityAvatarSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, TextView avatarModifyTipTv, RecyclerView avatarRv,
      ImageView backIv, ImageView editIv, RelativeLayout titleRl, TextView titleTv) {
    // The superclass is set up before any final view field is assigned. _localFieldCount tells it
    // how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.avatarModifyTipTv = avatarModifyTipTv;
    this.avatarRv = avatarRv;
    this.backIv = backIv;
    this.editIv = editIv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * The subclass decides what storing the view model does. The parameter may be null.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static ActivityAvatarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component and delegates to the two-argument overload, which
    // inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAvatarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters, and the inflated tree is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvatarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument and two-argument inflate paths land on inflateInternal with
    // activity_avatar_setting. They differ only in parent and attachment.
    return ViewDataBinding.<ActivityAvatarSettingBinding>inflateInternal(inflater, R.layout.activity_avatar_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAvatarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAvatarSettingBinding>inflateInternal(inflater, R.layout.activity_avatar_setting, null, false, component);
  }

  public static ActivityAvatarSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAvatarSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so view must be the root of an
    // activity_avatar_setting layout.
    return (ActivityAvatarSettingBinding)bind(component, view, R.layout.activity_avatar_setting);
  }
}
