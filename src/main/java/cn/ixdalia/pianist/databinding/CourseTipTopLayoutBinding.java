/*
 * Binds the course tip header layout, whose root is a RelativeLayout holding a course title
 * TextView and a tip TextView. Inflate creates the views from the layout resource and passes the
 * root to bind. Bind finds both children by id. If either is absent, it throws a
 * NullPointerException naming the first missing id instead of building the instance.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class CourseTipTopLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView courseTitleTv;

  @NonNull
  public final TextView tipTv;

  public CourseTipTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView courseTitleTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.courseTitleTv = courseTitleTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseTipTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseTipTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching it. The addView below does that
    // when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.course_tip_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseTipTopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // course_title_tv is checked before tip_tv. If both are absent, the message names
    // course_title_tv.
    missingId: {
      id = R.id.course_title_tv;
      TextView courseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Unlike the dialog bindings, this cast requires the root to be a RelativeLayout; a
      // LinearLayout root would throw ClassCastException here.
      return new CourseTipTopLayoutBinding((RelativeLayout) rootView, courseTitleTv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
