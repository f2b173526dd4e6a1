/*
 * Wraps the title, message and done text views of a tip dialog layout together with its
 * LinearLayout root. inflate builds the view tree and hands it to bind, which looks up each child
 * by id and throws if any is absent.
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
 * View-binding holder for R.layout.tip_message_dialog_layout: title, message and done button.
 */
public final class TipMessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  public TipMessageDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView doneTv, @NonNull TextView messageTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only to get layout params, then added by hand so both
    // inflate paths run the same bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tip_message_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipMessageDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order title_tv, message_tv, done_tv. The first one absent is
    // reported, and the views after it are never searched.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      // The constructor takes done, message, title, which is the reverse of the lookup order, so
      // keep these arguments aligned with the constructor's parameters when editing.
      return new TipMessageDialogLayoutBinding((LinearLayout) rootView, doneTv, messageTv, titleTv);
    }
    // getResourceName gives the full resource name of the id that was not found, for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
