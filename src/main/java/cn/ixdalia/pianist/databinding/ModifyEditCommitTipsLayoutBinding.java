/*
 * Binds the modify_edit_commit_tips_layout resource, a LinearLayout root with a cancel TextView
 * and an edit-commit TextView, into public final fields. inflate builds the view tree detached,
 * optionally adds it to the parent, and passes the root to bind, which resolves both children and
 * throws NullPointerException naming whichever ID it could not find first.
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

public final class ModifyEditCommitTipsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView editCommitTv;

  public ModifyEditCommitTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView editCommitTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.editCommitTv = editCommitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyEditCommitTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyEditCommitTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_edit_commit_tips_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyEditCommitTipsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run cancel_tv then edit_commit_tv; a missing view breaks out with id naming it, so
    // if both are absent only cancel_tv is reported.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.edit_commit_tv;
      TextView editCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (editCommitTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; binding any other root type throws ClassCastException.
      return new ModifyEditCommitTipsLayoutBinding((LinearLayout) rootView, cancelTv, editCommitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
