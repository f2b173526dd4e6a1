/*
 * Binds the rhythm score bottom sheet layout, so callers can reach each of its named views without
 * id lookups. inflate creates the view tree and passes the root to bind, which finds every view by
 * id and builds one object whose fields never change. The views are of two kinds. Required ones
 * make bind throw when absent. Optional ones are stored as null when absent, and callers must
 * check them before use. Unlike the other binding classes, the root is typed as a plain View, so
 * bind accepts any root view without a cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.widget.RhythmWaveButton;
import cn.ixdalia.pianist.widget.RhythmWaveView;

public final class RhythmScoreBottomSheetDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind stores whatever root it is given, with no
   * cast and no ClassCastException.
   */
  @NonNull
  public final View root;

  /**
   * Optional. This is null when the bound tree has no avatar_iv view, so check it before use.
   */
  @Nullable
  public final ImageView avatarIv;

  /**
   * Required. bind throws before construction if bottom_drum_rl is absent, so a binding built by
   * bind always has it.
   */
  @NonNull
  public final RelativeLayout bottomDrumRl;

  /**
   * Optional. bind looks it up without recording its id, so its absence never triggers the
   * missing-view error.
   */
  @Nullable
  public final CardView cardGameResult;

  /**
   * Required. It is checked right after bottomDrumRl, so if both are missing the error names
   * bottom_drum_rl.
   */
  @NonNull
  public final ImageView closeIv;

  /**
   * The high bar line, the bar, its container and highWave are all required. bind checks them in
   * this field order.
   */
  @NonNull
  public final View highBarLineView;

  @NonNull
  public final View highBarView;

  @NonNull
  public final RelativeLayout highBarViewRl;

  @NonNull
  public final RhythmWaveView highWave;

  /**
   * Optional, and may be null independently of every other view.
   */
  @Nullable
  public final ImageView ivRhythmResultAd;

  /**
   * The four low-left views (bar, container, line and wave) are all required and are checked in
   * this order.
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
   * The low-right views mirror the low-left group. All four are required and are checked after it.
   */
  @NonNull
  public final View lowRightBarView;

  @NonNull
  public final RelativeLayout lowRightBarViewRl;

  @NonNull
  public final View lowRightLineView;

  @NonNull
  public final RhythmWaveView lowRightWave;

  /**
   * nextStageIv, nextStageLl, nicknameTv and optionLl are optional, and each may be null
   * independently of the others.
   */
  @Nullable
  public final ImageView nextStageIv;

  @Nullable
  public final LinearLayout nextStageLl;

  @Nullable
  public final TextView nicknameTv;

  @Nullable
  public final LinearLayout optionLl;

  /**
   * The four play baseline views are required. They are checked in the order high left, high
   * right, low left, low right.
   */
  @NonNull
  public final View playBaselineHighLeftView;

  @NonNull
  public final View playBaselineHighRightView;

  @NonNull
  public final View playBaselineLowLeftView;

  @NonNull
  public final View playBaselineLowRightView;

  /**
   * Required. It is checked after the four baselines.
   */
  @NonNull
  public final ImageView playIv;

  /**
   * playerAvatarIv and playerInfoLl are optional and may be null.
   */
  @Nullable
  public final ImageView playerAvatarIv;

  @Nullable
  public final LinearLayout playerInfoLl;

  /**
   * Required, although the player views on either side of it are optional.
   */
  @NonNull
  public final RelativeLayout playerLl;

  /**
   * playerNicknameTv, playerRl and playerTitleTv are optional, so each needs a null check.
   */
  @Nullable
  public final TextView playerNicknameTv;

  @Nullable
  public final RelativeLayout playerRl;

  @Nullable
  public final TextView playerTitleTv;

  /**
   * Required. Its lookup comes after all the player views.
   */
  @NonNull
  public final LinearLayout restartLl;

  /**
   * The three wave buttons are required. They are checked as high second, high, then low.
   */
  @NonNull
  public final RhythmWaveButton rhythmHighSecondWb;

  @NonNull
  public final RhythmWaveButton rhythmHighWb;

  @NonNull
  public final RhythmWaveButton rhythmLowWb;

  /**
   * Required. This is the last view checked before the score text views.
   */
  @NonNull
  public final GLRhythmPlayerView rhythmPlayerView;

  /**
   * The score title, the score and the sheet title are required text views and are the final
   * required checks.
   */
  @NonNull
  public final TextView scoreTitleTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView sheetTitleTv;

  /**
   * The remaining seven views, success flag through titleLl, are all optional and are looked up
   * after every required check has passed.
   */
  @Nullable
  public final ImageView successFlagIv;

  @Nullable
  public final RelativeLayout successFlagRl;

  @Nullable
  public final ImageView themeAvatarIv;

  @Nullable
  public final TextView themeNicknameTv;

  @Nullable
  public final RelativeLayout themeRl;

  @Nullable
  public final TextView themeTitleTv;

  @Nullable
  public final LinearLayout titleLl;

  /**
   * Assigns each argument to its field in order, with no checks. The nullness annotations only
   * document the contract and are not enforced at runtime.
   */
  public RhythmScoreBottomSheetDialogLayoutBinding(@NonNull View rootView,
      @Nullable ImageView avatarIv, @NonNull RelativeLayout bottomDrumRl,
      @Nullable CardView cardGameResult, @NonNull ImageView closeIv, @NonNull View highBarLineView,
      @NonNull View highBarView, @NonNull RelativeLayout highBarViewRl,
      @NonNull RhythmWaveView highWave, @Nullable ImageView ivRhythmResultAd,
      @NonNull View lowLeftBarView, @NonNull RelativeLayout lowLeftBarViewRl,
      @NonNull View lowLeftLineView, @NonNull RhythmWaveView lowLeftWave,
      @NonNull View lowRightBarView, @NonNull RelativeLayout lowRightBarViewRl,
      @NonNull View lowRightLineView, @NonNull RhythmWaveView lowRightWave,
      @Nullable ImageView nextStageIv, @Nullable LinearLayout nextStageLl,
      @Nullable TextView nicknameTv, @Nullable LinearLayout optionLl,
      @NonNull View playBaselineHighLeftView, @NonNull View playBaselineHighRightView,
      @NonNull View playBaselineLowLeftView, @NonNull View playBaselineLowRightView,
      @NonNull ImageView playIv, @Nullable ImageView playerAvatarIv,
      @Nullable LinearLayout playerInfoLl, @NonNull RelativeLayout playerLl,
      @Nullable TextView playerNicknameTv, @Nullable RelativeLayout playerRl,
      @Nullable TextView playerTitleTv, @NonNull LinearLayout restartLl,
      @NonNull RhythmWaveButton rhythmHighSecondWb, @NonNull RhythmWaveButton rhythmHighWb,
      @NonNull RhythmWaveButton rhythmLowWb, @NonNull GLRhythmPlayerView rhythmPlayerView,
      @NonNull TextView scoreTitleTv, @NonNull TextView scoreTv, @NonNull TextView sheetTitleTv,
      @Nullable ImageView successFlagIv, @Nullable RelativeLayout successFlagRl,
      @Nullable ImageView themeAvatarIv, @Nullable TextView themeNicknameTv,
      @Nullable RelativeLayout themeRl, @Nullable TextView themeTitleTv,
      @Nullable LinearLayout titleLl) {
    this.root = rootView;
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
    this.playerAvatarIv = playerAvatarIv;
    this.playerInfoLl = playerInfoLl;
    this.playerLl = playerLl;
    this.playerNicknameTv = playerNicknameTv;
    this.playerRl = playerRl;
    this.playerTitleTv = playerTitleTv;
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
    this.themeAvatarIv = themeAvatarIv;
    this.themeNicknameTv = themeNicknameTv;
    this.themeRl = themeRl;
    this.themeTitleTv = themeTitleTv;
    this.titleLl = titleLl;
  }

  /**
   * Returns the same view that bind received, still typed as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RhythmScoreBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmScoreBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only lets it build fitting layout
    // params for the root.
    View root = inflater.inflate(R.layout.rhythm_score_bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmScoreBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // Required views are checked in turn and a missing one breaks out to the error below;
    // optional views may be null.
    int id;
    missingId: {
      // Optional lookups pass the id inline and leave id untouched, so a later failure still
      // reports a required view rather than this one.
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatar_iv);

      // First required check. From here on, id always holds the most recent required id tried.
      id = R.id.bottom_drum_rl;
      RelativeLayout bottomDrumRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrumRl == null) {
        break missingId;
      }

      // Optional. It is looked up between two required checks without changing which id an error
      // would report.
      CardView cardGameResult = ViewBindings.findChildViewById(rootView, R.id.card_game_result);

      // Example: if close_iv and high_wave are both missing, bind stops here. The message names
      // only close_iv, because high_wave is never reached.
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

      id = R.id.high_wave;
      RhythmWaveView highWave = ViewBindings.findChildViewById(rootView, id);
      if (highWave == null) {
        break missingId;
      }

      // Optional lookup. A null result is stored as-is and passed to the constructor.
      ImageView ivRhythmResultAd = ViewBindings.findChildViewById(rootView,
          R.id.iv_rhythm_result_ad);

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

      // Four optional lookups in a row. None of them can end bind early.
      ImageView nextStageIv = ViewBindings.findChildViewById(rootView, R.id.next_stage_iv);

      LinearLayout nextStageLl = ViewBindings.findChildViewById(rootView, R.id.next_stage_ll);

      TextView nicknameTv = ViewBindings.findChildViewById(rootView, R.id.nickname_tv);

      LinearLayout optionLl = ViewBindings.findChildViewById(rootView, R.id.option_ll);

      // Required checks resume for the four baselines. They are looked up in the same order as the
      // fields.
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

      // Optional, like the player views that follow except playerLl.
      ImageView playerAvatarIv = ViewBindings.findChildViewById(rootView, R.id.player_avatar_iv);

      LinearLayout playerInfoLl = ViewBindings.findChildViewById(rootView, R.id.player_info_ll);

      // playerLl is the only required view among the player lookups.
      id = R.id.player_ll;
      RelativeLayout playerLl = ViewBindings.findChildViewById(rootView, id);
      if (playerLl == null) {
        break missingId;
      }

      // Optional. It may be null even when playerLl was found.
      TextView playerNicknameTv = ViewBindings.findChildViewById(rootView,
          R.id.player_nickname_tv);

      RelativeLayout playerRl = ViewBindings.findChildViewById(rootView, R.id.player_rl);

      TextView playerTitleTv = ViewBindings.findChildViewById(rootView, R.id.player_title_tv);

      id = R.id.restart_ll;
      LinearLayout restartLl = ViewBindings.findChildViewById(rootView, id);
      if (restartLl == null) {
        break missingId;
      }

      // Wave buttons, the player view and the score texts are checked one by one. The first one
      // absent ends bind with its id.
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

      // From here to titleLl, every lookup is optional, so once sheetTitleTv is found, bind cannot
      // fail on a missing view.
      ImageView successFlagIv = ViewBindings.findChildViewById(rootView, R.id.success_flag_iv);

      RelativeLayout successFlagRl = ViewBindings.findChildViewById(rootView,
          R.id.success_flag_rl);

      ImageView themeAvatarIv = ViewBindings.findChildViewById(rootView, R.id.theme_avatar_iv);

      TextView themeNicknameTv = ViewBindings.findChildViewById(rootView, R.id.theme_nickname_tv);

      RelativeLayout themeRl = ViewBindings.findChildViewById(rootView, R.id.theme_rl);

      TextView themeTitleTv = ViewBindings.findChildViewById(rootView, R.id.theme_title_tv);

      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, R.id.title_ll);

      // Reached only when every required view was found. Any of the optional arguments may still
      // be null.
      return new RhythmScoreBottomSheetDialogLayoutBinding(rootView, avatarIv, bottomDrumRl,
          cardGameResult, closeIv, highBarLineView, highBarView, highBarViewRl, highWave,
          ivRhythmResultAd, lowLeftBarView, lowLeftBarViewRl, lowLeftLineView, lowLeftWave,
          lowRightBarView, lowRightBarViewRl, lowRightLineView, lowRightWave, nextStageIv,
          nextStageLl, nicknameTv, optionLl, playBaselineHighLeftView, playBaselineHighRightView,
          playBaselineLowLeftView, playBaselineLowRightView, playIv, playerAvatarIv, playerInfoLl,
          playerLl, playerNicknameTv, playerRl, playerTitleTv, restartLl, rhythmHighSecondWb,
          rhythmHighWb, rhythmLowWb, rhythmPlayerView, scoreTitleTv, scoreTv, sheetTitleTv,
          successFlagIv, successFlagRl, themeAvatarIv, themeNicknameTv, themeRl, themeTitleTv,
          titleLl);
    }
    // Converts the failing id to its package:id/entry name, so a missing score_tv gives a message
    // ending in ":id/score_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
