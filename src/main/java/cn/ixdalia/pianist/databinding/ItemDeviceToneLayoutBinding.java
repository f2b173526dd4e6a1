/*
 * Declares the typed handle for item_device_tone_layout: a root RelativeLayout, an image view and
 * a title text view, plus a ToneItem variable with a getter and an abstract setter. inflate
 * creates the view tree and binding together, attached to a parent or not, and bind wraps an
 * already inflated view. Overloads without a component use DataBindingUtil's default.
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
import cn.ixdalia.pianist.pojo.ToneItem;

public abstract class ItemDeviceToneLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final ImageView toneImage;
  @NonNull
  public final TextView toneTitle;
  // variables
  @Bindable
  public ToneItem mToneItem;
  @Nullable
  public ToneItem getToneItem() {
    return mToneItem;
  }

  public abstract void setToneItem(@Nullable ToneItem toneItem);
  public ItemDeviceToneLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, ImageView toneImage, TextView toneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toneImage = toneImage;
    this.toneTitle = toneTitle;
  }

  @NonNull
  public static ItemDeviceToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new tree to root only when attachToRoot is true.
    return ViewDataBinding.<ItemDeviceToneLayoutBinding>inflateInternal(inflater, R.layout.item_device_tone_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceToneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceToneLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment; the caller must add the returned root itself.
    return ViewDataBinding.<ItemDeviceToneLayoutBinding>inflateInternal(inflater, R.layout.item_device_tone_layout, null, false, component);
  }

  public static ItemDeviceToneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceToneLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being this layout's root.
    return (ItemDeviceToneLayoutBinding)bind(component, view, R.layout.item_device_tone_layout);
  }
}
