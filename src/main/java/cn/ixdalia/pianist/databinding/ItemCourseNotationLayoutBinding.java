/*
 * Declares the binding for the notation item layout, which holds the single ImageView notationsIv
 * and the NotationsItem variable. It also offers static factories that either inflate the layout
 * or attach to an existing view. Every factory ends in inflateInternal or bind with the same
 * layout id, so each returns a binding for that one layout.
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
import cn.ixdalia.pianist.pojo.NotationsItem;

public abstract class ItemCourseNotationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView notationsIv;

  /**
   * Written by setNotationsItem in the concrete binding and read by getNotationsItem; null until
   * an item is set.
   */
  @Bindable
  public NotationsItem mNotationsItem;

  public ItemCourseNotationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView notationsIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notationsIv = notationsIv;
  }

  public abstract void setNotationsItem(@Nullable NotationsItem notationsItem);

  @Nullable
  public NotationsItem getNotationsItem() {
    return mNotationsItem;
  }

  @NonNull
  public static ItemCourseNotationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseNotationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseNotationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseNotationLayoutBinding>inflateInternal(inflater, R.layout.item_course_notation_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCourseNotationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseNotationLayoutBinding>inflateInternal(inflater, R.layout.item_course_notation_layout, null, false, component);
  }

  public static ItemCourseNotationLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one, again with
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseNotationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourseNotationLayoutBinding)bind(component, view, R.layout.item_course_notation_layout);
  }
}
