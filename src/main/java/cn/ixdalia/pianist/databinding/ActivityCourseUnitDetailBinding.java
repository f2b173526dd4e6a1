/*
 * Holds typed references to the sixteen id-bearing views of the course unit detail layout, plus a
 * bindable GameViewModel slot, and offers static factories that create or attach a binding for
 * that layout. Every inflate overload ends in the data-binding library's inflateInternal with
 * R.layout.activity_course_unit_detail. The bind overloads wrap a view that has already been
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * views arrive already typed through the constructor, and a concrete subclass must implement
 * setGameViewModel.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.GameViewModel;
import cn.ixdalia.pianist.video.VideoView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityCourseUnitDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView courseTitleTv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RelativeLayout notationRl;

  @NonNull
  public final RecyclerView notationsSheetRv;

  @NonNull
  public final TextView notationsSubTitleTv;

  @NonNull
  public final TextView notationsTitleTv;

  @NonNull
  public final RecyclerView practiceSheetRv;

  @NonNull
  public final TextView practiceTitleTv;

  @NonNull
  public final RecyclerView recommendSheetRv;

  @NonNull
  public final TextView recommendTitleTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final VideoView videoPlayer;

  /**
   * Backing field for the bindable gameViewModel property. getGameViewModel returns it as is, and
   * the subclass's setGameViewModel writes it. It is public, so other code can also write it
   * directly.
   */
  @Bindable
  public GameViewModel mGameViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size its observable tracking.
   * The view arguments are stored unchanged, and the parameter sv ends up in the field scrollView.
   */
  public ActivityCourseUnitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView courseTitleTv, POPEmptyView emptyView, RelativeLayout notationRl,
      RecyclerView notationsSheetRv, TextView notationsSubTitleTv, TextView notationsTitleTv,
      RecyclerView practiceSheetRv, TextView practiceTitleTv, RecyclerView recommendSheetRv,
      TextView recommendTitleTv, TextView subTitleTv, NestedScrollView sv,
      RelativeLayout titleRl, TextView titleTv, VideoView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.courseTitleTv = courseTitleTv;
    this.emptyView = emptyView;
    this.notationRl = notationRl;
    this.notationsSheetRv = notationsSheetRv;
    this.notationsSubTitleTv = notationsSubTitleTv;
    this.notationsTitleTv = notationsTitleTv;
    this.practiceSheetRv = practiceSheetRv;
    this.practiceTitleTv = practiceTitleTv;
    this.recommendSheetRv = recommendSheetRv;
    this.recommendTitleTv = recommendTitleTv;
    this.subTitleTv = subTitleTv;
    this.scrollView = sv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.videoPlayer = videoPlayer;
  }

  /**
   * The concrete binding decides what assigning a model does beyond storing it, for example
   * whether it schedules a rebind.
   */
  public abstract void setGameViewModel(@Nullable GameViewModel gameViewModel);

  @Nullable
  public GameViewModel getGameViewModel() {
    return mGameViewModel;
  }

  @NonNull
  public static ActivityCourseUnitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated overload with the default component, which inflates with no
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseUnitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a view that is not yet in any hierarchy, so the
    // caller must set it as content or add it to a parent.
    return ViewDataBinding.<ActivityCourseUnitDetailBinding>inflateInternal(inflater, R.layout.activity_course_unit_detail, null, false, component);
  }

  @NonNull
  public static ActivityCourseUnitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Under LayoutInflater rules, a non-null root with attachToRoot false still supplies layout
    // parameters for the inflated top view without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseUnitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseUnitDetailBinding>inflateInternal(inflater, R.layout.activity_course_unit_detail, root, attachToRoot, component);
  }

  /**
   * The view must come from the activity_course_unit_detail layout, because the library resolves
   * the binding by that layout id.
   */
  public static ActivityCourseUnitDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseUnitDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (ActivityCourseUnitDetailBinding)bind(component, view, R.layout.activity_course_unit_detail);
  }
}
