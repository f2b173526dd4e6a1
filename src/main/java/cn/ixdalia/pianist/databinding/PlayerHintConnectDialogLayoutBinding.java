/*
 * Binds a device connection hint dialog: a guide text, a connect container, a tip text, a device
 * select text and an option container under a RelativeLayout root. Both inflate overloads build
 * the tree and finish in bind. bind resolves the five children one by one and builds the binding
 * only if none is missing; otherwise it throws, naming the first missing view. Callers then reach
 * each view through its final field.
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

public final class PlayerHintConnectDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView connectGuideTv;

  @NonNull
  public final LinearLayout connectLl;

  @NonNull
  public final TextView connectTipTv;

  @NonNull
  public final TextView deviceSelectTv;

  @NonNull
  public final LinearLayout optionLl;

  public PlayerHintConnectDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectGuideTv, @NonNull LinearLayout connectLl,
      @NonNull TextView connectTipTv, @NonNull TextView deviceSelectTv,
      @NonNull LinearLayout optionLl) {
    this.rootView = rootView;
    this.connectGuideTv = connectGuideTv;
    this.connectLl = connectLl;
    this.connectTipTv = connectTipTv;
    this.deviceSelectTv = deviceSelectTv;
    this.optionLl = optionLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHintConnectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHintConnectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the parent only for layout params. When attachment is wanted, the
    // addView call below does it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.player_hint_connect_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHintConnectDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order connect_guide_tv, connect_ll, connect_tip_tv, device_select_tv,
    // then the option container. For example, a layout lacking connect_tip_tv passes two lookups
    // and throws on the third, and the last two are never searched.
    missingId: {
      id = R.id.connect_guide_tv;
      TextView connectGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (connectGuideTv == null) {
        break missingId;
      }

      id = R.id.connect_ll;
      LinearLayout connectLl = ViewBindings.findChildViewById(rootView, id);
      if (connectLl == null) {
        break missingId;
      }

      id = R.id.connect_tip_tv;
      TextView connectTipTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTipTv == null) {
        break missingId;
      }

      id = R.id.device_select_tv;
      TextView deviceSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectTv == null) {
        break missingId;
      }

      // The option container uses the same numeric literal id as in the colour bar dialog binding,
      // and it is looked up the same way.
      id = 2131363217;
      LinearLayout optionLl = ViewBindings.findChildViewById(rootView, id);
      if (optionLl == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeeded. The root cast throws if the inflated
      // root is not a RelativeLayout.
      return new PlayerHintConnectDialogLayoutBinding((RelativeLayout) rootView, connectGuideTv,
          connectLl, connectTipTv, deviceSelectTv, optionLl);
    }
    // Reached only via a break, so id is the id of the first view not found, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
