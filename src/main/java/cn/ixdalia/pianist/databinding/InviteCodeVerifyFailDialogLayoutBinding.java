/*
 * View binding for the invite code verification failure dialog. inflate expands the layout and
 * passes the root to bind. bind finds the ok and verify text views under the root LinearLayout and
 * returns them as final fields, or throws naming the first one it could not find.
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

public final class InviteCodeVerifyFailDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView verifyTv;

  public InviteCodeVerifyFailDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView okTv, @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.okTv = okTv;
    this.verifyTv = verifyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeVerifyFailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller attaches getRoot() to a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeVerifyFailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view manually if asked, so bind works on the
    // inflated root.
    View root = inflater.inflate(R.layout.invite_code_verify_fail_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeVerifyFailDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The ok view is checked before the verify view. If both are missing, only the ok ID is
    // reported.
    missingId: {
      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.verify_tv;
      TextView verifyTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new InviteCodeVerifyFailDialogLayoutBinding((LinearLayout) rootView, okTv, verifyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
