/*
 * Binds the header of the sheet library list: a LinearLayout root holding a RelativeLayout, an
 * image, a nested RecyclerView and a title text. Inflation never attaches inside inflate itself;
 * the root is optionally added to the parent afterwards and then passed to bind. bind resolves the
 * four children by id in order and throws, naming the first id that is absent. Fields use longer
 * names than the layout ids, for instance freeLayout for free_rl and recycler for recyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ItemSheetLibRecyclerViewHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout freeLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored positionally with no checks; only bind guarantees that each one is a real
   * child of the root.
   */
  public ItemSheetLibRecyclerViewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout freeRl, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.freeLayout = freeRl;
    this.image = imageView;
    this.recycler = recyclerView;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetLibRecyclerViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetLibRecyclerViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root, so bind can cast it
    // to LinearLayout. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_sheet_lib_recycler_view_header, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetLibRecyclerViewHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.free_rl;
      RelativeLayout freeRl = ViewBindings.findChildViewById(rootView, id);
      if (freeRl == null) {
        break missingId;
      }

      // imageView and recyclerView are camel-case ids, unlike the snake-case free_rl and tv_title,
      // so renaming them in the layout changes these R.id references.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ItemSheetLibRecyclerViewHeaderBinding((LinearLayout) rootView, freeRl, imageView,
          recyclerView, tvTitle);
    }
    // For example, if the RecyclerView is missing, id still holds R.id.recyclerView, so the
    // message names it and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
