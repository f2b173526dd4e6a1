/*
 * Binds vip_privilege_dialog_layout, exposing a content text, two action texts and a flag
 * ImageView under a LinearLayout root. inflate loads the layout and delegates to bind, which
 * requires all four ids to resolve and otherwise throws naming the first one absent. The fields
 * are final, so a binding always refers to the views found when it was bound.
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

public final class VipPrivilegeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * content_tv is also used by the upload-withdraw dialog layout, so both share one R.id constant.
   * Each binding searches only under its own root, so the shared name causes no mix-up.
   */
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView goVipCenter;

  @NonNull
  public final ImageView vipFlagIv;

  public VipPrivilegeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView doneTv, @NonNull TextView goVipCenter,
      @NonNull ImageView vipFlagIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.doneTv = doneTv;
    this.goVipCenter = goVipCenter;
    this.vipFlagIv = vipFlagIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPrivilegeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a window or parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPrivilegeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_privilege_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPrivilegeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that could
    // not be found. For instance, a layout missing go_vip_center passes the first two checks and
    // throws for go_vip_center.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.go_vip_center;
      TextView goVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (goVipCenter == null) {
        break missingId;
      }

      id = R.id.vip_flag_iv;
      ImageView vipFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (vipFlagIv == null) {
        break missingId;
      }

      return new VipPrivilegeDialogLayoutBinding((LinearLayout) rootView, contentTv, doneTv,
          goVipCenter, vipFlagIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
