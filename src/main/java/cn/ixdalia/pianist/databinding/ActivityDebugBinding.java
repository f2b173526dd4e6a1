/*
 * Binds the debug screen's LinearLayout root and its eleven id-bearing views into one immutable
 * holder. inflate creates the layout and, if asked, adds it to the parent itself. Both paths end
 * in bind, which resolves the views one by one and either builds the holder or throws on the first
 * id it cannot find. getRoot returns the LinearLayout passed to the constructor.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to LinearLayout to
   * obtain it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final Button btnBleDebug;

  @NonNull
  public final RadioGroup environmentSettingRg;

  @NonNull
  public final Button leftHandLightBt;

  @NonNull
  public final EditText periodEt;

  @NonNull
  public final RadioButton releaseModeRb;

  @NonNull
  public final Button rightHandLightBt;

  @NonNull
  public final Button stopLightBt;

  @NonNull
  public final RadioButton testModeRb;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views exactly as bind resolved them; the constructor does no lookups or checks of
   * its own.
   */
  public ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull Button btnBleDebug, @NonNull RadioGroup environmentSettingRg,
      @NonNull Button leftHandLightBt, @NonNull EditText periodEt,
      @NonNull RadioButton releaseModeRb, @NonNull Button rightHandLightBt,
      @NonNull Button stopLightBt, @NonNull RadioButton testModeRb,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnBleDebug = btnBleDebug;
    this.environmentSettingRg = environmentSettingRg;
    this.leftHandLightBt = leftHandLightBt;
    this.periodEt = periodEt;
    this.releaseModeRb = releaseModeRb;
    this.rightHandLightBt = rightHandLightBt;
    this.stopLightBt = stopLightBt;
    this.testModeRb = testModeRb;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, and the parent only supplies layout
    // parameters. The optional add happens below, so inflate returns the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // throw. id always holds the last id attempted, so the message names the view that failed.
    missingId: {
      // Lookups run in field order, so the first missing view stops the search; if back_iv is
      // absent, none of the later ids are checked.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_ble_debug;
      Button btnBleDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnBleDebug == null) {
        break missingId;
      }

      id = R.id.environment_setting_rg;
      RadioGroup environmentSettingRg = ViewBindings.findChildViewById(rootView, id);
      if (environmentSettingRg == null) {
        break missingId;
      }

      id = R.id.left_hand_light_bt;
      Button leftHandLightBt = ViewBindings.findChildViewById(rootView, id);
      if (leftHandLightBt == null) {
        break missingId;
      }

      id = R.id.period_et;
      EditText periodEt = ViewBindings.findChildViewById(rootView, id);
      if (periodEt == null) {
        break missingId;
      }

      id = R.id.release_mode_rb;
      RadioButton releaseModeRb = ViewBindings.findChildViewById(rootView, id);
      if (releaseModeRb == null) {
        break missingId;
      }

      id = R.id.right_hand_light_bt;
      Button rightHandLightBt = ViewBindings.findChildViewById(rootView, id);
      if (rightHandLightBt == null) {
        break missingId;
      }

      id = R.id.stop_light_bt;
      Button stopLightBt = ViewBindings.findChildViewById(rootView, id);
      if (stopLightBt == null) {
        break missingId;
      }

      id = R.id.test_mode_rb;
      RadioButton testModeRb = ViewBindings.findChildViewById(rootView, id);
      if (testModeRb == null) {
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

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ActivityDebugBinding((LinearLayout) rootView, backIv, btnBleDebug,
          environmentSettingRg, leftHandLightBt, periodEt, releaseModeRb, rightHandLightBt,
          stopLightBt, testModeRb, titleRl, titleTv);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
