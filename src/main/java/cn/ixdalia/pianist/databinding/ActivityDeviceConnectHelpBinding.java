/*
 * Gives typed access to the views of the activity_device_connect_help layout, following the same
 * inflate-then-bind flow. bind fetches each required child by ID, builds the object only when all
 * are found, and otherwise throws a NullPointerException naming the first missing ID. getRoot
 * returns the top view of the tree, which is cast to RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;

/**
 * The stored fields are final and set once in the constructor, so the object reflects the views
 * present at bind time.
 */
public final class ActivityDeviceConnectHelpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the element with this ID may be of any view type without failing
   * the lookup.
   */
  @NonNull
  public final View bleBar;

  @NonNull
  public final RelativeLayout bleLl;

  @NonNull
  public final TextView bleTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ViewPager2 guideWayVp;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View usbBar;

  @NonNull
  public final RelativeLayout usbLl;

  @NonNull
  public final TextView usbTv;

  /**
   * Receives views already found by bind and performs no null checks of its own.
   */
  public ActivityDeviceConnectHelpBinding(@NonNull RelativeLayout rootView, @NonNull View bleBar,
      @NonNull RelativeLayout bleLl, @NonNull TextView bleTv, @NonNull ImageView closeIv,
      @NonNull ViewPager2 guideWayVp, @NonNull LinearLayout tabLl, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv, @NonNull View usbBar, @NonNull RelativeLayout usbLl,
      @NonNull TextView usbTv) {
    this.rootView = rootView;
    this.bleBar = bleBar;
    this.bleLl = bleLl;
    this.bleTv = bleTv;
    this.closeIv = closeIv;
    this.guideWayVp = guideWayVp;
    this.tabLl = tabLl;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.usbBar = usbBar;
    this.usbLl = usbLl;
    this.usbTv = usbTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the layout's own root comes back, and it is added by hand when
    // requested. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_connect_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnectHelpBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the missing view's ID.
    // Only a complete run, with all eleven child views found, reaches the constructor.
    missingId: {
      id = R.id.ble_bar;
      View bleBar = ViewBindings.findChildViewById(rootView, id);
      if (bleBar == null) {
        break missingId;
      }

      id = R.id.ble_ll;
      RelativeLayout bleLl = ViewBindings.findChildViewById(rootView, id);
      if (bleLl == null) {
        break missingId;
      }

      id = R.id.ble_tv;
      TextView bleTv = ViewBindings.findChildViewById(rootView, id);
      if (bleTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.guide_way_vp;
      ViewPager2 guideWayVp = ViewBindings.findChildViewById(rootView, id);
      if (guideWayVp == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      LinearLayout tabLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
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

      id = R.id.usb_bar;
      View usbBar = ViewBindings.findChildViewById(rootView, id);
      if (usbBar == null) {
        break missingId;
      }

      id = R.id.usb_ll;
      RelativeLayout usbLl = ViewBindings.findChildViewById(rootView, id);
      if (usbLl == null) {
        break missingId;
      }

      id = R.id.usb_tv;
      TextView usbTv = ViewBindings.findChildViewById(rootView, id);
      if (usbTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityDeviceConnectHelpBinding((RelativeLayout) rootView, bleBar, bleLl, bleTv,
          closeIv, guideWayVp, tabLl, titleRl, titleTv, usbBar, usbLl, usbTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, and the message
    // carries the resource name of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
