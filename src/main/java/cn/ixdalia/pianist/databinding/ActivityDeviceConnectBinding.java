/*
 * Gives typed access to the views of the activity_device_connect layout, so callers don't have to
 * look each one up again. A caller either inflates the layout through one of the two inflate
 * methods, which pass the new tree to bind, or hands an already inflated tree straight to bind.
 * bind looks up every required child by ID in a fixed order and builds the object only when all of
 * them are present. The first absent view ends the search and raises a NullPointerException that
 * names its ID. The resulting object just keeps what bind found, and getRoot returns the top view
 * of the tree.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * Implementing ViewBinding lets generic code reach the root view through getRoot without knowing
 * this concrete class.
 */
public final class ActivityDeviceConnectBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. A tree whose top view is another
   * type fails that cast with a ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final SwitchCompat connectTv;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final RelativeLayout deviceListLl;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final ConstraintLayout drumGuideLl;

  @NonNull
  public final ImageView drumIcon;

  @NonNull
  public final TextView drumTitle;

  @NonNull
  public final ConstraintLayout linear;

  @NonNull
  public final TextView noPermissionsTv;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ConstraintLayout pianoGuideLl;

  @NonNull
  public final ImageView pianoIcon;

  @NonNull
  public final TextView pianoTitle;

  @NonNull
  public final ImageView scanningDeviceFailIv;

  @NonNull
  public final RelativeLayout scanningDeviceFailRl;

  @NonNull
  public final RelativeLayout scanningDeviceRl;

  @NonNull
  public final TextView soundTips;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView userScreenTv;

  /**
   * Receives views already found by bind and stores them with no checks of its own. Code that
   * calls it directly must therefore supply non-null views itself.
   */
  public ActivityDeviceConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull SwitchCompat connectTv,
      @NonNull ConstraintLayout constraint, @NonNull RelativeLayout deviceListLl,
      @NonNull TextView deviceNameTv, @NonNull RecyclerView deviceRv,
      @NonNull ConstraintLayout drumGuideLl, @NonNull ImageView drumIcon,
      @NonNull TextView drumTitle, @NonNull ConstraintLayout linear,
      @NonNull TextView noPermissionsTv, @NonNull ProgressBar pb,
      @NonNull ConstraintLayout pianoGuideLl, @NonNull ImageView pianoIcon,
      @NonNull TextView pianoTitle, @NonNull ImageView scanningDeviceFailIv,
      @NonNull RelativeLayout scanningDeviceFailRl, @NonNull RelativeLayout scanningDeviceRl,
      @NonNull TextView soundTips, @NonNull NestedScrollView sv, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv, @NonNull TextView tvNoDevice, @NonNull TextView tvPermission,
      @NonNull TextView userScreenTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.connectTv = connectTv;
    this.constraint = constraint;
    this.deviceListLl = deviceListLl;
    this.deviceNameTv = deviceNameTv;
    this.deviceRv = deviceRv;
    this.drumGuideLl = drumGuideLl;
    this.drumIcon = drumIcon;
    this.drumTitle = drumTitle;
    this.linear = linear;
    this.noPermissionsTv = noPermissionsTv;
    this.pb = pb;
    this.pianoGuideLl = pianoGuideLl;
    this.pianoIcon = pianoIcon;
    this.pianoTitle = pianoTitle;
    this.scanningDeviceFailIv = scanningDeviceFailIv;
    this.scanningDeviceFailRl = scanningDeviceFailRl;
    this.scanningDeviceRl = scanningDeviceRl;
    this.soundTips = soundTips;
    this.sv = sv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvNoDevice = tvNoDevice;
    this.tvPermission = tvPermission;
    this.userScreenTv = userScreenTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container. The caller still has to place getRoot in a hierarchy, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so inflate returns the layout's own root rather than
    // the parent, and the attaching is done by hand below. With attachToParent true and parent
    // null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree goes through the same required-view
    // checks as a tree supplied from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnectBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID about to be searched. After a break it therefore
    // still holds the ID of the view that was not found, and the error message below is built from
    // it.
    int id;
    // A break anywhere in this labeled block skips the constructor call and falls through to the
    // error path after the block; only a run in which every lookup succeeds reaches the return.
    // For example, if device_rv is absent, the lookups from close_iv through device_name_tv
    // succeed, id becomes R.id.device_rv, and the break leaves with that value.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.connect_tv;
      SwitchCompat connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.device_list_ll;
      RelativeLayout deviceListLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceListLl == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_rv;
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      id = R.id.drum_guide_ll;
      ConstraintLayout drumGuideLl = ViewBindings.findChildViewById(rootView, id);
      if (drumGuideLl == null) {
        break missingId;
      }

      id = R.id.drum_icon;
      ImageView drumIcon = ViewBindings.findChildViewById(rootView, id);
      if (drumIcon == null) {
        break missingId;
      }

      id = R.id.drum_title;
      TextView drumTitle = ViewBindings.findChildViewById(rootView, id);
      if (drumTitle == null) {
        break missingId;
      }

      id = R.id.linear;
      ConstraintLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.no_permissions_tv;
      TextView noPermissionsTv = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsTv == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.piano_guide_ll;
      ConstraintLayout pianoGuideLl = ViewBindings.findChildViewById(rootView, id);
      if (pianoGuideLl == null) {
        break missingId;
      }

      id = R.id.piano_icon;
      ImageView pianoIcon = ViewBindings.findChildViewById(rootView, id);
      if (pianoIcon == null) {
        break missingId;
      }

      id = R.id.piano_title;
      TextView pianoTitle = ViewBindings.findChildViewById(rootView, id);
      if (pianoTitle == null) {
        break missingId;
      }

      id = R.id.scanning_device_fail_iv;
      ImageView scanningDeviceFailIv = ViewBindings.findChildViewById(rootView, id);
      if (scanningDeviceFailIv == null) {
        break missingId;
      }

      id = R.id.scanning_device_fail_rl;
      RelativeLayout scanningDeviceFailRl = ViewBindings.findChildViewById(rootView, id);
      if (scanningDeviceFailRl == null) {
        break missingId;
      }

      id = R.id.scanning_device_rl;
      RelativeLayout scanningDeviceRl = ViewBindings.findChildViewById(rootView, id);
      if (scanningDeviceRl == null) {
        break missingId;
      }

      id = R.id.sound_tips;
      TextView soundTips = ViewBindings.findChildViewById(rootView, id);
      if (soundTips == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.titleRl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.user_screen_tv;
      TextView userScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (userScreenTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and each local is non-null here
      // because every null case broke out earlier. The cast of rootView relies on the layout's top
      // element being a ConstraintLayout.
      return new ActivityDeviceConnectBinding((ConstraintLayout) rootView, closeIv, connectTv,
          constraint, deviceListLl, deviceNameTv, deviceRv, drumGuideLl, drumIcon, drumTitle,
          linear, noPermissionsTv, pb, pianoGuideLl, pianoIcon, pianoTitle, scanningDeviceFailIv,
          scanningDeviceFailRl, scanningDeviceRl, soundTips, sv, titleRl, titleTv, tvNoDevice,
          tvPermission, userScreenTv);
    }
    // getResourceName gives package:type/entry, so a missing close_iv reads like
    // "cn.ixdalia.pianist:id/close_iv". An ID absent from the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise of bind. A layout that
    // lacks a required view fails at bind time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
