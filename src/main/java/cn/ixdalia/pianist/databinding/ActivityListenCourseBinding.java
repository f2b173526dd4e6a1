/*
 * Holds six bound views of activity_listen_course, including a RecyclerView, a POPEmptyView and
 * two ImageViews, and a public GameDetailBean variable. The constructor only stores the views a
 * subclass has resolved and cast. The abstract setGameDetail and the getter share the mGameDetail
 * field. Each static factory without a component argument supplies
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which inflates or binds by this
 * layout id.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.GameDetailBean;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityListenCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView listenCourseRv;

  @NonNull
  public final ImageView listenTitleIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public GameDetailBean mGameDetail;

  /**
   * Parameters follow alphabetical field order; listenTitleIv and backIv are both ImageView, so
   * swapping them compiles but binds the wrong view.
   */
  public ActivityListenCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, RecyclerView listenCourseRv,
      ImageView listenTitleIv, RelativeLayout titleRl, TextView titleTv) {
      super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.listenCourseRv = listenCourseRv;
    this.listenTitleIv = listenTitleIv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Subclasses decide whether setting the bean also triggers a rebind.
   */
  public abstract void setGameDetail(@Nullable GameDetailBean gameDetail);

  @Nullable
  public GameDetailBean getGameDetail() {
    return mGameDetail;
  }

  @NonNull
  public static ActivityListenCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks the (LayoutInflater, Object) overload through the default component's static type.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityListenCourseBinding bind(@NonNull View view) {
    // Forwards to bind(View, Object) with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Passes the parent and attach flag on unchanged.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityListenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false yields a detached root whose layout_ attributes
    // LayoutInflater ignores.
    return ViewDataBinding.<ActivityListenCourseBinding>inflateInternal(inflater, R.layout.activity_listen_course, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityListenCourseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to the base bind keyed by layout id and casts the result to this type.
    return (ActivityListenCourseBinding)bind(bindingComponent, view, R.layout.activity_listen_course);
  }

  @Deprecated
  @NonNull
  public static ActivityListenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent supplies root layout params; the root is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityListenCourseBinding>inflateInternal(inflater, R.layout.activity_listen_course, viewGroup, attachToRoot, bindingComponent);
  }
}
