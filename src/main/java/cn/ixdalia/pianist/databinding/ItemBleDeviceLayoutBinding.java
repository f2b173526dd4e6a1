/*
 * Declares the binding type for the item_ble_device_layout layout: three TextViews exposed as
 * fields plus one DeviceWrapper variable. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or the base bind with that layout id, and uses DataBindingUtil's
 * default component when none is passed. The concrete subclass fills the view fields and
 * implements setDeviceWrapper.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.midi.entity.DeviceWrapper;

public abstract class ItemBleDeviceLayoutBinding extends ViewDataBinding {
  /**
   * The only one of the three views the subclass writes; it goes to bindConnectDevice together
   * with the current wrapper.
   */
  @NonNull
  public final TextView connectTv;

  /**
   * Exposed for direct access; the subclass finds it by id and gives it no bound value.
   */
  @NonNull
  public final TextView deviceMacTv;

  @NonNull
  public final TextView deviceNameTv;

  @Bindable
  public DeviceWrapper mDeviceWrapper;

  /**
   * Parameter order is connectTv, deviceMacTv, deviceNameTv, which the subclass fills from mapped
   * slots 1, 3 and 2, so any reorder must change both sides.
   */
  public ItemBleDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectTv, TextView deviceMacTv, TextView deviceNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectTv = connectTv;
    this.deviceMacTv = deviceMacTv;
    this.deviceNameTv = deviceNameTv;
  }

  public abstract void setDeviceWrapper(@Nullable DeviceWrapper deviceWrapper);

  @Nullable
  public DeviceWrapper getDeviceWrapper() {
    return mDeviceWrapper;
  }

  @NonNull
  public static ItemBleDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBleDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBleDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBleDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_ble_device_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBleDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBleDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_ble_device_layout, null, false, component);
  }

  public static ItemBleDeviceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBleDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_ble_device_layout.
    return (ItemBleDeviceLayoutBinding)bind(component, view, R.layout.item_ble_device_layout);
  }
}
