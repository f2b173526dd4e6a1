/*
 * Wraps the item_sheet_new_layout2_0 layout, whose root must be a RelativeLayout, and keeps typed
 * references to that root and eleven of its child views. Both inflate overloads end in bind. bind
 * looks up every child by id in a fixed order and builds the instance only when all of them are
 * found. At the first id with no matching view it stops and throws a NullPointerException carrying
 * that id's resource name, so a layout that drops or renames a view fails at bind time rather than
 * on later use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ItemSheetNewLayout20Binding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind fills it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bothHandsTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView freeFlagIv;

  @NonNull
  public final LinearLayout freeLl;

  @NonNull
  public final ImageView imgCanSing;

  @NonNull
  public final ImageView imgHasRhythm;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final TextView rightHandsTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvStar;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees each
   * one is non-null.
   */
  public ItemSheetNewLayout20Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView bothHandsTv, @NonNull ImageView coverIv, @NonNull TextView freeFlagIv,
      @NonNull LinearLayout freeLl, @NonNull ImageView imgCanSing, @NonNull ImageView imgHasRhythm,
      @NonNull RelativeLayout ivRl, @NonNull TextView rightHandsTv, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv, @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.bothHandsTv = bothHandsTv;
    this.coverIv = coverIv;
    this.freeFlagIv = freeFlagIv;
    this.freeLl = freeLl;
    this.imgCanSing = imgCanSing;
    this.imgHasRhythm = imgHasRhythm;
    this.ivRl = ivRl;
    this.rightHandsTv = rightHandsTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetNewLayout20Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // comes back detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetNewLayout20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while a non-null
    // parent still supplies LayoutParams; attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_sheet_new_layout2_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetNewLayout20Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // The labeled block is left either by the return at its end or by a break, and after a break
    // id still holds whichever lookup failed.
    missingId: {
      // Checks run in field order and stop at the first miss, so if both both_hands_tv and tv_star
      // were absent, only both_hands_tv would be reported.
      id = R.id.both_hands_tv;
      // findChildViewById searches beneath rootView for the id and yields null when no view
      // matches.
      TextView bothHandsTv = ViewBindings.findChildViewById(rootView, id);
      if (bothHandsTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.free_flag_iv;
      TextView freeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (freeFlagIv == null) {
        break missingId;
      }

      id = R.id.free_ll;
      LinearLayout freeLl = ViewBindings.findChildViewById(rootView, id);
      if (freeLl == null) {
        break missingId;
      }

      id = R.id.img_can_sing;
      ImageView imgCanSing = ViewBindings.findChildViewById(rootView, id);
      if (imgCanSing == null) {
        break missingId;
      }

      id = R.id.img_has_rhythm;
      ImageView imgHasRhythm = ViewBindings.findChildViewById(rootView, id);
      if (imgHasRhythm == null) {
        break missingId;
      }

      id = R.id.iv_rl;
      RelativeLayout ivRl = ViewBindings.findChildViewById(rootView, id);
      if (ivRl == null) {
        break missingId;
      }

      id = R.id.right_hands_tv;
      TextView rightHandsTv = ViewBindings.findChildViewById(rootView, id);
      if (rightHandsTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemSheetNewLayout20Binding((RelativeLayout) rootView, bothHandsTv, coverIv,
          freeFlagIv, freeLl, imgCanSing, imgHasRhythm, ivRl, rightHandsTv, subTitleTv, titleTv,
          tvStar);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message points at
    // the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
