/*
 * Binds edit_commit_tips_layout, a LinearLayout root with the cancel_tv, countdown_tv and
 * edit_commit_tv text views, into final fields. Inflating always goes through bind, which looks
 * the three ids up in that order. It throws naming the first one absent, so a returned binding
 * always holds all three views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class EditCommitTipsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final TextView editCommitTv;

  public EditCommitTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView countdownTv, @NonNull TextView editCommitTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.countdownTv = countdownTv;
    this.editCommitTv = editCommitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCommitTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the branch that calls addView on
    // the parent is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCommitTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_commit_tips_layout, parent, false);
    // With attachToParent true, parent must be non-null. The root is added carrying the
    // LayoutParams the inflater generated from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCommitTipsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.edit_commit_tv;
      TextView editCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (editCommitTv == null) {
        break missingId;
      }

      return new EditCommitTipsLayoutBinding((LinearLayout) rootView, cancelTv, countdownTv,
          editCommitTv);
    }
    // Example: if cancel_tv is found but countdown_tv is missing, id is R.id.countdown_tv when the
    // block is left. The message then names package:id/countdown_tv, even if edit_commit_tv is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
