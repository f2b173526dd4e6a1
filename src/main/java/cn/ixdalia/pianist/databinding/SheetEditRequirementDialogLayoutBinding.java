/*
 * Binds a layout whose LinearLayout root holds three required text views. inflate builds the tree
 * from the resource and hands the root to bind. bind looks the views up in the order done_tv,
 * eligible_tv, vip_tv and throws on the first one missing. Otherwise it returns a binding whose
 * fields are all non-null.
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
 * Every field is final and assigned once in the constructor; getRoot exposes the searched root.
 */
public final class SheetEditRequirementDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView done_tv;

  @NonNull
  public final TextView eligible_tv;

  @NonNull
  public final TextView vip_tv;

  public SheetEditRequirementDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView done_tv, @NonNull TextView eligible_tv, @NonNull TextView vip_tv) {
    this.rootView = rootView;
    this.done_tv = done_tv;
    this.eligible_tv = eligible_tv;
    this.vip_tv = vip_tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEditRequirementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEditRequirementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent; a
    // non-null parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_edit_requirement_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEditRequirementDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a failed check leaves it naming the view that was absent.
      id = R.id.done_tv;
      TextView done_tv = ViewBindings.findChildViewById(rootView, id);
      if (done_tv == null) {
        break missingId;
      }

      id = R.id.eligible_tv;
      TextView eligible_tv = ViewBindings.findChildViewById(rootView, id);
      if (eligible_tv == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      TextView vip_tv = ViewBindings.findChildViewById(rootView, id);
      if (vip_tv == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast requires a LinearLayout.
      return new SheetEditRequirementDialogLayoutBinding((LinearLayout) rootView, done_tv,
          eligible_tv, vip_tv);
    }
    // For example, if done_tv and eligible_tv exist but vip_tv does not, id is R.id.vip_tv here
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
