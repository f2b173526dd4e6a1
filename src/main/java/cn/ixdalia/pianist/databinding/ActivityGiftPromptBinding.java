/*
 * Declares the typed view fields and the DeviceViewModel variable for the activity_gift_prompt
 * layout, and leaves the variable setter to a concrete subclass. Every inflate and bind overload
 * hands its work to the data binding library: inflateInternal for inflation, and bind for an
 * existing view. Each passes the default component when none is given. The library picks the
 * concrete class for the layout id and fills the view fields through the constructor.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.DeviceViewModel;

import com.gw.swipeback.SwipeBackLayout;

public abstract class ActivityGiftPromptBinding extends ViewDataBinding {
  @NonNull
  public final Button actionBt;

  @NonNull
  public final Button actionLaterBt;

  @NonNull
  public final TextView afterSignTipTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView vipTimeTv;

  @NonNull
  public final TextView vipTitleTv;

  /**
   * Stays null until the subclass setter assigns it; getDeviceViewModel reads it directly.
   */
  @Bindable
  public DeviceViewModel mDeviceViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The views arrive
   * already looked up and are only stored here.
   */
  public ActivityGiftPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionBt, Button actionLaterBt, TextView afterSignTipTv, TextView descTv,
      ImageView headIv, SwipeBackLayout swipeBackLayout, TextView titleTv, TextView userNameTv,
      TextView vipTimeTv, TextView vipTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBt = actionBt;
    this.actionLaterBt = actionLaterBt;
    this.afterSignTipTv = afterSignTipTv;
    this.descTv = descTv;
    this.headIv = headIv;
    this.swipeBackLayout = swipeBackLayout;
    this.titleTv = titleTv;
    this.userNameTv = userNameTv;
    this.vipTimeTv = vipTimeTv;
    this.vipTitleTv = vipTitleTv;
  }

  public abstract void setDeviceViewModel(@Nullable DeviceViewModel deviceViewModel);

  @Nullable
  public DeviceViewModel getDeviceViewModel() {
    return mDeviceViewModel;
  }

  @NonNull
  public static ActivityGiftPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, which may be null when none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGiftPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the library for the binding class registered
    // for it; attachToRoot is passed through unchanged.
    return ViewDataBinding.<ActivityGiftPromptBinding>inflateInternal(inflater, R.layout.activity_gift_prompt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGiftPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftPromptBinding>inflateInternal(inflater, R.layout.activity_gift_prompt, null, false, component);
  }

  public static ActivityGiftPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the registered binding for this layout id around view, and the cast
    // narrows it to this type.
    return (ActivityGiftPromptBinding)bind(component, view, R.layout.activity_gift_prompt);
  }
}
