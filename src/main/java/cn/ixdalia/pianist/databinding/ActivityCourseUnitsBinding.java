/*
 * Exposes the fifteen id-bearing views of the course units layout, plus a bindable GameViewModel
 * slot, and provides static ways to inflate that layout or wrap an existing view of it. All
 * inflate paths reach inflateInternal with R.layout.activity_course_units. The two-argument bind
 * reaches the library lookup for the same layout id. The short overloads only fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which do the work.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.GameViewModel;
import cn.ixdalia.pianist.video.VideoView;
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityCourseUnitsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final LinearLayout buyLl;

  @NonNull
  public final RecyclerView courseRv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final DYDsBridgeWebView introWv;

  @NonNull
  public final RecyclerView showVideoRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvZeroBasedDownTips;

  @NonNull
  public final FrameLayout videoArrowFl;

  @NonNull
  public final ImageView videoArrowIv;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final LinearLayout videoTitleLayout;

  @NonNull
  public final TextView videoTitleTv;

  /**
   * Read back by getGameViewModel; a concrete subclass sets it through setGameViewModel. Being
   * public, it can also be written from outside.
   */
  @Bindable
  public GameViewModel mGameViewModel;

  /**
   * The base class receives the component, root and local field count. Every view reference is
   * kept exactly as passed, with parameter order matching field order.
   */
  public ActivityCourseUnitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView bottomTv, LinearLayout buyLl, RecyclerView courseRv,
      POPEmptyView emptyView, DYDsBridgeWebView introWv, RecyclerView showVideoRv,
      RelativeLayout titleRl, TextView titleTv, TextView tvZeroBasedDownTips,
      FrameLayout videoArrowFl, ImageView videoArrowIv, VideoView videoPlayer,
      LinearLayout videoTitleLayout, TextView videoTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomTv = bottomTv;
    this.buyLl = buyLl;
    this.courseRv = courseRv;
    this.emptyView = emptyView;
    this.introWv = introWv;
    this.showVideoRv = showVideoRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvZeroBasedDownTips = tvZeroBasedDownTips;
    this.videoArrowFl = videoArrowFl;
    this.videoArrowIv = videoArrowIv;
    this.videoPlayer = videoPlayer;
    this.videoTitleLayout = videoTitleLayout;
    this.videoTitleTv = videoTitleTv;
  }

  /**
   * The subclass supplies the behaviour for a new model, including whether views are refreshed.
   */
  public abstract void setGameViewModel(@Nullable GameViewModel gameViewModel);

  @Nullable
  public GameViewModel getGameViewModel() {
    return mGameViewModel;
  }

  @NonNull
  public static ActivityCourseUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false by way of the component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned binding's root is detached; attaching it is left to the caller.
    return ViewDataBinding.<ActivityCourseUnitsBinding>inflateInternal(inflater, R.layout.activity_course_units, null, false, component);
  }

  @NonNull
  public static ActivityCourseUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument may be null, in which case LayoutInflater ignores attachToRoot.
    return ViewDataBinding.<ActivityCourseUnitsBinding>inflateInternal(inflater, R.layout.activity_course_units, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from activity_course_units; the library matches the binding by that
   * layout id.
   */
  public static ActivityCourseUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseUnitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to an ActivityCourseUnitsBinding.
    return (ActivityCourseUnitsBinding)bind(component, view, R.layout.activity_course_units);
  }
}
