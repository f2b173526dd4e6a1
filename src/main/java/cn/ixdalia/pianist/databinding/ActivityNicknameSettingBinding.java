/*
 * Typed holder for the nine views of activity_nickname_setting, plus a bindable UserViewModel
 * slot. The four inflate overloads end in ViewDataBinding.inflateInternal with that layout id. The
 * two bind overloads go through ViewDataBinding.bind with the same id. A concrete subclass such as
 * ActivityNicknameSettingBindingImpl provides the views through the constructor. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(). How a model assignment is handled is left
 * to the subclass through the abstract setter.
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

@SuppressWarnings("unchecked")
public abstract class ActivityNicknameSettingBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout bothColorBar;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final RelativeLayout multipleColorBar;

  @NonNull
  public final LinearLayout multipleColorBarLl;

  @NonNull
  public final TextView nickModifyTipTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds whatever the subclass setter stored; it is null until then, and getUserViewModel reads
   * it directly.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  /**
   * Nine views are assigned to final fields exactly once. The parameter order here is the order
   * the subclass must follow when casting its binding array.
   */
  public ActivityNicknameSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, LinearLayout bothColorBar, ImageView editIv, RelativeLayout multipleColorBar,
      LinearLayout multipleColorBarLl, TextView nickModifyTipTv, TextView nicknameTv,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bothColorBar = bothColorBar;
    this.editIv = editIv;
    this.multipleColorBar = multipleColorBar;
    this.multipleColorBarLl = multipleColorBarLl;
    this.nickModifyTipTv = nickModifyTipTv;
    this.nicknameTv = nicknameTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Abstract so the concrete binding decides whether storing a model triggers any view update.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    // Returns the last stored model, or null.
    return mUserViewModel;
  }

  @NonNull
  public static ActivityNicknameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNicknameSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
    // Same as the four-argument form but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNicknameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; with attachToRoot false, root only lends
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_nickname_setting, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNicknameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach, so the returned tree has no parent until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_nickname_setting, null, false, component);
  }

  public static ActivityNicknameSettingBinding bind(@NonNull View view) {
    // Binds to an existing tree with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNicknameSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_nickname_setting, since that
    // id selects the binding returned.
    return (ActivityNicknameSettingBinding)bind(component, view, R.layout.activity_nickname_setting);
  }
}
