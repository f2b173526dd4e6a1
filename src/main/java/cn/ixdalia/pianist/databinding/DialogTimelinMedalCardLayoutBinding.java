/*
 * Binds the dialog_timelin_medal_card_layout layout, a LinearLayout root with seven views found by
 * id, so callers reach those views through final fields instead of repeated lookups. Both inflate
 * overloads end in bind, which looks up every required view in a fixed order and then either
 * builds the binding or throws naming the first id it could not find. The fields are set once in
 * the constructor, so each instance stays tied to one inflated view tree.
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

public final class DialogTimelinMedalCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView bottomTitleTv;

  @NonNull
  public final ImageView medalIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unlockTimeTv;

  @NonNull
  public final ImageView vipTagIv;

  public DialogTimelinMedalCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarIv, @NonNull TextView bottomTitleTv, @NonNull ImageView medalIv,
      @NonNull TextView nicknameTv, @NonNull TextView titleTv, @NonNull TextView unlockTimeTv,
      @NonNull ImageView vipTagIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomTitleTv = bottomTitleTv;
    this.medalIv = medalIv;
    this.nicknameTv = nicknameTv;
    this.titleTv = titleTv;
    this.unlockTimeTv = unlockTimeTv;
    this.vipTagIv = vipTagIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimelinMedalCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimelinMedalCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the new root. The parent is still passed so the root gets LayoutParams generated by that
    // parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_timelin_medal_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimelinMedalCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById searches the views beneath rootView and returns null instead of throwing
      // when the id is absent, which is what each null check relies on.
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTv == null) {
        break missingId;
      }

      id = R.id.medal_iv;
      ImageView medalIv = ViewBindings.findChildViewById(rootView, id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unlock_time_tv;
      TextView unlockTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockTimeTv == null) {
        break missingId;
      }

      id = R.id.vip_tag_iv;
      ImageView vipTagIv = ViewBindings.findChildViewById(rootView, id);
      if (vipTagIv == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type fails
      // here with ClassCastException even after all seven lookups succeed.
      return new DialogTimelinMedalCardLayoutBinding((LinearLayout) rootView, avatarIv,
          bottomTitleTv, medalIv, nicknameTv, titleTv, unlockTimeTv, vipTagIv);
    }
    // Example: if avatar_iv and bottom_title_tv are found but medal_iv is not, id still holds
    // R.id.medal_iv, so the message ends in that resource's full name of the form
    // package:id/medal_iv. Views checked after it are never reported, even if they are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
