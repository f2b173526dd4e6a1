/*
 * Holds typed references to the views of R.layout.activity_course_join and one bindable
 * UserViewModel slot. Each static factory ends in a ViewDataBinding helper that either inflates
 * that layout or wraps a view already inflated from it. Overloads that take no component argument
 * supply DataBindingUtil.getDefaultComponent() and delegate to the overload that does take one, so
 * both routes reach the same library call. A concrete subclass passes the resolved views into the
 * constructor and implements setUserViewModel.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityCourseJoinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final DYDsBridgeWebView webview;

  /**
   * Holds whatever model was last given to setUserViewModel; it may be null, and getUserViewModel
   * returns it unchanged.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  /**
   * The subclass has already looked up these views; they are assigned once here and never
   * reassigned, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityCourseJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, RelativeLayout titleRl, TextView titleTv,
      DYDsBridgeWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.webview = webview;
  }

  /**
   * Abstract so the concrete binding decides what storing the model involves; the getter below
   * only reads the field.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel UserVM);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static ActivityCourseJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component, then uses the overload that inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same layout and same helper as the other overloads, differing only in that the default
    // component is supplied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCourseJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the general ViewDataBinding type, hence the cast.
    return (ActivityCourseJoinBinding)inflateInternal(inflater, R.layout.activity_course_join, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCourseJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere and the caller
    // must add binding.getRoot() itself.
    return (ActivityCourseJoinBinding)inflateInternal(inflater, R.layout.activity_course_join, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCourseJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCourseJoinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library binds view against R.layout.activity_course_join, and the result is cast back to
    // this class.
    return (ActivityCourseJoinBinding)bind(component, view, R.layout.activity_course_join);
  }
}
