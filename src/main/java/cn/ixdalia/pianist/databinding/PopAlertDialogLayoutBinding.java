/*
 * Binds the views of the pop_alert_dialog_layout resource: a LinearLayout root with cancel text,
 * content text, an icon image and ok text. inflate creates the tree, and bind resolves the four
 * children by id in that order. bind then returns a binding or throws, naming the first id that
 * had no matching child.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class PopAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView okTv;

  public PopAlertDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull TextView okTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is inflated detached and gets no layout params from a container.
   */
  @NonNull
  public static PopAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView keeps the returned root the
    // dialog's LinearLayout. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pop_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is cancel, content, icon, ok. If the icon and ok views are both absent, the
    // message names the icon id because it is checked first.
    missingId: {
      // The cancel and ok views are looked up with numeric id literals rather than R.id fields.
      // The failure message still resolves them through getResourceName.
      id = 2131362081;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = 2131363205;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // All four children are non-null at this point, and the root must be a LinearLayout or the
      // cast throws.
      return new PopAlertDialogLayoutBinding((LinearLayout) rootView, cancelTv, contentTv, iconIv,
          okTv);
    }
    // id is whichever value was assigned before the failing lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
