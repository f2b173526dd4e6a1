/*
 * Declares the binding type for a course video item, holding its image and container views and one
 * CourseShowVideo variable. The constructor receives the two views from a subclass and keeps them
 * in final fields. Static inflate overloads create the item from R.layout.item_show_video_layout,
 * and bind wraps an already inflated view. The shorter overloads supply the default binding
 * component before delegating.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CourseShowVideo;

public abstract class ItemShowVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Read back by getCourseShowVideo; nothing in this class assigns it, so it stays null until a
   * subclass sets it.
   */
  @Bindable
  public CourseShowVideo mCourseShowVideo;

  /**
   * The views arrive in parameter order, image first and then container, and must match the order
   * in which the subclass passes them.
   */
  public ItemShowVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView videoIv, RelativeLayout videoRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoImage = videoIv;
    this.videoLayout = videoRl;
  }

  public abstract void setCourseShowVideo(@Nullable CourseShowVideo CourseShowVideo);

  @Nullable
  public CourseShowVideo getCourseShowVideo() {
    return mCourseShowVideo;
  }

  @NonNull
  public static ItemShowVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShowVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShowVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShowVideoLayoutBinding>inflateInternal(inflater, R.layout.item_show_video_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemShowVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach the root view.
    return ViewDataBinding.<ItemShowVideoLayoutBinding>inflateInternal(inflater, R.layout.item_show_video_layout, null, false, component);
  }

  public static ItemShowVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShowVideoLayoutBinding)bind(component, view, R.layout.item_show_video_layout);
  }
}
