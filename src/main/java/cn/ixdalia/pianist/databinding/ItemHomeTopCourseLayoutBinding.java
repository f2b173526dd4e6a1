/*
 * Declares the typed holder for item_home_top_course_layout: two image views and the
 * HomeCourseItem shown. Every inflate overload reaches ViewDataBinding.inflateInternal, and both
 * bind overloads reach the library's bind, all with this one layout id. Each result is cast to
 * this abstract type, and a subclass applies an item through the abstract setter.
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
import cn.ixdalia.pianist.pojo.HomeCourseItem;

public abstract class ItemHomeTopCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView courseIv;

  /**
   * Returned by getHomeCourseItem; null until a subclass's setter assigns it.
   */
  @Bindable
  public HomeCourseItem mHomeCourseItem;

  /**
   * Stores arrowIv and courseIv in parameter order. Both are ImageView, so a subclass passing them
   * swapped would still compile but would bind the wrong views.
   */
  public ItemHomeTopCourseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIv, ImageView courseIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.courseIv = courseIv;
  }

  public abstract void setHomeCourseItem(@Nullable HomeCourseItem homeCourseItem);

  @Nullable
  public HomeCourseItem getHomeCourseItem() {
    return mHomeCourseItem;
  }

  @NonNull
  public static ItemHomeTopCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeTopCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTopCourseLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ((ItemHomeTopCourseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_top_course_layout, root, attachToRoot, component));
  }

  @Deprecated
  @NonNull
  public static ItemHomeTopCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Casts the inflated binding, which holds only if the layout maps to this type.
    return ((ItemHomeTopCourseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_top_course_layout, null, false, component));
  }

  public static ItemHomeTopCourseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTopCourseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists; the layout id chooses the binding class.
    return (ItemHomeTopCourseLayoutBinding)bind(component, view, R.layout.item_home_top_course_layout);
  }
}
