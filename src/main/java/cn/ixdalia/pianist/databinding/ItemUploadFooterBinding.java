/*
 * Wraps the item_upload_footer layout, which exposes no named views and no variables. Its inflate
 * and bind factories hand R.layout.item_upload_footer to ViewDataBinding, defaulting the component
 * through DataBindingUtil.getDefaultComponent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class ItemUploadFooterBinding extends ViewDataBinding {
  /**
   * Passes the observed field count straight to ViewDataBinding; the subclass passes 0.
   */
  public ItemUploadFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemUploadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUploadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent, attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUploadFooterBinding>inflateInternal(inflater, R.layout.item_upload_footer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUploadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUploadFooterBinding>inflateInternal(inflater, R.layout.item_upload_footer, null, false, component);
  }

  public static ItemUploadFooterBinding bind(@NonNull View view) {
    // Binds an existing root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for the footer layout id.
    return (ItemUploadFooterBinding)bind(component, view, R.layout.item_upload_footer);
  }
}
