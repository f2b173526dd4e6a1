/*
 * Binds the fragment_base_sheet_detail_type layout, whose ConstraintLayout root must contain eight
 * children: three ImageViews, a POPEmptyView, a RelativeLayout, a LinearLayout, a TextView and a
 * RecyclerView. The inflate overloads build the view tree and pass it to bind. bind checks every
 * child in declaration order and returns a holder only when all eight exist; otherwise it throws,
 * naming the first missing id. Callers then reach the views directly through the final fields and
 * use getRoot to place the tree.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.POPEmptyView;

public final class FragmentBaseSheetDetailTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightPlayImage;

  @NonNull
  public final ImageView rightVipTagImage;

  public FragmentBaseSheetDetailTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull POPEmptyView emptyView,
      @NonNull RelativeLayout headLayout, @NonNull LinearLayout topLayout,
      @NonNull TextView nicknameText, @NonNull RecyclerView recyclerView,
      @NonNull ImageView rightPlayImage, @NonNull ImageView rightVipTagImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.emptyView = emptyView;
    this.headLayout = headLayout;
    this.topLayout = topLayout;
    this.nicknameText = nicknameText;
    this.recyclerView = recyclerView;
    this.rightPlayImage = rightPlayImage;
    this.rightVipTagImage = rightVipTagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSheetDetailTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSheetDetailTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and the view is added manually below. A true attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_base_sheet_detail_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSheetDetailTypeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Eight lookups run in sequence, each setting id before searching. For example, if the header
    // layout is missing, the avatar and empty view already found are discarded, and id is left at
    // R.id.layout_head for the message. Reordering these steps changes which missing view gets
    // reported first.
    missingId: {
      id = 2131361958;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362343;
      POPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131363123;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = 2131363398;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_play_iv;
      ImageView rightPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (rightPlayImage == null) {
        break missingId;
      }

      id = R.id.right_vip_tag_iv;
      ImageView rightVipTagImage = ViewBindings.findChildViewById(rootView, id);
      if (rightVipTagImage == null) {
        break missingId;
      }

      // Only reached once all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentBaseSheetDetailTypeBinding((ConstraintLayout) rootView, avatarImage,
          emptyView, headLayout, topLayout, nicknameText, recyclerView, rightPlayImage,
          rightVipTagImage);
    }
    // Turns the failing numeric id back into its resource name so the NullPointerException
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
