/*
 * Typed access to the views of R.layout.activity_course_manage: a back image, a RecyclerView
 * inside a SwipeRefreshLayout slot, an empty-state view and a title bar, plus a bindable
 * UserViewModel. The inflate overloads and the bind overloads each route through one
 * component-taking variant, and those variants call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. A concrete subclass resolves the views and implements
 * the model setter, and the base class keeps the view references final.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityCourseManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView courseRv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Last model passed to setUserViewModel, or null if none has been set; the base getter returns
   * it directly.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  /**
   * The view arguments arrive already found and cast by the subclass; each is assigned once to its
   * final field, and _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  public ActivityCourseManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, RecyclerView courseRv, POPEmptyView emptyView,
      SwipeRefreshLayout swipeRefreshLayout, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.courseRv = courseRv;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * The concrete binding decides what happens when a model is set; this class only exposes the
   * stored value.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel UserVM);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static ActivityCourseManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and reuses the component-taking overload, so both end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCourseManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only if attachToRoot is true; the
    // cast narrows its general ViewDataBinding return type.
    return (ActivityCourseManageBinding)inflateInternal(inflater, R.layout.activity_course_manage, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCourseManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached, so the caller must place
    // the root view in a hierarchy.
    return (ActivityCourseManageBinding)inflateInternal(inflater, R.layout.activity_course_manage, null, false, component);
  }

  /**
   * For a view that already exists, such as one inflated by the activity's own setContentView,
   * rather than inflating a fresh copy.
   */
  public static ActivityCourseManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCourseManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is bound against R.layout.activity_course_manage and the binding is cast back to
    // this class.
    return (ActivityCourseManageBinding)bind(component, view, R.layout.activity_course_manage);
  }
}
