/*
 * Wraps the setting_reset_dialog_layout resource, whose LinearLayout root holds the done_tv and
 * okTv text views. Both inflate overloads hand the inflated root to bind, which resolves each
 * child once so dialog code can read the fields directly. bind throws a NullPointerException
 * naming the first id not found.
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

/**
 * A view binding class for the setting_reset_dialog_layout.
 */
public final class SettingResetDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView okTv;

  public SettingResetDialogLayoutBinding(@NonNull LinearLayout root, @NonNull TextView doneTv,
      @NonNull TextView okTv) {
    this.root = root;
    this.doneTv = doneTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingResetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingResetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attachment, when requested, happens through the
    // explicit addView call, so the return value stays this layout's root.
    View root = inflater.inflate(R.layout.setting_reset_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingResetDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // done_tv is checked before okTv; if both are missing, only done_tv is reported.
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // Assumes rootView is a LinearLayout.
      return new SettingResetDialogLayoutBinding((LinearLayout) rootView, doneTv, okTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
