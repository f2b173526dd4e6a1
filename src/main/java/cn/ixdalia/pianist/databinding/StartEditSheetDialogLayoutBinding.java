/*
 * Finds the start-edit and cancel text views in an inflated dialog layout and keeps them with its
 * LinearLayout root, throwing if either view is absent. Both inflate overloads end in bind, which
 * does the lookups.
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
 * View-binding holder for R.layout.start_edit_sheet_dialog_layout: the start-editing and cancel buttons.
 */
public final class StartEditSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView startEditTv;

  public StartEditSheetDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv, @NonNull TextView startEditTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.startEditTv = startEditTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartEditSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartEditSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the root take layout params from it.
    // Adding the root afterwards keeps a single path through bind. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.start_edit_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartEditSheetDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block returns on success. Each break leaves id holding the first view not found,
    // looked up in the order start_edit_tv, then cancel_tv.
    missingId: {
      id = R.id.start_edit_tv;
      TextView startEditTv = ViewBindings.findChildViewById(rootView, id);
      if (startEditTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new StartEditSheetDialogLayoutBinding((LinearLayout) rootView, cancelTv, startEditTv);
    }
    // Turns the id into its resource name so the exception names the missing view. If both views
    // are absent, start_edit_tv is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
