/*
 * Binds the rhythm-create dialog layout: a LinearLayout root holding a Banner from the
 * com.youth.banner library and two text views. inflate creates the layout, and bind checks that
 * all three children exist before building the binding.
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

import com.youth.banner.Banner;

public final class RhythmCreateDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A library view type, looked up with the same generic findChildViewById as the platform
   * widgets.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView tvKnown;

  public RhythmCreateDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView contentTv, @NonNull TextView tvKnown) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentTv = contentTv;
    this.tvKnown = tvKnown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhythmCreateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmCreateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout's own root (attachToRoot false) keeps bind searching this layout rather
    // than parent.
    View root = inflater.inflate(R.layout.rhythm_create_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmCreateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      // The generic lookup result is cast on assignment, so a view with this ID but of another
      // type would fail here with ClassCastException.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // If tv_known is missing, id holds R.id.tv_known and the error names it.
      id = R.id.tv_known;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new RhythmCreateDialogLayoutBinding((LinearLayout) rootView, banner, contentTv,
          tvKnown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
