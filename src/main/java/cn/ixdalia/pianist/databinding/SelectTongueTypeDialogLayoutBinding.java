/*
 * Wraps the select_tongue_type_dialog_layout resource: a LinearLayout root holding the
 * ll_tongue_type_13 and ll_tongue_type_15 containers and the tv_title text view. Inflation through
 * either inflate overload ends in bind, which resolves all three children once and hands them to
 * the constructor, so holders can use the fields directly.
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
 * A view binding class for the select_tongue_type_dialog_layout.
 */
public final class SelectTongueTypeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llTongueType13;

  @NonNull
  public final LinearLayout llTongueType15;

  @NonNull
  public final TextView tvTitle;

  public SelectTongueTypeDialogLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llTongueType13, @NonNull LinearLayout llTongueType15,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.llTongueType13 = llTongueType13;
    this.llTongueType15 = llTongueType15;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectTongueTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to build layout params from, so
    // the view gets them only when it is later added somewhere, for example to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTongueTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_tongue_type_dialog_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTongueTypeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in order and the first absent one stops the lookup; for example, if
    // ll_tongue_type_15 is missing, tv_title is never searched and the error names
    // ll_tongue_type_15.
    missingId: {
      id = R.id.ll_tongue_type_13;
      LinearLayout llTongueType13 = ViewBindings.findChildViewById(rootView, id);
      if (llTongueType13 == null) {
        break missingId;
      }

      id = R.id.ll_tongue_type_15;
      LinearLayout llTongueType15 = ViewBindings.findChildViewById(rootView, id);
      if (llTongueType15 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting assumes rootView itself is a LinearLayout.
      return new SelectTongueTypeDialogLayoutBinding((LinearLayout) rootView, llTongueType13,
          llTongueType15, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
