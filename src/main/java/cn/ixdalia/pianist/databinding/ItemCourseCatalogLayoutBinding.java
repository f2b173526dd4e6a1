/*
 * Declares the typed binding for a course catalog row. It holds a check box, a content
 * ConstraintLayout, a SimpleProgressBar and four text views, plus the CourseUnit they show. Each
 * inflate overload ends in inflateInternal with R.layout.item_course_catalog_layout, and the bind
 * overloads look up the binding for an existing view of that layout. Overloads without a component
 * fill in DataBindingUtil's default. setCourse is left abstract, and the implementing class uses
 * it to store the course and schedule a refresh.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CourseUnit;
import cn.ixdalia.pianist.widget.SimpleProgressBar;

public abstract class ItemCourseCatalogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox catalogCb;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleProgressBar progressBar;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView processTitleTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public CourseUnit mCourse;

  /**
   * The seven views arrive already looked up, in this parameter order, and the implementation
   * picks each from its own bindings array slot.
   */
  public ItemCourseCatalogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox catalogCb, ConstraintLayout contentLayout,
      SimpleProgressBar progressBar, TextView priceTv, TextView processTitleTv, TextView tagTv,
      TextView titleTv) {
    // Passes the local field count through unchanged; the implementation uses 0, so no field
    // inside the course is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogCb = catalogCb;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.priceTv = priceTv;
    this.processTitleTv = processTitleTv;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
  }

  public abstract void setCourse(@Nullable CourseUnit course);

  @Nullable
  public CourseUnit getCourse() {
    return mCourse;
  }

  @NonNull
  public static ItemCourseCatalogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so the row is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseCatalogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseCatalogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout params when given, and attachToRoot decides whether the inflated row is
    // added to it.
    return ViewDataBinding.<ItemCourseCatalogLayoutBinding>inflateInternal(inflater, R.layout.item_course_catalog_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemCourseCatalogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemCourseCatalogLayoutBinding>inflateInternal(inflater, R.layout.item_course_catalog_layout, null, false, bindingComponent);
  }

  public static ItemCourseCatalogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseCatalogLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of item_course_catalog_layout, because bind looks the binding up by
    // that layout id before the cast.
    return (ItemCourseCatalogLayoutBinding)bind(bindingComponent, view, R.layout.item_course_catalog_layout);
  }
}
