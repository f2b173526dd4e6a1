/*
 * Declares the binding type for the item_beyer_free_play_layout layout, which carries one
 * FreePlayItem variable. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * the base bind with that layout id, and uses DataBindingUtil's default component when none is
 * passed. A concrete subclass supplies setFreePlayItem and the view updates, while getFreePlayItem
 * just returns the stored field.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.FreePlayItem;

public abstract class ItemBeyerFreePlayLayoutBinding extends ViewDataBinding {
  /**
   * Holds the current item, which the subclass's executeBindings reads; it stays null until the
   * setter is called.
   */
  @Bindable
  public FreePlayItem mFreePlayItem;

  public ItemBeyerFreePlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFreePlayItem(@Nullable FreePlayItem freePlayItem);

  @Nullable
  public FreePlayItem getFreePlayItem() {
    return mFreePlayItem;
  }

  @NonNull
  public static ItemBeyerFreePlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and is not
    // attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBeyerFreePlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBeyerFreePlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBeyerFreePlayLayoutBinding>inflateInternal(inflater, R.layout.item_beyer_free_play_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBeyerFreePlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the returned view has no parent, so its layout_ attributes
    // are not resolved against one.
    return ViewDataBinding.<ItemBeyerFreePlayLayoutBinding>inflateInternal(inflater, R.layout.item_beyer_free_play_layout, null, false, component);
  }

  public static ItemBeyerFreePlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBeyerFreePlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_beyer_free_play_layout.
    return (ItemBeyerFreePlayLayoutBinding)bind(component, view, R.layout.item_beyer_free_play_layout);
  }
}
