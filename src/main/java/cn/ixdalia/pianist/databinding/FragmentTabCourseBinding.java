/*
 * Abstract data-binding base for the course-tab layout: it holds the seven views found in that
 * layout plus the bindable CourseViewModel, and leaves setCourseViewModel to a concrete subclass.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout's ID, and the overloads without a component pass DataBindingUtil's default component, so
 * all entry points produce the same generated implementation.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.CourseViewModel;
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.NestSwipeRefreshLayout;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class FragmentTabCourseBinding extends ViewDataBinding {
  @NonNull
  public final BleImageView bleStateIv;

  @NonNull
  public final RelativeLayout bleStateRl;

  @NonNull
  public final RecyclerView courseRv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final NestSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View statusHeightBar;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * Read by getCourseViewModel; only the subclass's setter writes it, so it stays null until a
   * model is set.
   */
  @Bindable
  public CourseViewModel mCourseViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the seven views are
   * the already-mapped children handed down by it.
   */
  public FragmentTabCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BleImageView bleStateIv, RelativeLayout bleStateRl, RecyclerView courseRv,
      POPEmptyView emptyView, NestSwipeRefreshLayout swipeRefreshLayout, View statusHeightBar,
      RelativeLayout titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleStateIv = bleStateIv;
    this.bleStateRl = bleStateRl;
    this.courseRv = courseRv;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.statusHeightBar = statusHeightBar;
    this.titleRl = titleRl;
  }

  public abstract void setCourseViewModel(@Nullable CourseViewModel courseViewModel);

  @Nullable
  public CourseViewModel getCourseViewModel() {
    return mCourseViewModel;
  }

  @NonNull
  public static FragmentTabCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTabCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the generated binding registered for this layout ID, which is why
    // the result can be typed as this class.
    return ViewDataBinding.<FragmentTabCourseBinding>inflateInternal(inflater, R.layout.fragment_tab_course, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTabCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabCourseBinding>inflateInternal(inflater, R.layout.fragment_tab_course, null, false, component);
  }

  public static FragmentTabCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the course-tab layout; the cast holds because the library
    // selects the binding by the layout ID passed here.
    return (FragmentTabCourseBinding)bind(component, view, R.layout.fragment_tab_course);
  }
}
