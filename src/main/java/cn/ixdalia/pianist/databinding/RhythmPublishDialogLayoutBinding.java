/*
 * Binds the rhythm publish dialog layout, so callers get typed references to its root LinearLayout
 * and four text views without id lookups. Either inflate method creates the tree and ends in bind;
 * bind can also be called directly on an existing tree. bind treats all four views as required. It
 * checks them in field order and throws on the first one absent, so a returned binding always has
 * every field set.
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

public final class RhythmPublishDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTips;

  @NonNull
  public final TextView contentTv;

  /**
   * Assigns fields in declaration order and performs no validation. A direct caller could pass
   * nulls that bind would have rejected.
   */
  public RhythmPublishDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull TextView contentTips,
      @NonNull TextView contentTv) {
    this.root = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTips = contentTips;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RhythmPublishDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmPublishDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The add happens separately below.
    View root = inflater.inflate(R.layout.rhythm_publish_dialog_layout, parent, false);
    if (attachToParent) {
      // Runs only when requested, and then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmPublishDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookup order is cancel_tv, confirm_tv, content_tips, content_tv. For example, if only
    // content_tips is missing, the first two succeed, id is left at content_tips, and the loop
    // breaks there.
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

      // Every required view was found. rootView must still be a LinearLayout for this cast to
      // succeed.
      return new RhythmPublishDialogLayoutBinding((LinearLayout) rootView, cancelTv, confirmTv,
          contentTips, contentTv);
    }
    // Builds the error text from the resource name of the id that failed, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
