/*
 * Binds the rhythm pass dialog layout, which holds a root LinearLayout with two required text
 * views, so callers can reach them without id lookups. The inflate methods create the tree and
 * pass its root to bind. bind looks up both views and returns a binding only if both exist;
 * otherwise it throws and names the missing one.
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

public final class RhythmPassDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Copies the three views into fields with no checks. Non-null values are guaranteed only when
   * the object comes from bind.
   */
  public RhythmPassDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.root = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RhythmPassDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmPassDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent only shapes the root's layout
    // params, and the attach step below runs only on request.
    View root = inflater.inflate(R.layout.rhythm_pass_dialog_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmPassDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // tv_cancel is checked before tv_confirm. If both are missing, the error names tv_cancel.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the root to be a LinearLayout,
      // or ClassCastException is thrown.
      return new RhythmPassDialogLayoutBinding((LinearLayout) rootView, tvCancel, tvConfirm);
    }
    // The message carries the full package:id/entry name of the first required view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
