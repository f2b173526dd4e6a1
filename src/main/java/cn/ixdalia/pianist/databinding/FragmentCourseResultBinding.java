/*
 * Gives typed access to the five views of the fragment_course_result layout and one bindable
 * StageItemNotify value. Its static factories either inflate that layout or wrap a view that is
 * already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with this layout
 * id. The concrete subclass created there supplies the view references through the constructor and
 * decides what setStageItem does with the value.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.StageItemNotify;

public abstract class FragmentCourseResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView fireworksIv;

  @NonNull
  public final ImageView scoreTagIv;

  @NonNull
  public final TextView scoreTv;

  /**
   * Holds whatever setStageItem stored. getStageItem reads it directly, so it stays null until a
   * subclass assigns it.
   */
  @Bindable
  public StageItemNotify mStageItem;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  public FragmentCourseResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTv, ImageView closeIv, ImageView fireworksIv, ImageView scoreTagIv,
      TextView scoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTv = actionTv;
    this.closeIv = closeIv;
    this.fireworksIv = fireworksIv;
    this.scoreTagIv = scoreTagIv;
    this.scoreTv = scoreTv;
  }

  public abstract void setStageItem(@Nullable StageItemNotify stageItem);

  @Nullable
  public StageItemNotify getStageItem() {
    return mStageItem;
  }

  @NonNull
  public static FragmentCourseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, the root element's layout params come from that parent even if
    // attachToRoot is false.
    return ViewDataBinding.<FragmentCourseResultBinding>inflateInternal(inflater, R.layout.fragment_course_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the layout is built standalone and the caller must
    // add the returned root to a container.
    return ViewDataBinding.<FragmentCourseResultBinding>inflateInternal(inflater, R.layout.fragment_course_result, null, false, component);
  }

  public static FragmentCourseResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_course_result, and the cast assumes the binding found
    // for that layout is of this type.
    return (FragmentCourseResultBinding)bind(component, view, R.layout.fragment_course_result);
  }
}
