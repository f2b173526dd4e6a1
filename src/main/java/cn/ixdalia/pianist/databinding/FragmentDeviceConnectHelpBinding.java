/*
 * Holds typed references to twenty-one views of fragment_device_connect_help. They include a
 * RecyclerView, the app's MuteVideoView, several layout containers, two plain View instances, and
 * many text and image views. No bindable variables are declared. The inflate overloads and bind
 * all go through ViewDataBinding with this layout id, and the subclass they create fills the
 * constructor from the views it found.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.video.MuteVideoView;

public abstract class FragmentDeviceConnectHelpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectHelpLl;

  /**
   * Typed as ConstraintLayout, so the layout must use the AndroidX constraint layout class at this
   * id.
   */
  @NonNull
  public final ConstraintLayout connectStepLayout;

  @NonNull
  public final TextView deviceConnectStateTv;

  /**
   * Only the view is exposed; the adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final RelativeLayout deviceStateRl;

  @NonNull
  public final TextView deviceStateTv;

  /**
   * MuteVideoView is this app's own class, so the layout must declare that exact type for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final MuteVideoView helpVideo;

  /**
   * line1 and line2 are typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView openPianoIv;

  @NonNull
  public final TextView pianoConnectTv;

  @NonNull
  public final TextView pianoOnTv;

  @NonNull
  public final ImageView scanningDeviceFailIv;

  /**
   * The three step text views are separate fields; nothing here orders or groups them.
   */
  @NonNull
  public final TextView step1Tv;

  @NonNull
  public final TextView step2Tv;

  @NonNull
  public final TextView step3Tv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final RelativeLayout videoGuideRl;

  @NonNull
  public final TextView videoGuideTv;

  /**
   * Parameters are in alphabetical order of field name, so deviceConnectStateTv precedes deviceRv
   * and tvNext precedes tvPermission. The subclass must cast its slots in this same order, or
   * views of the same type would be wired to the wrong fields.
   */
  public FragmentDeviceConnectHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout connectHelpLl, ConstraintLayout connectStepLayout,
      TextView deviceConnectStateTv, RecyclerView deviceRv, RelativeLayout deviceStateRl,
      TextView deviceStateTv, MuteVideoView helpVideo, View line1, View line2, ImageView openPianoIv,
      TextView pianoConnectTv, TextView pianoOnTv, ImageView scanningDeviceFailIv, TextView step1Tv,
      TextView step2Tv, TextView step3Tv, TextView tipTv, TextView tvNext, TextView tvPermission,
      RelativeLayout videoGuideRl, TextView videoGuideTv) {
    // The local field count goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectHelpLl = connectHelpLl;
    this.connectStepLayout = connectStepLayout;
    this.deviceConnectStateTv = deviceConnectStateTv;
    this.deviceRv = deviceRv;
    this.deviceStateRl = deviceStateRl;
    this.deviceStateTv = deviceStateTv;
    this.helpVideo = helpVideo;
    this.line1 = line1;
    this.line2 = line2;
    this.openPianoIv = openPianoIv;
    this.pianoConnectTv = pianoConnectTv;
    this.pianoOnTv = pianoOnTv;
    this.scanningDeviceFailIv = scanningDeviceFailIv;
    this.step1Tv = step1Tv;
    this.step2Tv = step2Tv;
    this.step3Tv = step3Tv;
    this.tipTv = tipTv;
    this.tvNext = tvNext;
    this.tvPermission = tvPermission;
    this.videoGuideRl = videoGuideRl;
    this.videoGuideTv = videoGuideTv;
  }

  @NonNull
  public static FragmentDeviceConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params to the inflated root even when attachToRoot is false.
    return ViewDataBinding.<FragmentDeviceConnectHelpBinding>inflateInternal(inflater, R.layout.fragment_device_connect_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentDeviceConnectHelpBinding>inflateInternal(inflater, R.layout.fragment_device_connect_help, null, false, component);
  }

  public static FragmentDeviceConnectHelpBinding bind(@NonNull View view) {
    // Delegates with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceConnectHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_device_connect_help, and the cast assumes the binding
    // found is of this type.
    return (FragmentDeviceConnectHelpBinding)bind(component, view, R.layout.fragment_device_connect_help);
  }
}
