/*
 * Gives direct field access to the views of the device-connect dialog layout, so callers avoid
 * repeated view searches. Both inflate overloads build the tree from
 * dialog_fragment_device_connect and hand its root to bind. bind resolves each child id once, in a
 * fixed order, and passes the results to the constructor. A binding object therefore exists only
 * when every looked-up child was found; otherwise bind throws a NullPointerException instead. The
 * root must be a ConstraintLayout, and swipeBackLayout is that same root object rather than a
 * separate child.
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
 * Every field is final and assigned once in the constructor, so a binding keeps the views it was
 * created with; it holds no other state and does no work after bind.
 */
public final class DialogFragmentDeviceConnectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also passes this same object as
   * swipeBackLayout.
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

  /**
   * Found under the resource id pb, not under an id matching the field name.
   */
  @NonNull
  public final ProgressBar progressBar;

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

  /**
   * Found under the resource id sv.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not searched for as a child: bind casts the root itself, so this field and rootView refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout swipeBackLayout;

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

  public DialogFragmentDeviceConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull SwitchCompat connectTv,
      @NonNull ConstraintLayout constraint, @NonNull RelativeLayout deviceListLl,
      @NonNull TextView deviceNameTv, @NonNull RecyclerView deviceRv,
      @NonNull ConstraintLayout drumGuideLl, @NonNull ImageView drumIcon,
      @NonNull TextView drumTitle, @NonNull ConstraintLayout linear,
      @NonNull TextView noPermissionsTv, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout pianoGuideLl, @NonNull ImageView pianoIcon,
      @NonNull TextView pianoTitle, @NonNull ImageView scanningDeviceFailIv,
      @NonNull RelativeLayout scanningDeviceFailRl, @NonNull RelativeLayout scanningDeviceRl,
      @NonNull TextView soundTips, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout swipeBackLayout, @NonNull RelativeLayout titleRl,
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
    this.progressBar = progressBar;
    this.pianoGuideLl = pianoGuideLl;
    this.pianoIcon = pianoIcon;
    this.pianoTitle = pianoTitle;
    this.scanningDeviceFailIv = scanningDeviceFailIv;
    this.scanningDeviceFailRl = scanningDeviceFailRl;
    this.scanningDeviceRl = scanningDeviceRl;
    this.soundTips = soundTips;
    this.scrollView = scrollView;
    this.swipeBackLayout = swipeBackLayout;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvNoDevice = tvNoDevice;
    this.tvPermission = tvPermission;
    this.userScreenTv = userScreenTv;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type of the ViewBinding
   * interface so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes have no container to be resolved
   * against and the root is attached nowhere.
   */
  @NonNull
  public static DialogFragmentDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so the root's layout attributes become layout
   * params that fit that parent; attaching is handled separately below.
   */
  @NonNull
  public static DialogFragmentDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, and that root is what bind must start from.
    View root = inflater.inflate(R.layout.dialog_fragment_device_connect, parent, false);
    // With attachToParent true, parent must be non-null, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDeviceConnectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed, which the code
    // after the block turns into the message; only a full set of successful lookups reaches the
    // return inside.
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
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is used directly because the lookup searches the root's descendants, not the root
      // itself; this cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout, before the remaining lookups run.
      ConstraintLayout swipeBackLayout = (ConstraintLayout) rootView;

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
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

      // Arguments follow the constructor's parameter order exactly; the root appears twice, once
      // as rootView and once as swipeBackLayout.
      return new DialogFragmentDeviceConnectBinding((ConstraintLayout) rootView, closeIv,
          connectTv, constraint, deviceListLl, deviceNameTv, deviceRv, drumGuideLl, drumIcon,
          drumTitle, linear, noPermissionsTv, progressBar, pianoGuideLl, pianoIcon, pianoTitle,
          scanningDeviceFailIv, scanningDeviceFailRl, scanningDeviceRl, soundTips, scrollView,
          swipeBackLayout, titleRl, titleTv, tvNoDevice, tvPermission, userScreenTv);
    }
    // For example, a missing close_iv gives a name of the form cn.ixdalia.pianist:id/close_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name; throwing rather than
    // returning null means callers of bind and inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
