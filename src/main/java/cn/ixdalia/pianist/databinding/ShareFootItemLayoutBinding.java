/*
 * Binds a small footer layout with a RelativeLayout root. inflate builds the tree from its
 * resource and passes it to bind. bind looks up four required views below the root and throws,
 * naming the first one missing. Otherwise it returns a binding whose fields all hold non-null
 * views.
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

/**
 * Fields are final and set only by the constructor; getRoot returns the same root that bind
 * searched.
 */
public final class ShareFootItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView qr_iv;

  @NonNull
  public final ImageView qr_logo_iv;

  @NonNull
  public final TextView qr_sub_title_tv;

  @NonNull
  public final TextView qr_title_tv;

  public ShareFootItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qr_iv,
      @NonNull ImageView qr_logo_iv, @NonNull TextView qr_sub_title_tv,
      @NonNull TextView qr_title_tv) {
    this.rootView = rootView;
    this.qr_iv = qr_iv;
    this.qr_logo_iv = qr_logo_iv;
    this.qr_sub_title_tv = qr_sub_title_tv;
    this.qr_title_tv = qr_title_tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFootItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFootItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. When attachToParent is true
    // the view is added manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.share_foot_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFootItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block, with id still holding that view's
    // id, so the message names it.
    missingId: {
      id = R.id.qr_iv;
      ImageView qr_iv = ViewBindings.findChildViewById(rootView, id);
      if (qr_iv == null) {
        break missingId;
      }

      id = R.id.qr_logo_iv;
      ImageView qr_logo_iv = ViewBindings.findChildViewById(rootView, id);
      if (qr_logo_iv == null) {
        break missingId;
      }

      id = R.id.qr_sub_title_tv;
      TextView qr_sub_title_tv = ViewBindings.findChildViewById(rootView, id);
      if (qr_sub_title_tv == null) {
        break missingId;
      }

      id = R.id.qr_title_tv;
      TextView qr_title_tv = ViewBindings.findChildViewById(rootView, id);
      if (qr_title_tv == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ShareFootItemLayoutBinding((RelativeLayout) rootView, qr_iv, qr_logo_iv,
          qr_sub_title_tv, qr_title_tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
