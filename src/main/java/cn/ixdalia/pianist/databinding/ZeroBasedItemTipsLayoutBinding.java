/*
 * Holds the single tip text view of a tips item layout, plus static factories that inflate or bind
 * it through ViewDataBinding with the zero_based_item_tips_layout id. The binding writes no
 * content itself; text reaches the view through the public tvTips field.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Data-binding base for zero_based_item_tips_layout: one tip line. No variables; the adapter writes it.
 */
public abstract class ZeroBasedItemTipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTips;

  /**
   * tvTips arrives already found and cast, and the local field count is passed straight to
   * ViewDataBinding.
   */
  public ZeroBasedItemTipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
  }

  @NonNull
  public static ZeroBasedItemTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent and ends in inflateInternal with this layout's id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZeroBasedItemTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The row is attached to root only when attachToRoot is true; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ZeroBasedItemTipsLayoutBinding>inflateInternal(inflater, R.layout.zero_based_item_tips_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ZeroBasedItemTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZeroBasedItemTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller must add the root to a view tree itself.
    return ViewDataBinding.<ZeroBasedItemTipsLayoutBinding>inflateInternal(inflater, R.layout.zero_based_item_tips_layout, null, false, component);
  }

  public static ZeroBasedItemTipsLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZeroBasedItemTipsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to a subclass of this type.
    return (ZeroBasedItemTipsLayoutBinding)bind(component, view, R.layout.zero_based_item_tips_layout);
  }
}
