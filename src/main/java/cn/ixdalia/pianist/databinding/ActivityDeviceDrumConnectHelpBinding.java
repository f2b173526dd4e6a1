/*
 * Holds typed references to the 26 id'd views of the activity_edit_sheet_finger-free layout
 * activity_device_drum_connect_help, plus its RelativeLayout root, so callers reach each view as a
 * field instead of looking it up again. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up every child id in a fixed order and then calls
 * the constructor, which only stores the views. Because every field is final and set once, a
 * binding reflects the tree as it was when bind ran.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.video.MuteVideoView;

public final class ActivityDeviceDrumConnectHelpBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found below it by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout connectHelpLl;

  @NonNull
  public final ConstraintLayout connectStepLayout;

  @NonNull
  public final TextView deviceConnectStateTv;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final RelativeLayout deviceStateRl;

  @NonNull
  public final TextView deviceStateTv;

  @NonNull
  public final MuteVideoView helpVideo;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView openPianoIv;

  @NonNull
  public final TextView pianoConnectTv;

  @NonNull
  public final TextView pianoOnTv;

  @NonNull
  public final ImageView previousIv;

  @NonNull
  public final ImageView scanningDeviceFailIv;

  @NonNull
  public final TextView step1Tv;

  @NonNull
  public final TextView step2Tv;

  @NonNull
  public final TextView step3Tv;

  @NonNull
  public final RelativeLayout stepRl;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final RelativeLayout videoGuideRl;

  @NonNull
  public final TextView videoGuideTv;

  public ActivityDeviceDrumConnectHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull LinearLayout connectHelpLl,
      @NonNull ConstraintLayout connectStepLayout, @NonNull TextView deviceConnectStateTv,
      @NonNull RecyclerView deviceRv, @NonNull RelativeLayout deviceStateRl,
      @NonNull TextView deviceStateTv, @NonNull MuteVideoView helpVideo, @NonNull View line1,
      @NonNull View line2, @NonNull ImageView nextIv, @NonNull ImageView openPianoIv,
      @NonNull TextView pianoConnectTv, @NonNull TextView pianoOnTv, @NonNull ImageView previousIv,
      @NonNull ImageView scanningDeviceFailIv, @NonNull TextView step1Tv, @NonNull TextView step2Tv,
      @NonNull TextView step3Tv, @NonNull RelativeLayout stepRl, @NonNull TextView tipTv,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv, @NonNull TextView tvPermission,
      @NonNull RelativeLayout videoGuideRl, @NonNull TextView videoGuideTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.connectHelpLl = connectHelpLl;
    this.connectStepLayout = connectStepLayout;
    this.deviceConnectStateTv = deviceConnectStateTv;
    this.deviceRv = deviceRv;
    this.deviceStateRl = deviceStateRl;
    this.deviceStateTv = deviceStateTv;
    this.helpVideo = helpVideo;
    this.line1 = line1;
    this.line2 = line2;
    this.nextIv = nextIv;
    this.openPianoIv = openPianoIv;
    this.pianoConnectTv = pianoConnectTv;
    this.pianoOnTv = pianoOnTv;
    this.previousIv = previousIv;
    this.scanningDeviceFailIv = scanningDeviceFailIv;
    this.step1Tv = step1Tv;
    this.step2Tv = step2Tv;
    this.step3Tv = step3Tv;
    this.stepRl = stepRl;
    this.tipTv = tipTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvPermission = tvPermission;
    this.videoGuideRl = videoGuideRl;
    this.videoGuideTv = videoGuideTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDrumConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDrumConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and returns the root itself rather than the parent; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_device_drum_connect_help, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first miss; the order decides only which id
   * the exception names. Example: if both step2_tv and tip_tv are absent, the step2_tv check
   * breaks out first, and the message names step2_tv.
   */
  @NonNull
  public static ActivityDeviceDrumConnectHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets each null check jump out with id still holding the failed resource,
    // so one throw site below serves all 26 lookups.
    missingId: {
      id = R.id.close_iv;
      // findChildViewById searches only rootView's descendants, not rootView itself, and returns
      // null when no view carries the id.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.connect_help_ll;
      LinearLayout connectHelpLl = ViewBindings.findChildViewById(rootView, id);
      if (connectHelpLl == null) {
        break missingId;
      }

      id = R.id.connect_step_layout;
      ConstraintLayout connectStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStepLayout == null) {
        break missingId;
      }

      id = R.id.device_connect_state_tv;
      TextView deviceConnectStateTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectStateTv == null) {
        break missingId;
      }

      id = R.id.device_rv;
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      id = R.id.device_state_rl;
      RelativeLayout deviceStateRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateRl == null) {
        break missingId;
      }

      id = R.id.device_state_tv;
      TextView deviceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateTv == null) {
        break missingId;
      }

      id = R.id.help_video;
      // The cast to MuteVideoView comes from the generic return type, so a view of another class
      // under this id throws ClassCastException at this assignment.
      MuteVideoView helpVideo = ViewBindings.findChildViewById(rootView, id);
      if (helpVideo == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.open_piano_iv;
      ImageView openPianoIv = ViewBindings.findChildViewById(rootView, id);
      if (openPianoIv == null) {
        break missingId;
      }

      id = R.id.piano_connect_tv;
      TextView pianoConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (pianoConnectTv == null) {
        break missingId;
      }

      id = R.id.piano_on_tv;
      TextView pianoOnTv = ViewBindings.findChildViewById(rootView, id);
      if (pianoOnTv == null) {
        break missingId;
      }

      id = R.id.previous_iv;
      ImageView previousIv = ViewBindings.findChildViewById(rootView, id);
      if (previousIv == null) {
        break missingId;
      }

      id = R.id.scanning_device_fail_iv;
      ImageView scanningDeviceFailIv = ViewBindings.findChildViewById(rootView, id);
      if (scanningDeviceFailIv == null) {
        break missingId;
      }

      id = R.id.step1_tv;
      TextView step1Tv = ViewBindings.findChildViewById(rootView, id);
      if (step1Tv == null) {
        break missingId;
      }

      id = R.id.step2_tv;
      TextView step2Tv = ViewBindings.findChildViewById(rootView, id);
      if (step2Tv == null) {
        break missingId;
      }

      id = R.id.step3_tv;
      TextView step3Tv = ViewBindings.findChildViewById(rootView, id);
      if (step3Tv == null) {
        break missingId;
      }

      id = R.id.step_rl;
      RelativeLayout stepRl = ViewBindings.findChildViewById(rootView, id);
      if (stepRl == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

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

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.video_guide_rl;
      RelativeLayout videoGuideRl = ViewBindings.findChildViewById(rootView, id);
      if (videoGuideRl == null) {
        break missingId;
      }

      id = R.id.video_guide_tv;
      TextView videoGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (videoGuideTv == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the root passed in must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new ActivityDeviceDrumConnectHelpBinding((RelativeLayout) rootView, closeIv,
          connectHelpLl, connectStepLayout, deviceConnectStateTv, deviceRv, deviceStateRl,
          deviceStateTv, helpVideo, line1, line2, nextIv, openPianoIv, pianoConnectTv, pianoOnTv,
          previousIv, scanningDeviceFailIv, step1Tv, step2Tv, step3Tv, stepRl, tipTv, titleRl,
          titleTv, tvPermission, videoGuideRl, videoGuideTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
