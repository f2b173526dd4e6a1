/*
 * Binds a failure dialog layout made of a cancel text, a content text and a background image under
 * a LinearLayout root. Either inflate overload ends in bind, which checks the three children in a
 * fixed order and builds the binding only if every one is present.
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

public final class PlayTogetherFailedDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView ivInviteBg;

  public PlayTogetherFailedDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView contentTv, @NonNull ImageView ivInviteBg) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentTv = contentTv;
    this.ivInviteBg = ivInviteBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayTogetherFailedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayTogetherFailedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root by itself. With attachToParent true, the addView call below
    // adds the root to parent, so a non-null parent is needed in that case.
    View root = inflater.inflate(R.layout.play_together_failed_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayTogetherFailedDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first null. If both cancel_btn and iv_invite_bg are missing, only
    // cancel_btn is reported, because the search never reaches the later id.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iv_invite_bg;
      ImageView ivInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteBg == null) {
        break missingId;
      }

      // Every child is non-null at this point, which matches the NonNull fields the constructor
      // fills.
      return new PlayTogetherFailedDialogLayoutBinding((LinearLayout) rootView, cancelBtn,
          contentTv, ivInviteBg);
    }
    // Reached only through a break, with id still holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
