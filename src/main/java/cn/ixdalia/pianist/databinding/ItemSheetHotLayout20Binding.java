/*
 * Binds the second variant of the hot-sheet item layout by resolving four views once and exposing
 * them as final fields: the cover image, the image's container, the title text and the star text.
 * Inflation always goes through bind, which checks the four ids in a fixed order and throws with
 * the name of the first one absent from the view tree. Field names differ from the layout ids:
 * image is iv, imageContainer is iv_rl, sheetTitle is sheet_tv and starStr is tv_star_str.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ItemSheetHotLayout20Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView starStr;

  /**
   * Parameter names follow the layout ids while the fields use longer names. The mapping is
   * positional, so reordering arguments would silently swap same-typed views such as the two
   * TextViews.
   */
  public ItemSheetHotLayout20Binding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout ivRl, @NonNull TextView sheetTv, @NonNull TextView tvStarStr) {
    this.rootView = rootView;
    this.image = iv;
    this.imageContainer = ivRl;
    this.sheetTitle = sheetTv;
    this.starStr = tvStarStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetHotLayout20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetHotLayout20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it
    // yet. Attaching happens explicitly below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_sheet_hot_layout2_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetHotLayout20Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_rl;
      RelativeLayout ivRl = ViewBindings.findChildViewById(rootView, id);
      if (ivRl == null) {
        break missingId;
      }

      id = R.id.sheet_tv;
      TextView sheetTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetTv == null) {
        break missingId;
      }

      id = R.id.tv_star_str;
      TextView tvStarStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStarStr == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ItemSheetHotLayout20Binding((RelativeLayout) rootView, iv, ivRl, sheetTv,
          tvStarStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
