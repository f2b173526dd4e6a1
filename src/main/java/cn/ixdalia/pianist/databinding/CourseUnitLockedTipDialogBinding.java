/*
 * Binds the locked-unit tip dialog layout: a root LinearLayout with a card tip TextView and a done
 * TextView. Both inflate overloads create the view tree from the layout resource and then call
 * bind. Bind resolves each child by id and builds the instance only when both are found. Otherwise
 * it throws a NullPointerException carrying the first missing resource name.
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

public final class CourseUnitLockedTipDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardTipTv;

  @NonNull
  public final TextView doneTv;

  public CourseUnitLockedTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTipTv, @NonNull TextView doneTv) {
    this.rootView = rootView;
    this.cardTipTv = cardTipTv;
    this.doneTv = doneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseUnitLockedTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag: the root stays detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseUnitLockedTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching. The following addView attaches the root
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_unit_locked_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseUnitLockedTipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // card_tip_tv is tried first. If it is missing, id still holds its value at the break, so it
    // is the one reported and done_tv is not searched.
    missingId: {
      id = R.id.card_tip_tv;
      TextView cardTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTipTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new CourseUnitLockedTipDialogBinding((LinearLayout) rootView, cardTipTv, doneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
