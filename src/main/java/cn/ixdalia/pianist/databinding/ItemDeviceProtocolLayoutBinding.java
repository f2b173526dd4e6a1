/*
 * Declares the typed handle for the item_device_protocol_layout layout: a name text view, a
 * SwitchCompat and a value text view, plus a DeviceProtocolBean variable with its getter and an
 * abstract setter for subclasses. inflate builds the view tree together with its binding, with or
 * without a parent, and bind wraps a view already inflated. Overloads without a component use
 * DataBindingUtil's default.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.DeviceProtocolBean;

public abstract class ItemDeviceProtocolLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView protocolNameView;
  @NonNull
  public final SwitchCompat protocolSwitch;
  @NonNull
  public final TextView protocolValueView;
  // variables
  @Bindable
  public DeviceProtocolBean mProtocolBean;
  @Nullable
  public DeviceProtocolBean getProtocolBean() {
    return mProtocolBean;
  }

  public abstract void setProtocolBean(@Nullable DeviceProtocolBean deviceProtocolBean);
  public ItemDeviceProtocolLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView protocolNameView, SwitchCompat protocolSwitch,
      TextView protocolValueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.protocolNameView = protocolNameView;
    this.protocolSwitch = protocolSwitch;
    this.protocolValueView = protocolValueView;
  }

  @NonNull
  public static ItemDeviceProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceProtocolLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.item_device_protocol_layout into root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<ItemDeviceProtocolLayoutBinding>inflateInternal(inflater, R.layout.item_device_protocol_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceProtocolLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the new root unattached; the caller adds it where needed.
    return ViewDataBinding.<ItemDeviceProtocolLayoutBinding>inflateInternal(inflater, R.layout.item_device_protocol_layout, null, false, component);
  }

  public static ItemDeviceProtocolLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceProtocolLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (ItemDeviceProtocolLayoutBinding)bind(component, view, R.layout.item_device_protocol_layout);
  }
}
