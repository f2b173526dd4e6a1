/*
 * View binding for the guide video controller layout. The inflate overloads expand the layout and
 * hand its root to bind. bind finds the close and title text views, the total text view and the
 * loading progress bar, and stores them with the root RelativeLayout. If one of the four is
 * absent, bind throws instead of returning a partial binding.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class GuideVideoControllerLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalTv;

  public GuideVideoControllerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeTv, @NonNull ProgressBar loading, @NonNull TextView titleTv,
      @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.loading = loading;
    this.titleTv = titleTv;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout parameters can be resolved. Attaching is
    // done separately so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.guide_video_controller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideVideoControllerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Lookups follow the order close, loading, title, total. The first missing view in that order
    // is the one reported.
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new GuideVideoControllerLayoutBinding((RelativeLayout) rootView, closeTv, loading,
          titleTv, totalTv);
    }
    // The ID left in id after the break is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
