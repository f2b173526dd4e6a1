/*
 * Binds a card layout with a RelativeLayout root and six required child views, one of them a
 * nested RelativeLayout. inflate builds the view tree from its resource and passes the root to
 * bind. bind looks each id up below the root in field order. It throws on the first one missing,
 * or returns a binding whose fields all reference views in that same tree.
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

/**
 * Fields are final and set once by the constructor; getRoot returns the root that bind searched.
 */
public final class StageGameShareCardLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cover_iv;

  @NonNull
  public final TextView honor_tv;

  @NonNull
  public final TextView nick_name_tv;

  @NonNull
  public final TextView score_tv;

  /**
   * A nested container separate from rootView, found by id below the root like every other child.
   */
  @NonNull
  public final RelativeLayout share_card_content;

  @NonNull
  public final TextView top_title_tv;

  public StageGameShareCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cover_iv, @NonNull TextView honor_tv, @NonNull TextView nick_name_tv,
      @NonNull TextView score_tv, @NonNull RelativeLayout share_card_content,
      @NonNull TextView top_title_tv) {
    this.rootView = rootView;
    this.cover_iv = cover_iv;
    this.honor_tv = honor_tv;
    this.nick_name_tv = nick_name_tv;
    this.score_tv = score_tv;
    this.share_card_content = share_card_content;
    this.top_title_tv = top_title_tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageGameShareCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageGameShareCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind casts. When
    // attachToParent is true the root is added to parent manually, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.stage_game_share_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageGameShareCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block, and id still holds the id that failed.
    missingId: {
      id = R.id.cover_iv;
      ImageView cover_iv = ViewBindings.findChildViewById(rootView, id);
      if (cover_iv == null) {
        break missingId;
      }

      id = R.id.honor_tv;
      TextView honor_tv = ViewBindings.findChildViewById(rootView, id);
      if (honor_tv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nick_name_tv = ViewBindings.findChildViewById(rootView, id);
      if (nick_name_tv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView score_tv = ViewBindings.findChildViewById(rootView, id);
      if (score_tv == null) {
        break missingId;
      }

      id = R.id.share_card_content;
      RelativeLayout share_card_content = ViewBindings.findChildViewById(rootView, id);
      if (share_card_content == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView top_title_tv = ViewBindings.findChildViewById(rootView, id);
      if (top_title_tv == null) {
        break missingId;
      }

      // Only reached when all six lookups returned views; the cast requires the layout root to be
      // a RelativeLayout.
      return new StageGameShareCardLayoutBinding((RelativeLayout) rootView, cover_iv, honor_tv,
          nick_name_tv, score_tv, share_card_content, top_title_tv);
    }
    // For example, if cover_iv through score_tv are found but share_card_content is not, id is
    // R.id.share_card_content, and top_title_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
