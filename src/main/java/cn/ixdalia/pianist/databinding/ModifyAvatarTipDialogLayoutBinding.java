/*
 * Binds the modify_avatar_tip_dialog_layout resource, whose LinearLayout root holds three
 * TextViews and one ImageView, into public final fields. Inflation without a parent delegates to
 * the three-argument inflate, which inflates detached, attaches to the parent only when asked, and
 * then runs bind. bind checks the four children in a fixed order (cancel, content, icon,
 * sub-content) and throws naming the first absent ID, so that order decides which ID is reported
 * when several are missing.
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

public final class ModifyAvatarTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView subContentTv;

  public ModifyAvatarTipDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView contentTv, @NonNull ImageView iconIv,
      @NonNull TextView subContentTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.subContentTv = subContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyAvatarTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyAvatarTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout parameters at this point.
    View root = inflater.inflate(R.layout.modify_avatar_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyAvatarTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A null result jumps past the return to the throw with id left at the failed lookup; for
    // example, a layout lacking both icon_iv and sub_content_tv reports icon_iv.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.sub_content_tv;
      TextView subContentTv = ViewBindings.findChildViewById(rootView, id);
      if (subContentTv == null) {
        break missingId;
      }

      return new ModifyAvatarTipDialogLayoutBinding((LinearLayout) rootView, cancelTv, contentTv,
          iconIv, subContentTv);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
