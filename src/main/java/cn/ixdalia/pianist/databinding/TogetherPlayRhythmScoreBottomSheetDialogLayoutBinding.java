/*
 * Gives typed access to 28 views of the together_play_rhythm_score_bottom_sheet_dialog_layout
 * layout plus its NestedScrollView root. The inflate overloads inflate the layout, optionally add
 * it to a parent, and then delegate to bind. bind resolves every required id one after another and
 * builds the binding only when all are present. If a view is missing, the remaining lookups are
 * skipped and a NullPointerException naming that first missing id is thrown. Fields are final and
 * assigned only in the constructor, so each instance is a fixed snapshot of one inflated tree.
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
import cn.ixdalia.pianist.pp.player.LogPlayerView;
import cn.ixdalia.pianist.widget.RhythmWaveButton;

public final class TogetherPlayRhythmScoreBottomSheetDialogLayoutBinding implements ViewBinding {
  /**
   * Same object bind received, cast to NestedScrollView, and returned by getRoot.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Every field from here down is assigned once in the constructor from the lookups in bind and
   * never changes afterwards. The binding does not follow later changes to the view tree.
   */
  @NonNull
  public final RelativeLayout bottomDrumRl;

  @NonNull
  public final CardView cardTogetherRhythmAd;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView ivRhythmResultAd;

  @NonNull
  public final LogPlayerView logPlayer;

  @NonNull
  public final RelativeLayout logPlayerRl;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView playerAvatarIv;

  @NonNull
  public final RelativeLayout playerLl;

  @NonNull
  public final TextView playerNicknameTv;

  @NonNull
  public final RelativeLayout playerRl;

  @NonNull
  public final TextView playerScoreTv;

  @NonNull
  public final TextView playerTitleTv;

  @NonNull
  public final LinearLayout restartLl;

  @NonNull
  public final RhythmWaveButton rhythmHighSecondWb;

  @NonNull
  public final RhythmWaveButton rhythmHighWb;

  @NonNull
  public final RhythmWaveButton rhythmLowWb;

  @NonNull
  public final GLRhythmPlayerView rhythmPlayerView;

  @NonNull
  public final TextView scoreTitleTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final ImageView themeAvatarIv;

  @NonNull
  public final TextView themeNicknameTv;

  @NonNull
  public final RelativeLayout themeRl;

  @NonNull
  public final TextView themeScoreTv;

  @NonNull
  public final TextView themeTitleTv;

  /**
   * Both of these are typed as plain View, so bind accepts any view class at view_low_score and
   * view_low_score1. Callers need a cast to use subclass methods.
   */
  @NonNull
  public final View viewLowScore;

  @NonNull
  public final View viewLowScore1;

  /**
   * Only copies references. It performs no lookup or null check, so non-null fields depend on
   * callers such as bind, which resolves every view before calling it.
   */
  public TogetherPlayRhythmScoreBottomSheetDialogLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bottomDrumRl, @NonNull CardView cardTogetherRhythmAd,
      @NonNull ImageView closeIv, @NonNull ImageView ivRhythmResultAd,
      @NonNull LogPlayerView logPlayer, @NonNull RelativeLayout logPlayerRl,
      @NonNull ImageView playIv, @NonNull ImageView playerAvatarIv,
      @NonNull RelativeLayout playerLl, @NonNull TextView playerNicknameTv,
      @NonNull RelativeLayout playerRl, @NonNull TextView playerScoreTv,
      @NonNull TextView playerTitleTv, @NonNull LinearLayout restartLl,
      @NonNull RhythmWaveButton rhythmHighSecondWb, @NonNull RhythmWaveButton rhythmHighWb,
      @NonNull RhythmWaveButton rhythmLowWb, @NonNull GLRhythmPlayerView rhythmPlayerView,
      @NonNull TextView scoreTitleTv, @NonNull TextView scoreTv, @NonNull TextView sheetTitleTv,
      @NonNull ImageView themeAvatarIv, @NonNull TextView themeNicknameTv,
      @NonNull RelativeLayout themeRl, @NonNull TextView themeScoreTv,
      @NonNull TextView themeTitleTv, @NonNull View viewLowScore, @NonNull View viewLowScore1) {
    this.rootView = rootView;
    this.bottomDrumRl = bottomDrumRl;
    this.cardTogetherRhythmAd = cardTogetherRhythmAd;
    this.closeIv = closeIv;
    this.ivRhythmResultAd = ivRhythmResultAd;
    this.logPlayer = logPlayer;
    this.logPlayerRl = logPlayerRl;
    this.playIv = playIv;
    this.playerAvatarIv = playerAvatarIv;
    this.playerLl = playerLl;
    this.playerNicknameTv = playerNicknameTv;
    this.playerRl = playerRl;
    this.playerScoreTv = playerScoreTv;
    this.playerTitleTv = playerTitleTv;
    this.restartLl = restartLl;
    this.rhythmHighSecondWb = rhythmHighSecondWb;
    this.rhythmHighWb = rhythmHighWb;
    this.rhythmLowWb = rhythmLowWb;
    this.rhythmPlayerView = rhythmPlayerView;
    this.scoreTitleTv = scoreTitleTv;
    this.scoreTv = scoreTv;
    this.sheetTitleTv = sheetTitleTv;
    this.themeAvatarIv = themeAvatarIv;
    this.themeNicknameTv = themeNicknameTv;
    this.themeRl = themeRl;
    this.themeScoreTv = themeScoreTv;
    this.themeTitleTv = themeTitleTv;
    this.viewLowScore = viewLowScore;
    this.viewLowScore1 = viewLowScore1;
  }

  /**
   * Returns the root stored at construction, which is the view a caller hands to a container or
   * dialog under the ViewBinding contract.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): inflated without a parent, so no container resolves
   * the root's layout params and nothing is attached.
   */
  @NonNull
  public static TogetherPlayRhythmScoreBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, and attachToRoot is false, so
   * attaching is left to the addView call below.
   */
  @NonNull
  public static TogetherPlayRhythmScoreBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.together_play_rhythm_score_bottom_sheet_dialog_layout, parent, false);
    // The root is added to parent before bind, so if bind then throws, parent already holds the
    // new view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TogetherPlayRhythmScoreBottomSheetDialogLayoutBinding bind(
      @NonNull View rootView) {
    // Kept outside the labeled block so the error path can read whichever id was current when the
    // failing lookup broke out.
    int id;
    // The labeled block gives a single exit for every failed lookup. Its only normal completion is
    // the return, so the statements after it run only on failure.
    missingId: {
      id = R.id.bottom_drum_rl;
      // The generic findChildViewById casts to the declared local type at assignment. A view of
      // the wrong class under this id raises ClassCastException here.
      RelativeLayout bottomDrumRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrumRl == null) {
        // First missing view ends the search. id still equals R.id.bottom_drum_rl, so that is the
        // id reported.
        break missingId;
      }

      id = R.id.card_together_rhythm_ad;
      CardView cardTogetherRhythmAd = ViewBindings.findChildViewById(rootView, id);
      if (cardTogetherRhythmAd == null) {
        break missingId;
      }

      // Example: if bottom_drum_rl and card_together_rhythm_ad exist but close_iv does not, break
      // leaves id as R.id.close_iv. The message names close_iv, and views listed later are never
      // checked.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_rhythm_result_ad;
      ImageView ivRhythmResultAd = ViewBindings.findChildViewById(rootView, id);
      if (ivRhythmResultAd == null) {
        break missingId;
      }

      id = R.id.log_player;
      LogPlayerView logPlayer = ViewBindings.findChildViewById(rootView, id);
      if (logPlayer == null) {
        break missingId;
      }

      id = R.id.log_player_rl;
      RelativeLayout logPlayerRl = ViewBindings.findChildViewById(rootView, id);
      if (logPlayerRl == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.player_avatar_iv;
      ImageView playerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatarIv == null) {
        break missingId;
      }

      id = R.id.player_ll;
      RelativeLayout playerLl = ViewBindings.findChildViewById(rootView, id);
      if (playerLl == null) {
        break missingId;
      }

      id = R.id.player_nickname_tv;
      TextView playerNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (playerNicknameTv == null) {
        break missingId;
      }

      id = R.id.player_rl;
      RelativeLayout playerRl = ViewBindings.findChildViewById(rootView, id);
      if (playerRl == null) {
        break missingId;
      }

      id = R.id.player_score_tv;
      TextView playerScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (playerScoreTv == null) {
        break missingId;
      }

      id = R.id.player_title_tv;
      TextView playerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleTv == null) {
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

      id = R.id.theme_avatar_iv;
      ImageView themeAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (themeAvatarIv == null) {
        break missingId;
      }

      id = R.id.theme_nickname_tv;
      TextView themeNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (themeNicknameTv == null) {
        break missingId;
      }

      id = R.id.theme_rl;
      RelativeLayout themeRl = ViewBindings.findChildViewById(rootView, id);
      if (themeRl == null) {
        break missingId;
      }

      id = R.id.theme_score_tv;
      TextView themeScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (themeScoreTv == null) {
        break missingId;
      }

      id = R.id.theme_title_tv;
      TextView themeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTv == null) {
        break missingId;
      }

      id = R.id.view_low_score;
      View viewLowScore = ViewBindings.findChildViewById(rootView, id);
      if (viewLowScore == null) {
        break missingId;
      }

      // Last of the 28 lookups. Reaching the return below therefore means every required id
      // resolved.
      id = R.id.view_low_score1;
      View viewLowScore1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLowScore1 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a NestedScrollView.
      // The arguments are passed positionally in the constructor's declared order.
      return new TogetherPlayRhythmScoreBottomSheetDialogLayoutBinding((NestedScrollView) rootView,
          bottomDrumRl, cardTogetherRhythmAd, closeIv, ivRhythmResultAd, logPlayer, logPlayerRl,
          playIv, playerAvatarIv, playerLl, playerNicknameTv, playerRl, playerScoreTv, playerTitleTv,
          restartLl, rhythmHighSecondWb, rhythmHighWb, rhythmLowWb, rhythmPlayerView, scoreTitleTv,
          scoreTv, sheetTitleTv, themeAvatarIv, themeNicknameTv, themeRl, themeScoreTv,
          themeTitleTv, viewLowScore, viewLowScore1);
    }
    // Only reached through break. getResourceName converts the int id to its package:type/entry
    // name for the message, and it throws Resources.NotFoundException for an id these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means inflate and bind either return a binding with every field set or
    // throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
