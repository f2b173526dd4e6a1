/*
 * Exposes topImage from the item_tone_tip_layout layout and holds the ToneTip assigned to it. The
 * static inflate and bind factories pass R.layout.item_tone_tip_layout to ViewDataBinding, filling
 * in DataBindingUtil.getDefaultComponent when no component is given, and the subclass supplies
 * setTip.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ToneTip;

public abstract class ItemToneTipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topImage;

  /**
   * Tip last passed to setTip and returned by getTip; null until then.
   */
  @Bindable
  public ToneTip mTip;

  /**
   * topIv arrives already located by the subclass, which passes 0 as _localFieldCount.
   */
  public ItemToneTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topIv;
  }

  public abstract void setTip(@Nullable ToneTip tip);

  @Nullable
  public ToneTip getTip() {
    return mTip;
  }

  @NonNull
  public static ItemToneTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToneTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToneTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemToneTipLayoutBinding>inflateInternal(inflater, R.layout.item_tone_tip_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemToneTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemToneTipLayoutBinding>inflateInternal(inflater, R.layout.item_tone_tip_layout, null, false, component);
  }

  public static ItemToneTipLayoutBinding bind(@NonNull View view) {
    // Wraps an existing root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToneTipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for this layout id.
    return (ItemToneTipLayoutBinding)bind(component, view, R.layout.item_tone_tip_layout);
  }
}
