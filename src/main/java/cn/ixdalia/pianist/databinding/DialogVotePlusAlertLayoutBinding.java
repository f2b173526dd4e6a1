/*
 * Binds dialog_vote_plus_alert_layout, a LinearLayout root holding the content_tv, done_tv and
 * go_vip_center text views, and exposes them as final fields. Callers either inflate through one
 * of the two overloads or call bind on a root that is already inflated. Both routes check the
 * three ids in order and refuse to build a binding when any of them is missing.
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

public final class DialogVotePlusAlertLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView goVipCenter;

  /**
   * The public constructor takes the views as given and does not check that they sit beneath
   * rootView; only bind performs that check.
   */
  public DialogVotePlusAlertLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView doneTv, @NonNull TextView goVipCenter) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.doneTv = doneTv;
    this.goVipCenter = goVipCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root with its concrete LinearLayout type, narrowing the View type that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static DialogVotePlusAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVotePlusAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vote_plus_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVotePlusAlertLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.go_vip_center;
      // go_vip_center is the last lookup, so it is reported as missing only when content_tv and
      // done_tv were both found.
      TextView goVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (goVipCenter == null) {
        break missingId;
      }

      return new DialogVotePlusAlertLayoutBinding((LinearLayout) rootView, contentTv, doneTv,
          goVipCenter);
    }
    // The exception names the resource in package:type/entry form, for example
    // package:id/content_tv when the very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
