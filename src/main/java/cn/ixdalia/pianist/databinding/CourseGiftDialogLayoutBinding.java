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
 * Binds the course-gift dialog layout: a root LinearLayout holding content, done and go-study
 * TextViews. The inflate overloads build the view tree from the layout resource and hand its root
 * to bind. Bind resolves all three ids before calling the constructor. A missing view raises a
 * NullPointerException naming its id, so a returned instance always has every field set.
 */
public final class CourseGiftDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView goStudy;

  public CourseGiftDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView doneTv, @NonNull TextView goStudy) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.doneTv = doneTv;
    this.goStudy = goStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseGiftDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseGiftDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent is used only for layout params. The addView below
    // attaches the root on request and requires a non-null parent then.
    View root = inflater.inflate(R.layout.course_gift_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseGiftDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order is content_tv, done_tv, then go_study. For a layout with content_tv but no done_tv, id
    // stops at R.id.done_tv and go_study is skipped.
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

      id = R.id.go_study;
      TextView goStudy = ViewBindings.findChildViewById(rootView, id);
      if (goStudy == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new CourseGiftDialogLayoutBinding((LinearLayout) rootView, contentTv, doneTv,
          goStudy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
