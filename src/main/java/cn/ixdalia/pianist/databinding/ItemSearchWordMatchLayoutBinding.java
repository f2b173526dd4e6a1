/*
 * Gives typed access to the one text view of the item_search_word_match_layout row and offers the
 * static ways to obtain it. inflate creates a new row, either detached or under a parent. bind
 * attaches to a row that already exists. The overloads without a component pass the library's
 * default component on to the deprecated overloads, which name the layout id themselves.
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
 * Data-binding base for item_search_word_match_layout: one completed search word. No variables; the
 * adapter writes the highlighted word.
 */
public abstract class ItemSearchWordMatchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView wordTv;

  /**
   * The subclass passes the looked-up view and a local field count of 0, since this layout
   * observes nothing.
   */
  public ItemSearchWordMatchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView wordTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordTv = wordTv;
  }

  @NonNull
  public static ItemSearchWordMatchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchWordMatchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies the row's layout parameters and the row is
    // not added to it.
    return ViewDataBinding.<ItemSearchWordMatchLayoutBinding>inflateInternal(inflater, R.layout.item_search_word_match_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchWordMatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchWordMatchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated with no parent and is never attached.
    return ViewDataBinding.<ItemSearchWordMatchLayoutBinding>inflateInternal(inflater, R.layout.item_search_word_match_layout, null, false, component);
  }

  public static ItemSearchWordMatchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchWordMatchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from item_search_word_match_layout. The layout id passed
    // here selects this binding type.
    return (ItemSearchWordMatchLayoutBinding)bind(component, view, R.layout.item_search_word_match_layout);
  }
}
