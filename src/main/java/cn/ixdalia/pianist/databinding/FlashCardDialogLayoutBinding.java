/*
 * Binds flash_card_dialog_layout, a ConstraintLayout root holding one image view and six text
 * views, into final fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the seven ids in a fixed order and builds the binding only when every one is
 * found; otherwise it throws naming the first id absent. Each instance keeps references to a
 * single inflated tree.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class FlashCardDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final ImageView cardIv;

  @NonNull
  public final TextView cardNameTv;

  @NonNull
  public final TextView cardSubTitleTv;

  @NonNull
  public final TextView cardTipTv;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final TextView laterTv;

  public FlashCardDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionTv, @NonNull ImageView cardIv, @NonNull TextView cardNameTv,
      @NonNull TextView cardSubTitleTv, @NonNull TextView cardTipTv, @NonNull TextView cardTitleTv,
      @NonNull TextView laterTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.cardIv = cardIv;
    this.cardNameTv = cardNameTv;
    this.cardSubTitleTv = cardSubTitleTv;
    this.cardTipTv = cardTipTv;
    this.cardTitleTv = cardTitleTv;
    this.laterTv = laterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflate because the inflater would then return the parent, not the
    // card root that bind expects. The optional parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.flash_card_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.action_tv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.card_iv;
      ImageView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      id = R.id.card_name_tv;
      TextView cardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTv == null) {
        break missingId;
      }

      // The id keeps its mixed case, card_subTitle_tv, as the resource is named. The lookup
      // matches the generated R.id constant, not the cardSubTitleTv field name.
      id = R.id.card_subTitle_tv;
      TextView cardSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitleTv == null) {
        break missingId;
      }

      id = R.id.card_tip_tv;
      TextView cardTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTipTv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.later_tv;
      TextView laterTv = ViewBindings.findChildViewById(rootView, id);
      if (laterTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type fails
      // here with ClassCastException even after every lookup has succeeded.
      return new FlashCardDialogLayoutBinding((ConstraintLayout) rootView, actionTv, cardIv,
          cardNameTv, cardSubTitleTv, cardTipTv, cardTitleTv, laterTv);
    }
    // Example: with action_tv and card_iv present but card_name_tv absent, id holds
    // R.id.card_name_tv at the break. The message reads "Missing required view with ID: " followed
    // by package:id/card_name_tv, and the four later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
