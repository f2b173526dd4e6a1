/*
 * Base binding for the receive-course screen: it holds the four views as final fields and offers
 * static inflate and bind entry points. Each shortcut fills in DataBindingUtil's default component
 * and delegates to a deprecated overload. That overload calls ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_receive_course and casts the result to this type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * Data-binding base for activity_receive_course: the back button, the scan prompt, the empty view and the
 * web view that shows the received course. It has no variables.
 */
public abstract class ActivityReceiveCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final TextView qrDecoderTv;

  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already cast by the subclass.
   */
  public ActivityReceiveCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, POPEmptyView emptyView, TextView qrDecoderTv, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.qrDecoderTv = qrDecoderTv;
    this.webview = webview;
  }

  @NonNull
  public static ActivityReceiveCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When a root is given, layout params come from it even if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveCourseBinding>inflateInternal(inflater, R.layout.activity_receive_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated tree is not attached and gets no container layout params.
    return ViewDataBinding.<ActivityReceiveCourseBinding>inflateInternal(inflater, R.layout.activity_receive_course, null, false, component);
  }

  public static ActivityReceiveCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // This is for a view already inflated from activity_receive_course. The cast relies on that
    // layout's binding being this class.
    return (ActivityReceiveCourseBinding)bind(component, view, R.layout.activity_receive_course);
  }
}
