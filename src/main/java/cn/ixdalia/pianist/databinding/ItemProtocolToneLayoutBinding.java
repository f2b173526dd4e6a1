/*
 * Declares the typed binding for item_protocol_tone_layout, exposing an arrow LinearLayout, a
 * checked ImageView and a nullable ProtocolParams variable. Its static factories resolve the
 * default component, then inflate or bind with that layout id through ViewDataBinding. The
 * subclass implements setProtocolParams and shows the params name. Neither exposed view is written
 * by the binding pass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ProtocolParams;

public abstract class ItemProtocolToneLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 through R.id.arrow_ll. The binding never changes it, so any visibility or
   * click handling is set by caller code.
   */
  @NonNull
  public final LinearLayout arrowLl;

  /**
   * Filled from slot 2 through R.id.checked_iv, and likewise never written during a binding pass.
   */
  @NonNull
  public final ImageView checkedIv;

  /**
   * Change it through setProtocolParams. A direct write skips the dirty bit and the rebind
   * request.
   */
  @Bindable
  public ProtocolParams mProtocolParams;

  public ItemProtocolToneLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout arrowLl, ImageView checkedIv) {
    // The subclass passes arrowLl and checkedIv positionally, as bindings[3] and bindings[2]. Keep
    // that pairing if the parameter order changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowLl = arrowLl;
    this.checkedIv = checkedIv;
  }

  public abstract void setProtocolParams(@Nullable ProtocolParams protocolParams);

  @Nullable
  public ProtocolParams getProtocolParams() {
    return mProtocolParams;
  }

  @NonNull
  public static ItemProtocolToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag unchanged along with DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProtocolToneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is attached nowhere until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemProtocolToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProtocolToneLayoutBinding>inflateInternal(inflater, R.layout.item_protocol_tone_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProtocolToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProtocolToneLayoutBinding>inflateInternal(inflater, R.layout.item_protocol_tone_layout, null, false, component);
  }

  public static ItemProtocolToneLayoutBinding bind(@NonNull View view) {
    // The view must be a root inflated from item_protocol_tone_layout, because that layout id
    // drives the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemProtocolToneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProtocolToneLayoutBinding)bind(component, view, R.layout.item_protocol_tone_layout);
  }
}
