/*
 * Holds typed references to the views of the rhythm game score bottom sheet layout, so callers
 * avoid repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.rhythm_game_score_bottom_sheet_dialog_layout and passes its root to bind. bind finds
 * every required child by id and hands them all to the constructor. bind can also be called
 * directly on a root that is already inflated. Every field is final and set once, and getRoot
 * returns the NestedScrollView at the top of the tree.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.widget.RhythmWaveButton;
import cn.ixdalia.pianist.widget.RhythmWaveView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Each instance refers
 * to the single view tree it was bound to, so a newly inflated tree needs its own bind call.
 */
public final class RhythmGameScoreBottomSheetDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to NestedScrollView, so a root of any
   * other type fails with ClassCastException and no binding is constructed.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final RelativeLayout bottomDrumRl;

  @NonNull
  public final CardView cardGameResult;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View highBarLineView;

  @NonNull
  public final View highBarView;

  @NonNull
  public final RelativeLayout highBarViewRl;

  /**
   * One of three RhythmWaveView fields, with lowLeftWave and lowRightWave; each is found by its
   * own id in bind.
   */
  @NonNull
  public final RhythmWaveView highWave;

  @NonNull
  public final ImageView ivRhythmResultAd;

  @NonNull
  public final View lowLeftBarView;

  @NonNull
  public final RelativeLayout lowLeftBarViewRl;

  @NonNull
  public final View lowLeftLineView;

  @NonNull
  public final RhythmWaveView lowLeftWave;

  @NonNull
  public final View lowRightBarView;

  @NonNull
  public final RelativeLayout lowRightBarViewRl;

  @NonNull
  public final View lowRightLineView;

  @NonNull
  public final RhythmWaveView lowRightWave;

  @NonNull
  public final ImageView nextStageIv;

  @NonNull
  public final LinearLayout nextStageLl;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout optionLl;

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
  public final LinearLayout playerInfoLl;

  @NonNull
  public final RelativeLayout playerLl;

  @NonNull
  public final LinearLayout restartLl;

  /**
   * Three RhythmWaveButton fields, found by rhythm_high_second_wb, rhythm_high_wb and
   * rhythm_low_wb.
   */
  @NonNull
  public final RhythmWaveButton rhythmHighSecondWb;

  @NonNull
  public final RhythmWaveButton rhythmHighWb;

  @NonNull
  public final RhythmWaveButton rhythmLowWb;

  /**
   * GLRhythmPlayerView from the project's player package, bound by R.id.rhythm_player_view like
   * the other children.
   */
  @NonNull
  public final GLRhythmPlayerView rhythmPlayerView;

  @NonNull
  public final TextView scoreTitleTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final ImageView successFlagIv;

  @NonNull
  public final RelativeLayout successFlagRl;

  @NonNull
  public final LinearLayout titleLl;

  public RhythmGameScoreBottomSheetDialogLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView avatarIv, @NonNull RelativeLayout bottomDrumRl,
      @NonNull CardView cardGameResult, @NonNull ImageView closeIv, @NonNull View highBarLineView,
      @NonNull View highBarView, @NonNull RelativeLayout highBarViewRl,
      @NonNull RhythmWaveView highWave, @NonNull ImageView ivRhythmResultAd,
      @NonNull View lowLeftBarView, @NonNull RelativeLayout lowLeftBarViewRl,
      @NonNull View lowLeftLineView, @NonNull RhythmWaveView lowLeftWave,
      @NonNull View lowRightBarView, @NonNull RelativeLayout lowRightBarViewRl,
      @NonNull View lowRightLineView, @NonNull RhythmWaveView lowRightWave,
      @NonNull ImageView nextStageIv, @NonNull LinearLayout nextStageLl,
      @NonNull TextView nicknameTv, @NonNull LinearLayout optionLl,
      @NonNull View playBaselineHighLeftView, @NonNull View playBaselineHighRightView,
      @NonNull View playBaselineLowLeftView, @NonNull View playBaselineLowRightView,
      @NonNull ImageView playIv, @NonNull LinearLayout playerInfoLl,
      @NonNull RelativeLayout playerLl, @NonNull LinearLayout restartLl,
      @NonNull RhythmWaveButton rhythmHighSecondWb, @NonNull RhythmWaveButton rhythmHighWb,
      @NonNull RhythmWaveButton rhythmLowWb, @NonNull GLRhythmPlayerView rhythmPlayerView,
      @NonNull TextView scoreTitleTv, @NonNull TextView scoreTv, @NonNull TextView sheetTitleTv,
      @NonNull ImageView successFlagIv, @NonNull RelativeLayout successFlagRl,
      @NonNull LinearLayout titleLl) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomDrumRl = bottomDrumRl;
    this.cardGameResult = cardGameResult;
    this.closeIv = closeIv;
    this.highBarLineView = highBarLineView;
    this.highBarView = highBarView;
    this.highBarViewRl = highBarViewRl;
    this.highWave = highWave;
    this.ivRhythmResultAd = ivRhythmResultAd;
    this.lowLeftBarView = lowLeftBarView;
    this.lowLeftBarViewRl = lowLeftBarViewRl;
    this.lowLeftLineView = lowLeftLineView;
    this.lowLeftWave = lowLeftWave;
    this.lowRightBarView = lowRightBarView;
    this.lowRightBarViewRl = lowRightBarViewRl;
    this.lowRightLineView = lowRightLineView;
    this.lowRightWave = lowRightWave;
    this.nextStageIv = nextStageIv;
    this.nextStageLl = nextStageLl;
    this.nicknameTv = nicknameTv;
    this.optionLl = optionLl;
    this.playBaselineHighLeftView = playBaselineHighLeftView;
    this.playBaselineHighRightView = playBaselineHighRightView;
    this.playBaselineLowLeftView = playBaselineLowLeftView;
    this.playBaselineLowRightView = playBaselineLowRightView;
    this.playIv = playIv;
    this.playerInfoLl = playerInfoLl;
    this.playerLl = playerLl;
    this.restartLl = restartLl;
    this.rhythmHighSecondWb = rhythmHighSecondWb;
    this.rhythmHighWb = rhythmHighWb;
    this.rhythmLowWb = rhythmLowWb;
    this.rhythmPlayerView = rhythmPlayerView;
    this.scoreTitleTv = scoreTitleTv;
    this.scoreTv = scoreTv;
    this.sheetTitleTv = sheetTitleTv;
    this.successFlagIv = successFlagIv;
    this.successFlagRl = successFlagRl;
    this.titleLl = titleLl;
  }

  /**
   * Returns the same NestedScrollView that was passed to the constructor, satisfying ViewBinding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static RhythmGameScoreBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmGameScoreBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent create LayoutParams for the root.
    // The returned view is still the layout root, not the parent.
    View root = inflater.inflate(R.layout.rhythm_game_score_bottom_sheet_dialog_layout, parent, false);
    // Attaching is done by hand after inflation. A true flag needs a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the children of the freshly inflated root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Looks up each required child with ViewBindings.findChildViewById, which searches the root's
   * descendants but not the root itself. It returns a binding only if every lookup succeeds.
   */
  @NonNull
  public static RhythmGameScoreBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the exception. The order of lookups only decides which id is reported when
    // several are absent.
    missingId: {
      // id is set before every lookup. For example, if avatar_iv exists but bottom_drum_rl does
      // not, the second check breaks with id equal to R.id.bottom_drum_rl, and no later id is
      // looked up.
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottom_drum_rl;
      RelativeLayout bottomDrumRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrumRl == null) {
        break missingId;
      }

      id = R.id.card_game_result;
      CardView cardGameResult = ViewBindings.findChildViewById(rootView, id);
      if (cardGameResult == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.high_bar_line_view;
      View highBarLineView = ViewBindings.findChildViewById(rootView, id);
      if (highBarLineView == null) {
        break missingId;
      }

      id = R.id.high_bar_view;
      View highBarView = ViewBindings.findChildViewById(rootView, id);
      if (highBarView == null) {
        break missingId;
      }

      id = R.id.high_bar_view_rl;
      RelativeLayout highBarViewRl = ViewBindings.findChildViewById(rootView, id);
      if (highBarViewRl == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is assigned as RhythmWaveView without a
      // visible cast. A view of another type under this id raises ClassCastException here instead
      // of being treated as missing.
      id = R.id.high_wave;
      RhythmWaveView highWave = ViewBindings.findChildViewById(rootView, id);
      if (highWave == null) {
        break missingId;
      }

      id = R.id.iv_rhythm_result_ad;
      ImageView ivRhythmResultAd = ViewBindings.findChildViewById(rootView, id);
      if (ivRhythmResultAd == null) {
        break missingId;
      }

      id = R.id.low_left_bar_view;
      View lowLeftBarView = ViewBindings.findChildViewById(rootView, id);
      if (lowLeftBarView == null) {
        break missingId;
      }

      id = R.id.low_left_bar_view_rl;
      RelativeLayout lowLeftBarViewRl = ViewBindings.findChildViewById(rootView, id);
      if (lowLeftBarViewRl == null) {
        break missingId;
      }

      id = R.id.low_left_line_view;
      View lowLeftLineView = ViewBindings.findChildViewById(rootView, id);
      if (lowLeftLineView == null) {
        break missingId;
      }

      id = R.id.low_left_wave;
      RhythmWaveView lowLeftWave = ViewBindings.findChildViewById(rootView, id);
      if (lowLeftWave == null) {
        break missingId;
      }

      id = R.id.low_right_bar_view;
      View lowRightBarView = ViewBindings.findChildViewById(rootView, id);
      if (lowRightBarView == null) {
        break missingId;
      }

      id = R.id.low_right_bar_view_rl;
      RelativeLayout lowRightBarViewRl = ViewBindings.findChildViewById(rootView, id);
      if (lowRightBarViewRl == null) {
        break missingId;
      }

      id = R.id.low_right_line_view;
      View lowRightLineView = ViewBindings.findChildViewById(rootView, id);
      if (lowRightLineView == null) {
        break missingId;
      }

      id = R.id.low_right_wave;
      RhythmWaveView lowRightWave = ViewBindings.findChildViewById(rootView, id);
      if (lowRightWave == null) {
        break missingId;
      }

      id = R.id.next_stage_iv;
      ImageView nextStageIv = ViewBindings.findChildViewById(rootView, id);
      if (nextStageIv == null) {
        break missingId;
      }

      id = R.id.next_stage_ll;
      LinearLayout nextStageLl = ViewBindings.findChildViewById(rootView, id);
      if (nextStageLl == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.option_ll;
      LinearLayout optionLl = ViewBindings.findChildViewById(rootView, id);
      if (optionLl == null) {
        break missingId;
      }

      id = R.id.play_baseline_high_left_view;
      View playBaselineHighLeftView = ViewBindings.findChildViewById(rootView, id);
      if (playBaselineHighLeftView == null) {
        break missingId;
      }

      id = R.id.play_baseline_high_right_view;
      View playBaselineHighRightView = ViewBindings.findChildViewById(rootView, id);
      if (playBaselineHighRightView == null) {
        break missingId;
      }

      id = R.id.play_baseline_low_left_view;
      View playBaselineLowLeftView = ViewBindings.findChildViewById(rootView, id);
      if (playBaselineLowLeftView == null) {
        break missingId;
      }

      id = R.id.play_baseline_low_right_view;
      View playBaselineLowRightView = ViewBindings.findChildViewById(rootView, id);
      if (playBaselineLowRightView == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.player_info_ll;
      LinearLayout playerInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoLl == null) {
        break missingId;
      }

      id = R.id.player_ll;
      RelativeLayout playerLl = ViewBindings.findChildViewById(rootView, id);
      if (playerLl == null) {
        break missingId;
      }

      id = R.id.restart_ll;
      LinearLayout restartLl = ViewBindings.findChildViewById(rootView, id);
      if (restartLl == null) {
        break missingId;
      }

      id = R.id.rhythm_high_second_wb;
      RhythmWaveButton rhythmHighSecondWb = ViewBindings.findChildViewById(rootView, id);
      if (rhythmHighSecondWb == null) {
        break missingId;
      }

      id = R.id.rhythm_high_wb;
      RhythmWaveButton rhythmHighWb = ViewBindings.findChildViewById(rootView, id);
      if (rhythmHighWb == null) {
        break missingId;
      }

      id = R.id.rhythm_low_wb;
      RhythmWaveButton rhythmLowWb = ViewBindings.findChildViewById(rootView, id);
      if (rhythmLowWb == null) {
        break missingId;
      }

      id = R.id.rhythm_player_view;
      GLRhythmPlayerView rhythmPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (rhythmPlayerView == null) {
        break missingId;
      }

      id = R.id.score_title_tv;
      TextView scoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitleTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.sheet_title_tv;
      TextView sheetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleTv == null) {
        break missingId;
      }

      id = R.id.success_flag_iv;
      ImageView successFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (successFlagIv == null) {
        break missingId;
      }

      id = R.id.success_flag_rl;
      RelativeLayout successFlagRl = ViewBindings.findChildViewById(rootView, id);
      if (successFlagRl == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every id was found and none of the
      // locals is null.
      id = R.id.title_ll;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all children are found, so a missing child
      // is reported before a wrong root type.
      return new RhythmGameScoreBottomSheetDialogLayoutBinding((NestedScrollView) rootView, avatarIv,
          bottomDrumRl, cardGameResult, closeIv, highBarLineView, highBarView, highBarViewRl,
          highWave, ivRhythmResultAd, lowLeftBarView, lowLeftBarViewRl, lowLeftLineView,
          lowLeftWave, lowRightBarView, lowRightBarViewRl, lowRightLineView, lowRightWave,
          nextStageIv, nextStageLl, nicknameTv, optionLl, playBaselineHighLeftView,
          playBaselineHighRightView, playBaselineLowLeftView, playBaselineLowRightView, playIv,
          playerInfoLl, playerLl, restartLl, rhythmHighSecondWb, rhythmHighWb, rhythmLowWb,
          rhythmPlayerView, scoreTitleTv, scoreTv, sheetTitleTv, successFlagIv, successFlagRl,
          titleLl);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the absent view, for example ending in id/close_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
