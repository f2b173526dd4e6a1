/*
 * Holds typed references to the views of the share-card dialog layout, so callers need not repeat
 * id lookups. Both inflate methods build the tree from R.layout.dialog_fragment_share_card_layout
 * and pass its root to bind. bind looks up sixteen descendant views by id in a fixed order and
 * calls the constructor only when all of them are found. Every field is final, so a binding always
 * refers to the one tree it was built from, and each inflate call makes a new tree and a new
 * binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pp.player.LogPlayerView;

public final class DialogFragmentShareCardLayoutBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts the given view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bottomTitles;

  @NonNull
  public final TextView bubbleTitles;

  @NonNull
  public final ImageView cover;

  /**
   * This is an application-defined view type. The view with id log_player must be a LogPlayerView,
   * or assigning the lookup result fails with a ClassCastException.
   */
  @NonNull
  public final LogPlayerView logPlayer;

  @NonNull
  public final RelativeLayout logPlayerLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView longPressText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView play;

  @NonNull
  public final CardView playerLogInfo;

  @NonNull
  public final ImageView playerSkin;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final TextView qrSubTitle;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Stores the views as passed, in parameter order. Several parameters share a type, so swapping
   * two TextViews would still compile but would bind the wrong views. bind keeps the correct
   * order.
   */
  public DialogFragmentShareCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomTitlesTv, @NonNull TextView bubbleTitlesTv, @NonNull ImageView coverIv,
      @NonNull LogPlayerView logPlayer, @NonNull RelativeLayout logPlayerRl,
      @NonNull ImageView logoIv, @NonNull TextView longPressTv, @NonNull TextView nicknameTv,
      @NonNull ImageView playIv, @NonNull CardView playerLogInfo, @NonNull ImageView playerSkinIv,
      @NonNull ImageView qrIv, @NonNull TextView qrSubTitleTv, @NonNull TextView shareTv,
      @NonNull TextView sheetTitleTv, @NonNull RelativeLayout userInfoRl) {
    this.rootView = rootView;
    this.bottomTitles = bottomTitlesTv;
    this.bubbleTitles = bubbleTitlesTv;
    this.cover = coverIv;
    this.logPlayer = logPlayer;
    this.logPlayerLayout = logPlayerRl;
    this.logo = logoIv;
    this.longPressText = longPressTv;
    this.nickname = nicknameTv;
    this.play = playIv;
    this.playerLogInfo = playerLogInfo;
    this.playerSkin = playerSkinIv;
    this.qr = qrIv;
    this.qrSubTitle = qrSubTitleTv;
    this.share = shareTv;
    this.sheetTitle = sheetTitleTv;
    this.userInfoLayout = userInfoRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout params from a container, so the caller
   * decides where getRoot() is added.
   */
  @NonNull
  public static DialogFragmentShareCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while attaching is done on the next line. parent must not be null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_share_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose descendants carry all sixteen ids, including a tree inflated elsewhere.
   * Views are checked in declaration order, and the first absent one stops binding.
   */
  @NonNull
  public static DialogFragmentShareCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before the lookup, so on break the variable already names the
    // missing view. Example: bottom_titles_tv and bubble_titles_tv exist but cover_iv does not.
    // The block exits with id equal to R.id.cover_iv, and only that name is reported, even if
    // later views are also missing.
    missingId: {
      id = R.id.bottom_titles_tv;
      TextView bottomTitles = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitles == null) {
        break missingId;
      }

      id = R.id.bubble_titles_tv;
      TextView bubbleTitles = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitles == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.log_player;
      LogPlayerView logPlayer = ViewBindings.findChildViewById(rootView, id);
      if (logPlayer == null) {
        break missingId;
      }

      id = R.id.log_player_rl;
      RelativeLayout logPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (logPlayerLayout == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.long_press_tv;
      TextView longPressText = ViewBindings.findChildViewById(rootView, id);
      if (longPressText == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.player_log_info;
      CardView playerLogInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerLogInfo == null) {
        break missingId;
      }

      id = R.id.player_skin_iv;
      ImageView playerSkin = ViewBindings.findChildViewById(rootView, id);
      if (playerSkin == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qr_sub_title_tv;
      TextView qrSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrSubTitle == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sheet_title_tv;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.user_info_rl;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogFragmentShareCardLayoutBinding((RelativeLayout) rootView, bottomTitles,
          bubbleTitles, cover, logPlayer, logPlayerLayout, logo, longPressText, nickname, play,
          playerLogInfo, playerSkin, qr, qrSubTitle, share, sheetTitle, userInfoLayout);
    }
    // Converts the numeric id into its resource name in package:type/entry form, so in the example
    // above the message ends in id/cover_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
