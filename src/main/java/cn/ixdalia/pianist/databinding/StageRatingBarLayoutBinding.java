/*
 * Binds the stage rating bar layout, whose root LinearLayout is itself the rating layout, so no
 * child lookup by id takes place.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixdalia.pianist.R;

public final class StageRatingBarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout ratingLayout;

  public StageRatingBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ratingLayout) {
    this.rootView = rootView;
    this.ratingLayout = ratingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageRatingBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageRatingBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.stage_rating_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageRatingBarLayoutBinding bind(@NonNull View rootView) {
    // With no child to find, a null root is the only failure checked here, and it is reported with
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ratingLayout and rootView end up as the same object; both fields refer to the root.
    LinearLayout ratingLayout = (LinearLayout) rootView;

    return new StageRatingBarLayoutBinding((LinearLayout) rootView, ratingLayout);
  }
}
