/*
 * Exposes typed references to the views of the activity_permission_setting layout together with a
 * bindable HomeViewModel slot, and provides static factories that inflate that layout or bind an
 * existing tree. Inflation goes through ViewDataBinding.inflateInternal and binding through
 * ViewDataBinding.bind, both keyed on R.layout.activity_permission_setting. The shorter overloads
 * supply DataBindingUtil's default component. setHomeViewModel is left to a subclass, and the
 * getter returns whatever is stored in mHomeViewModel.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;

public abstract class ActivityPermissionSettingBinding extends ViewDataBinding {
  /**
   * All thirty-five view fields are final and are assigned once by the constructor, so the
   * references never change afterwards.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView ivAllowBleRightIcon;

  @NonNull
  public final ImageView ivAllowCameraRightIcon;

  @NonNull
  public final ImageView ivAllowFileRightIcon;

  @NonNull
  public final ImageView ivAllowLocaleRightIcon;

  @NonNull
  public final ImageView ivAllowMicRightIcon;

  @NonNull
  public final ImageView ivAllowNetRightIcon;

  @NonNull
  public final ImageView ivBle;

  @NonNull
  public final ImageView ivBleRightIcon;

  @NonNull
  public final ImageView ivLocale;

  @NonNull
  public final ImageView ivLocaleRightIcon;

  @NonNull
  public final RelativeLayout rlAllowBle;

  @NonNull
  public final RelativeLayout rlAllowLocale;

  @NonNull
  public final RelativeLayout rlBle;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlLocale;

  @NonNull
  public final RelativeLayout rlMic;

  @NonNull
  public final RelativeLayout rlNet;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAllowBleState;

  @NonNull
  public final TextView tvAllowBleTitle;

  @NonNull
  public final TextView tvAllowCameraState;

  @NonNull
  public final TextView tvAllowCameraTitle;

  @NonNull
  public final TextView tvAllowFileState;

  @NonNull
  public final TextView tvAllowFileTitle;

  @NonNull
  public final TextView tvAllowLocaleState;

  @NonNull
  public final TextView tvAllowLocaleTitle;

  @NonNull
  public final TextView tvAllowMicState;

  @NonNull
  public final TextView tvAllowMicTitle;

  @NonNull
  public final TextView tvAllowNetState;

  @NonNull
  public final TextView tvAllowNetTitle;

  @NonNull
  public final TextView tvBleState;

  @NonNull
  public final TextView tvLocaleState;

  /**
   * Holds the HomeViewModel stored through the subclass's setter; it is null until one is set.
   */
  @Bindable
  public HomeViewModel mHomeViewModel;

  /**
   * Parameters are positional and many share a type, so swapping two of the same type would
   * compile but attach the wrong view to a field; callers must follow this exact order.
   */
  public ActivityPermissionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ImageView ivAllowBleRightIcon,
      ImageView ivAllowCameraRightIcon, ImageView ivAllowFileRightIcon,
      ImageView ivAllowLocaleRightIcon, ImageView ivAllowMicRightIcon,
      ImageView ivAllowNetRightIcon, ImageView ivBle, ImageView ivBleRightIcon,
      ImageView ivLocale, ImageView ivLocaleRightIcon, RelativeLayout rlAllowBle,
      RelativeLayout rlAllowLocale, RelativeLayout rlBle, RelativeLayout rlCamera,
      RelativeLayout rlFile, RelativeLayout rlLocale, RelativeLayout rlMic, RelativeLayout rlNet,
      RelativeLayout titleRl, TextView titleTv, TextView tvAllowBleState, TextView tvAllowBleTitle,
      TextView tvAllowCameraState, TextView tvAllowCameraTitle, TextView tvAllowFileState,
      TextView tvAllowFileTitle, TextView tvAllowLocaleState, TextView tvAllowLocaleTitle,
      TextView tvAllowMicState, TextView tvAllowMicTitle, TextView tvAllowNetState,
      TextView tvAllowNetTitle, TextView tvBleState, TextView tvLocaleState) {
    // The local field count goes straight to ViewDataBinding, which sizes its tracking of
    // observable local fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.ivAllowBleRightIcon = ivAllowBleRightIcon;
    this.ivAllowCameraRightIcon = ivAllowCameraRightIcon;
    this.ivAllowFileRightIcon = ivAllowFileRightIcon;
    this.ivAllowLocaleRightIcon = ivAllowLocaleRightIcon;
    this.ivAllowMicRightIcon = ivAllowMicRightIcon;
    this.ivAllowNetRightIcon = ivAllowNetRightIcon;
    this.ivBle = ivBle;
    this.ivBleRightIcon = ivBleRightIcon;
    this.ivLocale = ivLocale;
    this.ivLocaleRightIcon = ivLocaleRightIcon;
    this.rlAllowBle = rlAllowBle;
    this.rlAllowLocale = rlAllowLocale;
    this.rlBle = rlBle;
    this.rlCamera = rlCamera;
    this.rlFile = rlFile;
    this.rlLocale = rlLocale;
    this.rlMic = rlMic;
    this.rlNet = rlNet;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvAllowBleState = tvAllowBleState;
    this.tvAllowBleTitle = tvAllowBleTitle;
    this.tvAllowCameraState = tvAllowCameraState;
    this.tvAllowCameraTitle = tvAllowCameraTitle;
    this.tvAllowFileState = tvAllowFileState;
    this.tvAllowFileTitle = tvAllowFileTitle;
    this.tvAllowLocaleState = tvAllowLocaleState;
    this.tvAllowLocaleTitle = tvAllowLocaleTitle;
    this.tvAllowMicState = tvAllowMicState;
    this.tvAllowMicTitle = tvAllowMicTitle;
    this.tvAllowNetState = tvAllowNetState;
    this.tvAllowNetTitle = tvAllowNetTitle;
    this.tvBleState = tvBleState;
    this.tvLocaleState = tvLocaleState;
  }

  /**
   * Abstract, so how the model is stored and whether setting it triggers a rebind depend on the
   * concrete subclass.
   */
  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    // Returns the field directly, which may be null.
    return mHomeViewModel;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, which yields a detached
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged with the default component; with attachToRoot
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding typed as this class; an
    // explicit component replaces the default one.
    return ViewDataBinding.<ActivityPermissionSettingBinding>inflateInternal(inflater, R.layout.activity_permission_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a fixed null parent and a false attach flag, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.<ActivityPermissionSettingBinding>inflateInternal(inflater, R.layout.activity_permission_setting, null, false, component);
  }

  public static ActivityPermissionSettingBinding bind(@NonNull View view) {
    // Uses an already inflated view instead of inflating one, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for this layout id on view, and the cast assumes
    // that layout id maps to this class.
    return (ActivityPermissionSettingBinding)bind(component, view, R.layout.activity_permission_setting);
  }
}
