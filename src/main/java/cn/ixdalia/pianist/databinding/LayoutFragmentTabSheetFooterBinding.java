/*
 * View binding for layout_fragment_tab_sheet_footer. inflate builds the view tree and hands it to
 * bind, which looks up the two required children by id and throws if either is absent. The
 * resulting object keeps the root LinearLayout and those two children for direct access.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class LayoutFragmentTabSheetFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allSheetRl;

  @NonNull
  public final TextView allSheetTv;

  public LayoutFragmentTabSheetFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout allSheetRl, @NonNull TextView allSheetTv) {
    this.rootView = rootView;
    this.allSheetRl = allSheetRl;
    this.allSheetTv = allSheetTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentTabSheetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentTabSheetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added manually, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_fragment_tab_sheet_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentTabSheetFooterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so breaking out of the block names the child that was
    // missing.
    missingId: {
      id = R.id.all_sheet_rl;
      RelativeLayout allSheetRl = ViewBindings.findChildViewById(rootView, id);
      if (allSheetRl == null) {
        break missingId;
      }

      id = R.id.all_sheet_tv;
      TextView allSheetTv = ViewBindings.findChildViewById(rootView, id);
      if (allSheetTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutFragmentTabSheetFooterBinding((LinearLayout) rootView, allSheetRl,
          allSheetTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
