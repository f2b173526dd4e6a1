/*
 * Binds a dialog layout whose LinearLayout root holds three TextViews named content, confirm and
 * cancel. The inflate overloads create the tree and pass it to bind. bind looks each id up in turn
 * and either builds the binding with all three views or throws, naming the first one it could not
 * find.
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

public final class PermissionDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  public PermissionDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run cancel, confirm, content, and each null breaks out of the labelled block with id
   * still set to the failing lookup. Example: if confirm_tv is absent, the exception names
   * confirm_tv and content_tv is never searched. A view that has the right id but another class
   * fails the generic assignment with ClassCastException instead.
   */
  @NonNull
  public static PermissionDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new PermissionDialogLayoutBinding((LinearLayout) rootView, cancelTv, confirmTv,
          contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
