/*
 * Declares the binding for a course-unit row: three text views (courseOrderTitleTv, subTitleTv,
 * titleTv) and the CourseUnitItem variable, whose setter is left to the concrete binding. The
 * static inflate and bind overloads all use item_course_unit_layout. The shorter ones supply the
 * default DataBindingComponent and forward to the ones that take a component.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CourseUnitItem;

public abstract class ItemCourseUnitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseOrderTitleTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the item last set through setCourseUnitItem; getCourseUnitItem returns it, or null
   * before any item is set.
   */
  @Bindable
  public CourseUnitItem mCourseUnitItem;

  public ItemCourseUnitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courseOrderTitleTv, TextView subTitleTv, TextView titleTv) {
    // The superclass constructor runs first, then each view the concrete binding located is kept
    // in its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.courseOrderTitleTv = courseOrderTitleTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setCourseUnitItem(@Nullable CourseUnitItem courseUnitItem);

  @Nullable
  public CourseUnitItem getCourseUnitItem() {
    return mCourseUnitItem;
  }

  @NonNull
  public static ItemCourseUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to the given parent; the default
    // component is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseUnitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseUnitLayoutBinding>inflateInternal(inflater, R.layout.item_course_unit_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCourseUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseUnitLayoutBinding>inflateInternal(inflater, R.layout.item_course_unit_layout, null, false, component);
  }

  public static ItemCourseUnitLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseUnitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourseUnitLayoutBinding)bind(component, view, R.layout.item_course_unit_layout);
  }
}
