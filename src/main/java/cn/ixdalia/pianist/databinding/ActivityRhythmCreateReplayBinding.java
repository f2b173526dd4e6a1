/*
 * Holds typed references to the 46 views of the rhythm replay layout, plus one bindable
 * SheetViewModel. The inflate overloads build the hierarchy from
 * R.layout.activity_rhythm_create_replay, and the bind overloads wrap a hierarchy that is already
 * inflated. Both go through ViewDataBinding, which finds the views and passes them to the
 * constructor. Overloads without a component argument use DataBindingUtil's default component.
 * Custom view types include three RhythmWaveView fields, a GLRhythmPlayerView and a
 * ProgressIndicator; the rest are stock Android widgets or plain Views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.pp.practice.ProgressIndicator;
import cn.ixdalia.pianist.widget.RhythmWaveView;

public abstract class ActivityRhythmCreateReplayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout beatsColorRectLl;

  /**
   * The only ScrollView field, so scrolling calls can be made on it directly.
   */
  @NonNull
  public final ScrollView beatsColorRectSv;

  @NonNull
  public final RelativeLayout bottomDrumRl;

  @NonNull
  public final ImageView coverIv;

  /**
   * The high group is made up of two plain Views, a RelativeLayout and a RhythmWaveView. The
   * lowLeft and lowRight groups below repeat the same four types in the same roles.
   */
  @NonNull
  public final View highBarLineView;

  @NonNull
  public final View highBarView;

  @NonNull
  public final RelativeLayout highBarViewRl;

  /**
   * Declared as RhythmWaveView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final RhythmWaveView highWave;

  @NonNull
  public final ImageView ivRhythmBad;

  @NonNull
  public final ImageView ivRhythmCreator;

  @NonNull
  public final ImageView ivRhythmGood;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final RelativeLayout layoutSheet;

  @NonNull
  public final LinearLayout llCreateView;

  @NonNull
  public final LinearLayout llRhythmCreateComment;

  @NonNull
  public final LinearLayout llRhythmCreateUncomment;

  /**
   * First field of the lowLeft group, which matches the high group's types one for one.
   */
  @NonNull
  public final View lowLeftBarView;

  @NonNull
  public final RelativeLayout lowLeftBarViewRl;

  @NonNull
  public final View lowLeftLineView;

  @NonNull
  public final RhythmWaveView lowLeftWave;

  /**
   * First field of the lowRight group, which matches the other two groups' types.
   */
  @NonNull
  public final View lowRightBarView;

  @NonNull
  public final RelativeLayout lowRightBarViewRl;

  @NonNull
  public final View lowRightLineView;

  @NonNull
  public final RhythmWaveView lowRightWave;

  @NonNull
  public final TextView passTv;

  /**
   * All four baseline fields are plain Views, so only the base View API applies without a cast.
   */
  @NonNull
  public final View playBaselineHighLeftView;

  @NonNull
  public final View playBaselineHighRightView;

  @NonNull
  public final View playBaselineLowLeftView;

  @NonNull
  public final View playBaselineLowRightView;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final RelativeLayout playerRl;

  /**
   * Typed as the app's ProgressIndicator, so its progress methods can be called directly.
   */
  @NonNull
  public final ProgressIndicator rhythmPb;

  /**
   * Declared as GLRhythmPlayerView, so the player API needs no cast.
   */
  @NonNull
  public final GLRhythmPlayerView rhythmPlayerView;

  @NonNull
  public final RelativeLayout rlRhythmCreateComment;

  @NonNull
  public final TextView sheetAuthorTv;

  @NonNull
  public final TextView sheetTitleTv;

  /**
   * A plain View, like the baseline fields above.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBadNum;

  @NonNull
  public final TextView tvGoodNum;

  @NonNull
  public final TextView tvRhythmCreator;

  @NonNull
  public final TextView tvRhythmCreatorTips;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTryRhythm;

  /**
   * getSheetViewModel returns this reference as is, and subclasses assign it in setSheetViewModel.
   */
  @Bindable
  public SheetViewModel sheetViewModel;

  /**
   * Parameters follow the fields' alphabetical order, and each one is stored unchanged in its
   * final field. For example, the second argument becomes beatsColorRectLl and the third
   * beatsColorRectSv. A subclass must pass the views in this order, or fields get the wrong views
   * and incompatible types fail.
   */
  public ActivityRhythmCreateReplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, LinearLayout beatsColorRectLl,
      ScrollView beatsColorRectSv, RelativeLayout bottomDrumRl, ImageView coverIv,
      View highBarLineView, View highBarView, RelativeLayout highBarViewRl,
      RhythmWaveView highWave, ImageView ivRhythmBad, ImageView ivRhythmCreator,
      ImageView ivRhythmGood, RelativeLayout ivRl, RelativeLayout layoutSheet,
      LinearLayout llCreateView, LinearLayout llRhythmCreateComment,
      LinearLayout llRhythmCreateUncomment, View lowLeftBarView, RelativeLayout lowLeftBarViewRl,
      View lowLeftLineView, RhythmWaveView lowLeftWave, View lowRightBarView,
      RelativeLayout lowRightBarViewRl, View lowRightLineView, RhythmWaveView lowRightWave,
      TextView passTv, View playBaselineHighLeftView, View playBaselineHighRightView,
      View playBaselineLowLeftView, View playBaselineLowRightView, ImageView playIv,
      RelativeLayout playerRl, ProgressIndicator rhythmPb, GLRhythmPlayerView rhythmPlayerView,
      RelativeLayout rlRhythmCreateComment, TextView sheetAuthorTv, TextView sheetTitleTv,
      View stateBar, RelativeLayout titleRl, TextView titleTv, TextView tvBadNum,
      TextView tvGoodNum, TextView tvRhythmCreator, TextView tvRhythmCreatorTips, TextView tvStar,
      TextView tvTryRhythm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.beatsColorRectLl = beatsColorRectLl;
    this.beatsColorRectSv = beatsColorRectSv;
    this.bottomDrumRl = bottomDrumRl;
    this.coverIv = coverIv;
    this.highBarLineView = highBarLineView;
    this.highBarView = highBarView;
    this.highBarViewRl = highBarViewRl;
    this.highWave = highWave;
    this.ivRhythmBad = ivRhythmBad;
    this.ivRhythmCreator = ivRhythmCreator;
    this.ivRhythmGood = ivRhythmGood;
    this.ivRl = ivRl;
    this.layoutSheet = layoutSheet;
    this.llCreateView = llCreateView;
    this.llRhythmCreateComment = llRhythmCreateComment;
    this.llRhythmCreateUncomment = llRhythmCreateUncomment;
    this.lowLeftBarView = lowLeftBarView;
    this.lowLeftBarViewRl = lowLeftBarViewRl;
    this.lowLeftLineView = lowLeftLineView;
    this.lowLeftWave = lowLeftWave;
    this.lowRightBarView = lowRightBarView;
    this.lowRightBarViewRl = lowRightBarViewRl;
    this.lowRightLineView = lowRightLineView;
    this.lowRightWave = lowRightWave;
    this.passTv = passTv;
    this.playBaselineHighLeftView = playBaselineHighLeftView;
    this.playBaselineHighRightView = playBaselineHighRightView;
    this.playBaselineLowLeftView = playBaselineLowLeftView;
    this.playBaselineLowRightView = playBaselineLowRightView;
    this.playIv = playIv;
    this.playerRl = playerRl;
    this.rhythmPb = rhythmPb;
    this.rhythmPlayerView = rhythmPlayerView;
    this.rlRhythmCreateComment = rlRhythmCreateComment;
    this.sheetAuthorTv = sheetAuthorTv;
    this.sheetTitleTv = sheetTitleTv;
    this.stateBar = stateBar;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvBadNum = tvBadNum;
    this.tvGoodNum = tvGoodNum;
    this.tvRhythmCreator = tvRhythmCreator;
    this.tvRhythmCreatorTips = tvRhythmCreatorTips;
    this.tvStar = tvStar;
    this.tvTryRhythm = tvTryRhythm;
  }

  /**
   * Implementations decide whether setting the model also schedules a rebind of the views.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return sheetViewModel;
  }

  /**
   * Delegates with the default component, inflating with a null parent and no attachment, so the
   * root gets no parent layout params.
   */
  @NonNull
  public static ActivityRhythmCreateReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRhythmCreateReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go straight to inflation; with a non-null root and true, the new
   * hierarchy is added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityRhythmCreateReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRhythmCreateReplayBinding>inflateInternal(inflater, R.layout.activity_rhythm_create_replay, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with root fixed to null and attachToRoot to false.
   */
  @NonNull
  @Deprecated
  public static ActivityRhythmCreateReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRhythmCreateReplayBinding>inflateInternal(inflater, R.layout.activity_rhythm_create_replay, null, false, component);
  }

  /**
   * The view must be the root of an activity_rhythm_create_replay hierarchy, because
   * ViewDataBinding.bind looks the binding up by that layout resource.
   */
  public static ActivityRhythmCreateReplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRhythmCreateReplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRhythmCreateReplayBinding)bind(component, view, R.layout.activity_rhythm_create_replay);
  }
}
