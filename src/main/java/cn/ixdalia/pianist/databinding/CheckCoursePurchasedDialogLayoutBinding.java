/*
 * Binds the course-purchased dialog layout by giving typed access to its content and done
 * TextViews under a root LinearLayout. Inflate builds the view tree from the layout resource and
 * passes the root to bind. Bind resolves both children by id. A missed lookup throws instead of
 * returning a partial binding, so both fields are non-null on every built instance.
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

public final class CheckCoursePurchasedDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView doneTv;

  public CheckCoursePurchasedDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView doneTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.doneTv = doneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckCoursePurchasedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag: the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckCoursePurchasedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false so the root takes the parent's layout params without being
    // added. The following addView attaches it, and with a true flag a null parent fails there.
    View root = inflater.inflate(R.layout.check_course_purchased_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckCoursePurchasedDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // content_tv is checked first. If both views are missing, the exception names content_tv and
    // done_tv is never looked up.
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

      return new CheckCoursePurchasedDialogLayoutBinding((LinearLayout) rootView, contentTv,
          doneTv);
    }
    // id holds whichever lookup failed last, so the message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
