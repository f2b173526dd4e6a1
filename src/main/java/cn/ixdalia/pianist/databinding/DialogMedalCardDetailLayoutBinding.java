/*
 * Binds the medal-card detail dialog layout: a LinearLayout root with a medal image and four
 * TextViews for the title, bottom title, share and unlock. inflate builds
 * R.layout.dialog_medal_card_detail_layout and hands the root to bind. bind looks up the five
 * views by id in declaration order and calls the constructor only when all are present.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogMedalCardDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unlock;

  /**
   * Four of the five views are TextViews, so a caller using this constructor directly must keep
   * the parameter order. Otherwise, for example, share and unlock would be swapped with no compile
   * error.
   */
  public DialogMedalCardDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTitleTv, @NonNull ImageView medalIv, @NonNull TextView shareTv,
      @NonNull TextView titleTv, @NonNull TextView unlockTv) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitleTv;
    this.medal = medalIv;
    this.share = shareTv;
    this.title = titleTv;
    this.unlock = unlockTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalCardDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalCardDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_medal_card_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalCardDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id holds the view being checked. Example: bottom_title_tv and medal_iv are found but
    // share_tv is missing. The block exits with id equal to R.id.share_tv, and title_tv and
    // unlock_tv are never looked up.
    missingId: {
      id = R.id.bottom_title_tv;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.medal_iv;
      ImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlock_tv;
      TextView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a LinearLayout for the cast
      // to succeed.
      return new DialogMedalCardDetailLayoutBinding((LinearLayout) rootView, bottomTitle, medal,
          share, title, unlock);
    }
    // Turns the stored id into its resource name, so the exception reports which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
