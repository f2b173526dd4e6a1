/*
 * Typed access to item_home_course_layout, exposing two image views (arrowIv and courseIv) and a
 * nullable HomeCourseItem property. The inflate and bind factories build the binding or attach it
 * to an existing view, then cast it to this type. setCourseItem is left to a subclass that writes
 * mCourseItem, and getCourseItem returns that field.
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

public abstract class ItemHomeCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView courseIv;

  /**
   * Stays null until setCourseItem runs; getCourseItem applies no default.
   */
  @Bindable
  public HomeCourseItem mCourseItem;

  /**
   * Only the two images are held here; the root and the text views are kept by the subclass.
   */
  public ItemHomeCourseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, ImageView courseIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.courseIv = courseIv;
  }

  public abstract void setCourseItem(@Nullable HomeCourseItem courseItem);

  @Nullable
  public HomeCourseItem getCourseItem() {
    return mCourseItem;
  }

  @NonNull
  public static ItemHomeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return (ItemHomeCourseLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_home_course_layout, null, false, component);
  }

  @NonNull
  public static ItemHomeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag reach the inflater unchanged.
    return (ItemHomeCourseLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_home_course_layout, root, attachToRoot, component);
  }

  public static ItemHomeCourseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeCourseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is the root of this layout and casts the result.
    return (ItemHomeCourseLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_home_course_layout);
  }
}
