/*
 * Binds the stage share card layout: a RelativeLayout root with eight required children. These are
 * text views for a nickname, score, honor, bubble titles and sheet title, two cover images and an
 * inner content container. bind looks them up one by one in a fixed order and stops at the first
 * miss, so the thrown message names only that id even if several are absent. Both inflate
 * overloads inflate detached and then call bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class StageShareCardLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bubbleTitlesTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView honorTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final RelativeLayout shareCardContent;

  @NonNull
  public final ImageView sheetCoverIv;

  @NonNull
  public final TextView sheetTitleTv;

  public StageShareCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bubbleTitlesTv, @NonNull ImageView coverIv, @NonNull TextView honorTv,
      @NonNull TextView nickNameTv, @NonNull TextView scoreTv,
      @NonNull RelativeLayout shareCardContent, @NonNull ImageView sheetCoverIv,
      @NonNull TextView sheetTitleTv) {
    this.rootView = rootView;
    this.bubbleTitlesTv = bubbleTitlesTv;
    this.coverIv = coverIv;
    this.honorTv = honorTv;
    this.nickNameTv = nickNameTv;
    this.scoreTv = scoreTv;
    this.shareCardContent = shareCardContent;
    this.sheetCoverIv = sheetCoverIv;
    this.sheetTitleTv = sheetTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageShareCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageShareCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.stage_share_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageShareCardLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup; after a break it identifies the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.bubble_titles_tv;
      TextView bubbleTitlesTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitlesTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.honor_tv;
      TextView honorTv = ViewBindings.findChildViewById(rootView, id);
      if (honorTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      // findChildViewById searches only under this root, so another layout reusing score_tv does
      // not affect this lookup.
      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.share_card_content;
      // Found as a RelativeLayout; if the view with this id is of another type, the assignment
      // fails with ClassCastException.
      RelativeLayout shareCardContent = ViewBindings.findChildViewById(rootView, id);
      if (shareCardContent == null) {
        break missingId;
      }

      id = R.id.sheet_cover_iv;
      ImageView sheetCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (sheetCoverIv == null) {
        break missingId;
      }

      id = R.id.sheet_title_tv;
      TextView sheetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so a swap
      // would compile and still wire the wrong views.
      return new StageShareCardLayoutBinding((RelativeLayout) rootView, bubbleTitlesTv, coverIv,
          honorTv, nickNameTv, scoreTv, shareCardContent, sheetCoverIv, sheetTitleTv);
    }
    // For example, if cover_iv is absent, bubble_titles_tv passes, the cover_iv lookup breaks, id
    // still holds cover_iv's value, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
