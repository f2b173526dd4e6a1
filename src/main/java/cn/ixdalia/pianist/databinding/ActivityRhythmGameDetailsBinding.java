/*
 * Holds typed references to the views of the rhythm game details layout and one bindable
 * GameViewModel, and offers static factories that inflate or bind that layout. The factories that
 * take no component fetch the default DataBindingComponent and pass it to their deprecated twins.
 * Those twins call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_rhythm_game_details and cast the result to this type. Every view field is
 * final and assigned once in the constructor, while setGameViewModel is left abstract for a
 * subclass such as ActivityRhythmGameDetailsBindingImpl.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityRhythmGameDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar2Iv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final NestedScrollView contentSv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final LinearLayout entryGameTipLl;

  @NonNull
  public final TextView gamePhaseTitleTv;

  @NonNull
  public final TextView gamePlayCountTv;

  @NonNull
  public final TextView gameRuleTv;

  @NonNull
  public final WebView gameRuleWv;

  @NonNull
  public final LinearLayout gameScoreLl;

  @NonNull
  public final RecyclerView gameSheetRv;

  @NonNull
  public final TextView gameTimeDayTv;

  @NonNull
  public final TextView gameTimeHoursTv;

  @NonNull
  public final TextView gameTimeMinuteTv;

  @NonNull
  public final LinearLayout gameTimeRl;

  @NonNull
  public final TextView gameTimeSecondTv;

  @NonNull
  public final LinearLayout lastGamePhaseContentLl;

  @NonNull
  public final RecyclerView lastGamePhaseRankingRv;

  @NonNull
  public final LinearLayout lastGamePhaseTitleLl;

  @NonNull
  public final TextView lastGamePhaseTitleTv;

  @NonNull
  public final TextView myRankingTv;

  @NonNull
  public final TextView myScoreTv;

  @NonNull
  public final TextView nickName2Tv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView rankScoreTv;

  @NonNull
  public final TextView rankScoreTv2;

  @NonNull
  public final RecyclerView rankingRv;

  @NonNull
  public final TextView rankingTipTv;

  @NonNull
  public final TextView rankingTitle2Tv;

  @NonNull
  public final LinearLayout rankingTitleLl;

  @NonNull
  public final TextView rankingTitleTv;

  @NonNull
  public final RecyclerView rankingTopRv;

  @NonNull
  public final RecyclerView rewardImgRv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final LinearLayout rewardLl;

  @NonNull
  public final RecyclerView rewardRv;

  @NonNull
  public final LinearLayout rewardShowLl;

  @NonNull
  public final TextView rewardTipTv;

  @NonNull
  public final RelativeLayout rl;

  /**
   * Typed as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public GameViewModel mGameViewModel;

  /**
   * The view arguments are positional and many share a type, so a caller must pass them in exactly
   * this order; swapping two TextViews would compile and silently wire the wrong views to the
   * fields. _localFieldCount tells the base class how many observable fields it tracks, and the
   * subclass passes 0.
   */
  public ActivityRhythmGameDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, ImageView avatar2, ImageView avatar2Iv,
      ImageView avatarIv, ImageView backIv, NestedScrollView contentSv, POPEmptyView emptyView,
      LinearLayout entryGameTipLl, TextView gamePhaseTitleTv, TextView gamePlayCountTv,
      TextView gameRuleTv, WebView gameRuleWv, LinearLayout gameScoreLl,
      RecyclerView gameSheetRv, TextView gameTimeDayTv, TextView gameTimeHoursTv,
      TextView gameTimeMinuteTv, LinearLayout gameTimeRl, TextView gameTimeSecondTv,
      LinearLayout lastGamePhaseContentLl, RecyclerView lastGamePhaseRankingRv,
      LinearLayout lastGamePhaseTitleLl, TextView lastGamePhaseTitleTv, TextView myRankingTv,
      TextView myScoreTv, TextView nickName2Tv, TextView nickNameTv, TextView rankScoreTv,
      TextView rankScoreTv2, RecyclerView rankingRv, TextView rankingTipTv,
      TextView rankingTitle2Tv, LinearLayout rankingTitleLl, TextView rankingTitleTv,
      RecyclerView rankingTopRv, RecyclerView rewardImgRv, ImageView rewardIv,
      LinearLayout rewardLl, RecyclerView rewardRv, LinearLayout rewardShowLl,
      TextView rewardTipTv, RelativeLayout rl, View stateBar, RelativeLayout titleRl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatar2 = avatar2;
    this.avatar2Iv = avatar2Iv;
    this.avatarIv = avatarIv;
    this.backIv = backIv;
    this.contentSv = contentSv;
    this.emptyView = emptyView;
    this.entryGameTipLl = entryGameTipLl;
    this.gamePhaseTitleTv = gamePhaseTitleTv;
    this.gamePlayCountTv = gamePlayCountTv;
    this.gameRuleTv = gameRuleTv;
    this.gameRuleWv = gameRuleWv;
    this.gameScoreLl = gameScoreLl;
    this.gameSheetRv = gameSheetRv;
    this.gameTimeDayTv = gameTimeDayTv;
    this.gameTimeHoursTv = gameTimeHoursTv;
    this.gameTimeMinuteTv = gameTimeMinuteTv;
    this.gameTimeRl = gameTimeRl;
    this.gameTimeSecondTv = gameTimeSecondTv;
    this.lastGamePhaseContentLl = lastGamePhaseContentLl;
    this.lastGamePhaseRankingRv = lastGamePhaseRankingRv;
    this.lastGamePhaseTitleLl = lastGamePhaseTitleLl;
    this.lastGamePhaseTitleTv = lastGamePhaseTitleTv;
    this.myRankingTv = myRankingTv;
    this.myScoreTv = myScoreTv;
    this.nickName2Tv = nickName2Tv;
    this.nickNameTv = nickNameTv;
    this.rankScoreTv = rankScoreTv;
    this.rankScoreTv2 = rankScoreTv2;
    this.rankingRv = rankingRv;
    this.rankingTipTv = rankingTipTv;
    this.rankingTitle2Tv = rankingTitle2Tv;
    this.rankingTitleLl = rankingTitleLl;
    this.rankingTitleTv = rankingTitleTv;
    this.rankingTopRv = rankingTopRv;
    this.rewardImgRv = rewardImgRv;
    this.rewardIv = rewardIv;
    this.rewardLl = rewardLl;
    this.rewardRv = rewardRv;
    this.rewardShowLl = rewardShowLl;
    this.rewardTipTv = rewardTipTv;
    this.rl = rl;
    this.stateBar = stateBar;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Implementations decide whether setting the model also triggers a rebind; the implementation in
   * ActivityRhythmGameDetailsBindingImpl only stores it.
   */
  public abstract void setGameViewModel(@Nullable GameViewModel gameViewModel);

  @Nullable
  public GameViewModel getGameViewModel() {
    return mGameViewModel;
  }

  @NonNull
  public static ActivityRhythmGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRhythmGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflater has no parent to build layout
    // params from, so any layout_ attributes on the root are not applied until the caller attaches
    // the view.
    return (ActivityRhythmGameDetailsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_rhythm_game_details, null, false, component);
  }

  @NonNull
  public static ActivityRhythmGameDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRhythmGameDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityRhythmGameDetailsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_rhythm_game_details, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a hierarchy already inflated from activity_rhythm_game_details,
   * since binding is done against that layout.
   */
  public static ActivityRhythmGameDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRhythmGameDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRhythmGameDetailsBinding) ViewDataBinding.bind(component, view, R.layout.activity_rhythm_game_details);
  }
}
