/*
 * Declares the single word text view of the search-history row binding, plus the static ways to
 * create it. It has no variables, so there is no setter or getter. Overloads without a component
 * forward with DataBindingUtil's default component. The others pass the
 * item_search_hot_history_layout resource id to ViewDataBinding, which picks the concrete binding.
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
 * Data-binding base for item_search_hot_history_layout: one search-history word. No variables; the
 * adapter writes the word.
 */
public abstract class ItemSearchHotHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView wordTv;

  /**
   * The word view arrives already found and is only stored; _localFieldCount tells the base how
   * many observable fields to track.
   */
  public ItemSearchHotHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView wordTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordTv = wordTv;
  }

  @NonNull
  public static ItemSearchHotHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchHotHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the row is not added
    // to it.
    return ViewDataBinding.<ItemSearchHotHistoryLayoutBinding>inflateInternal(inflater, R.layout.item_search_hot_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHotHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchHotHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is returned unattached and without parent layout parameters.
    return ViewDataBinding.<ItemSearchHotHistoryLayoutBinding>inflateInternal(inflater, R.layout.item_search_hot_history_layout, null, false, component);
  }

  public static ItemSearchHotHistoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout rather than inflating a new one.
    return (ItemSearchHotHistoryLayoutBinding)bind(component, view, R.layout.item_search_hot_history_layout);
  }
}
