/*
 * Gives typed access to 29 views of the together_play_piano_score_bottom_sheet_dialog_layout
 * layout and to its root. Either inflate overload inflates that layout, attaches it to a parent if
 * asked, then hands the root to bind. bind looks up each required id in a fixed order and calls
 * the constructor only when all of them are found. The first missing id stops the lookups and is
 * reported in a NullPointerException. Every field is final and set once, so each binding keeps the
 * views that existed when bind ran.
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

public final class TogetherPlayPianoScoreBottomSheetDialogLayoutBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the view it is given to NestedScrollView, so
   * this is the same object the caller passed in.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Each public final field below holds the view that bind found under the matching R.id. None is
   * ever reassigned, so a field still points to its original view even if the tree is rebuilt
   * later.
   */
  @NonNull
  public final RelativeLayout bottomDrumRl;

  @NonNull
  public final CardView cardTogetherPianoAd;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView ivRhythmResultAd;

  @NonNull
  public final LinearLayout llPianoScore;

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

  /**
   * Declared only as View, so bind accepts any view class at state_bar. Callers must cast before
   * using subclass methods.
   */
  @NonNull
  public final View stateBar;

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

  @NonNull
  public final View viewLowScore;

  public TogetherPlayPianoScoreBottomSheetDialogLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bottomDrumRl, @NonNull CardView cardTogetherPianoAd,
      @NonNull ImageView closeIv, @NonNull ImageView ivRhythmResultAd,
      @NonNull LinearLayout llPianoScore, @NonNull LogPlayerView logPlayer,
      @NonNull RelativeLayout logPlayerRl, @NonNull ImageView playIv,
      @NonNull ImageView playerAvatarIv, @NonNull RelativeLayout playerLl,
      @NonNull TextView playerNicknameTv, @NonNull RelativeLayout playerRl,
      @NonNull TextView playerScoreTv, @NonNull TextView playerTitleTv,
      @NonNull LinearLayout restartLl, @NonNull RhythmWaveButton rhythmHighSecondWb,
      @NonNull RhythmWaveButton rhythmHighWb, @NonNull RhythmWaveButton rhythmLowWb,
      @NonNull GLRhythmPlayerView rhythmPlayerView, @NonNull TextView scoreTitleTv,
      @NonNull TextView scoreTv, @NonNull TextView sheetTitleTv, @NonNull View stateBar,
      @NonNull ImageView themeAvatarIv, @NonNull TextView themeNicknameTv,
      @NonNull RelativeLayout themeRl, @NonNull TextView themeScoreTv,
      @NonNull TextView themeTitleTv, @NonNull View viewLowScore) {
    this.rootView = rootView;
    this.bottomDrumRl = bottomDrumRl;
    this.cardTogetherPianoAd = cardTogetherPianoAd;
    this.closeIv = closeIv;
    this.ivRhythmResultAd = ivRhythmResultAd;
    this.llPianoScore = llPianoScore;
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
    this.stateBar = stateBar;
    this.themeAvatarIv = themeAvatarIv;
    this.themeNicknameTv = themeNicknameTv;
    this.themeRl = themeRl;
    this.themeScoreTv = themeScoreTv;
    this.themeTitleTv = themeTitleTv;
    this.viewLowScore = viewLowScore;
  }

  /**
   * Returns the NestedScrollView captured at construction. Through the ViewBinding contract, this
   * is the single view callers add to a container or show.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's XML layout params are
   * not resolved against any container and nothing is attached.
   */
  @NonNull
  public static TogetherPlayPianoScoreBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params. Because attachToRoot is
   * false, the inflater never adds the view itself.
   */
  @NonNull
  public static TogetherPlayPianoScoreBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.together_play_piano_score_bottom_sheet_dialog_layout, parent, false);
    // Attaching happens before bind runs, so if bind throws, the root is already a child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TogetherPlayPianoScoreBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the error path after the block can still read the
    // id that was being looked up when a lookup failed.
    int id;
    // Any failed lookup leaves this block through break, skipping the constructor call. The block
    // can only end normally through its return, so the code after it runs only on failure.
    missingId: {
      id = R.id.bottom_drum_rl;
      // findChildViewById is generic, so the cast to RelativeLayout happens at this assignment. A
      // view of another class under this id throws ClassCastException here, not at some later use.
      RelativeLayout bottomDrumRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrumRl == null) {
        // Stops at the first missing view. id still holds R.id.bottom_drum_rl, and none of the
        // later lookups run.
        break missingId;
      }

      id = R.id.card_together_piano_ad;
      CardView cardTogetherPianoAd = ViewBindings.findChildViewById(rootView, id);
      if (cardTogetherPianoAd == null) {
        break missingId;
      }

      // Example: bottom_drum_rl and card_together_piano_ad are found but close_iv is absent. The
      // lookup returns null and break leaves id as R.id.close_iv, so the exception names close_iv
      // even if views further down are also missing.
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

      id = R.id.ll_piano_score;
      LinearLayout llPianoScore = ViewBindings.findChildViewById(rootView, id);
      if (llPianoScore == null) {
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

      id = R.id.state_bar;
      // stateBar is typed View, so this lookup only fails when no view carries the id, never
      // because of its class.
      View stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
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

      // Reached only after all 29 lookups succeed. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView, and the arguments must follow the constructor's
      // parameter order.
      return new TogetherPlayPianoScoreBottomSheetDialogLayoutBinding((NestedScrollView) rootView,
          bottomDrumRl, cardTogetherPianoAd, closeIv, ivRhythmResultAd, llPianoScore, logPlayer,
          logPlayerRl, playIv, playerAvatarIv, playerLl, playerNicknameTv, playerRl, playerScoreTv,
          playerTitleTv, restartLl, rhythmHighSecondWb, rhythmHighWb, rhythmLowWb, rhythmPlayerView,
          scoreTitleTv, scoreTv, sheetTitleTv, stateBar, themeAvatarIv, themeNicknameTv, themeRl,
          themeScoreTv, themeTitleTv, viewLowScore);
    }
    // Runs only after a break. getResources().getResourceName turns the numeric id into its
    // package:type/entry name, and it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
