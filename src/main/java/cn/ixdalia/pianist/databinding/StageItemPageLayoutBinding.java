/*
 * Binds the stage item page layout: a FrameLayout root holding one HorizontalRecyclerView. inflate
 * always builds the view detached and adds it to the parent only on request. bind then finds the
 * recycler by id and throws a NullPointerException naming that id if it is absent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.HorizontalRecyclerView;

public final class StageItemPageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HorizontalRecyclerView stageRv;

  public StageItemPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalRecyclerView stageRv) {
    this.rootView = rootView;
    this.stageRv = stageRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageItemPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageItemPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it;
    // addView then attaches the root once, and needs a non-null parent.
    View root = inflater.inflate(R.layout.stage_item_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageItemPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stage_rv;
      HorizontalRecyclerView stageRv = ViewBindings.findChildViewById(rootView, id);
      if (stageRv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new StageItemPageLayoutBinding((FrameLayout) rootView, stageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
