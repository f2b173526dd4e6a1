/*
 * Binds the rhythm edit/delete dialog layout, a LinearLayout root with four text views. bind finds
 * them by ID and either builds the binding or throws naming the first one missing. inflate is the
 * usual way in.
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

public final class RhythmEditDeleteDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTips;

  @NonNull
  public final TextView contentTv;

  /**
   * Stores the views directly; bind is what checks that they were found.
   */
  public RhythmEditDeleteDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull TextView contentTips,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTips = contentTips;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhythmEditDeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmEditDeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root. Attaching, when asked,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.rhythm_edit_delete_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmEditDeleteDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cancel_tv, confirm_tv, content_tips, content_tv. The first null breaks out with
    // id set to its ID, and no later view is searched.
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

      id = R.id.content_tips;
      TextView contentTips = ViewBindings.findChildViewById(rootView, id);
      if (contentTips == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Casts the root, so rootView must be a LinearLayout.
      return new RhythmEditDeleteDialogLayoutBinding((LinearLayout) rootView, cancelTv, confirmTv,
          contentTips, contentTv);
    }
    // For example, if only content_tips is absent, id is R.id.content_tips and the message ends
    // with a name of the form package:id/content_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
