/*
 * View binding for the invite code dialog layout. inflate expands the layout and bind resolves the
 * cancel text view, the code input field and the verify text view under the root LinearLayout.
 * Callers read the entered code from codeEt and attach click handling to the two text views
 * through these final fields. A missing view makes bind throw, so a returned binding always has
 * all three.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class InviteCodeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView verifyTv;

  public InviteCodeDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText codeEt, @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.codeEt = codeEt;
    this.verifyTv = verifyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is not attached anywhere and its layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to the parent only when asked, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.invite_code_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Lookups run cancel, code, verify. When several IDs are absent, only the first one in this
    // order appears in the exception.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.code_et;
      // Typed as EditText, so the view with this ID must be an EditText or a subclass, or the
      // assignment fails with ClassCastException.
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.verify_tv;
      TextView verifyTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new InviteCodeDialogLayoutBinding((LinearLayout) rootView, cancelTv, codeEt, verifyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
