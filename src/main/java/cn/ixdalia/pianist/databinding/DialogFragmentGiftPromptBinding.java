/*
 * Maps the nine child views of the dialog_fragment_gift_prompt layout, whose root is a ScrollView,
 * to final fields. Either inflate overload produces the tree and passes its root to bind. bind
 * searches for each child in a fixed order and either builds the binding from all of them or
 * throws a NullPointerException instead.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * Holds only view references fixed at construction; nothing here sets text, images or click
 * handling, so that is done on these views by whoever holds the binding.
 */
public final class DialogFragmentGiftPromptBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button actionBt;

  @NonNull
  public final Button actionLaterBt;

  @NonNull
  public final TextView afterSignTipTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView vipTimeTv;

  @NonNull
  public final TextView vipTitleTv;

  /**
   * Stores the views as given without checks; bind is the path that ensures each one is non-null.
   */
  public DialogFragmentGiftPromptBinding(@NonNull ScrollView rootView, @NonNull Button actionBt,
      @NonNull Button actionLaterBt, @NonNull TextView afterSignTipTv, @NonNull TextView descTv,
      @NonNull ImageView headIv, @NonNull TextView titleTv, @NonNull TextView userNameTv,
      @NonNull TextView vipTimeTv, @NonNull TextView vipTitleTv) {
    this.rootView = rootView;
    this.actionBt = actionBt;
    this.actionLaterBt = actionLaterBt;
    this.afterSignTipTv = afterSignTipTv;
    this.descTv = descTv;
    this.headIv = headIv;
    this.titleTv = titleTv;
    this.userNameTv = userNameTv;
    this.vipTimeTv = vipTimeTv;
    this.vipTitleTv = vipTitleTv;
  }

  /**
   * Returns the root typed as ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment.
   */
  @NonNull
  public static DialogFragmentGiftPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGiftPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is the layout root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_gift_prompt, parent, false);
    // A true flag requires a non-null parent; the root is then added with the layout params
    // computed during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGiftPromptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Failing lookups jump past the return with id left at the failed id; title_tv is searched
    // only within this root, so the same id name in other layouts does not interfere.
    missingId: {
      id = R.id.action_bt;
      Button actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.action_later_bt;
      Button actionLaterBt = ViewBindings.findChildViewById(rootView, id);
      if (actionLaterBt == null) {
        break missingId;
      }

      id = R.id.after_sign_tip_tv;
      TextView afterSignTipTv = ViewBindings.findChildViewById(rootView, id);
      if (afterSignTipTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.vip_time_tv;
      TextView vipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeTv == null) {
        break missingId;
      }

      id = R.id.vip_title_tv;
      TextView vipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView and throws ClassCastException otherwise.
      return new DialogFragmentGiftPromptBinding((ScrollView) rootView, actionBt, actionLaterBt,
          afterSignTipTv, descTv, headIv, titleTv, userNameTv, vipTimeTv, vipTitleTv);
    }
    // The name is resolved only on failure, so the success path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing head_iv gives "Missing required view with ID:
    // cn.ixdalia.pianist:id/head_iv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
