/*
 * Looks up the close, background and QR image views of a dialog layout and bundles them with its
 * LinearLayout root. inflate always routes through bind, which either returns a complete holder or
 * throws naming the first id it could not find.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * View-binding holder for R.layout.together_play_dialog_layout: close button, background and QR image.
 */
public final class TogetherPlayDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivInviteBg;

  @NonNull
  public final ImageView ivInviteClose;

  @NonNull
  public final ImageView ivInviteQr;

  public TogetherPlayDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInviteBg, @NonNull ImageView ivInviteClose, @NonNull ImageView ivInviteQr) {
    this.rootView = rootView;
    this.ivInviteBg = ivInviteBg;
    this.ivInviteClose = ivInviteClose;
    this.ivInviteQr = ivInviteQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TogetherPlayDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TogetherPlayDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, but attaching is done separately
    // with addView. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.together_play_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TogetherPlayDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order close, background, QR decides which id is reported when several views are
    // absent.
    missingId: {
      id = R.id.iv_invite_close;
      ImageView ivInviteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteClose == null) {
        break missingId;
      }

      id = R.id.iv_invite_bg;
      ImageView ivInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteBg == null) {
        break missingId;
      }

      id = R.id.iv_invite_qr;
      ImageView ivInviteQr = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteQr == null) {
        break missingId;
      }

      // The arguments follow the constructor's order (bg, close, qr), not the lookup order.
      return new TogetherPlayDialogLayoutBinding((LinearLayout) rootView, ivInviteBg, ivInviteClose, ivInviteQr);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
