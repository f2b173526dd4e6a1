/*
 * Declares typed references to the 24 id'd views of activity_edit_sheet_finger and one bindable
 * SheetViewModel variable, on top of the data binding runtime's ViewDataBinding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in the runtime's bind with it; the runtime returns the concrete subclass. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() down. How setSheetViewModel
 * stores the model is left to the subclass, while getSheetViewModel only reads the field.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.FingerEditPlayerView;
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.FingerEditView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityEditSheetFingerBinding extends ViewDataBinding {
  @NonNull
  public final BleImageView bleStateIv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView connectDeviceTv;

  @NonNull
  public final ImageView countdownTipIv;

  @NonNull
  public final ProgressBar editPb;

  @NonNull
  public final FingerEditPlayerView editPlayerView;

  @NonNull
  public final LinearLayout editProgressLl;

  @NonNull
  public final TextView editProgressTv;

  @NonNull
  public final TextView editSaveTv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView enlargeIv;

  @NonNull
  public final FingerEditView fingerLeft;

  @NonNull
  public final FingerEditView fingerRight;

  @NonNull
  public final ImageView listenStateIv;

  @NonNull
  public final ImageView narrowIv;

  @NonNull
  public final RelativeLayout playSheetIv;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final TextView proportionTv;

  @NonNull
  public final LinearLayout sequenceZoomLl;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView startEditTv;

  @NonNull
  public final ImageView startStateIv;

  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleBarRl;

  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
   * from it; the subclass passes 0. The order of the view parameters fixes which slot of the
   * subclass's bindings array feeds which field.
   */
  public ActivityEditSheetFingerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BleImageView bleStateIv, TextView closeTv, TextView connectDeviceTv, ImageView countdownTipIv,
      ProgressBar editPb, FingerEditPlayerView editPlayerView, LinearLayout editProgressLl,
      TextView editProgressTv, TextView editSaveTv, POPEmptyView emptyView, ImageView enlargeIv,
      FingerEditView fingerLeft, FingerEditView fingerRight, ImageView listenStateIv,
      ImageView narrowIv, RelativeLayout playSheetIv, RelativeLayout progressRl,
      TextView proportionTv, LinearLayout sequenceZoomLl, ImageView settingIv, TextView startEditTv,
      ImageView startStateIv, View stateBar, RelativeLayout titleBarRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleStateIv = bleStateIv;
    this.closeTv = closeTv;
    this.connectDeviceTv = connectDeviceTv;
    this.countdownTipIv = countdownTipIv;
    this.editPb = editPb;
    this.editPlayerView = editPlayerView;
    this.editProgressLl = editProgressLl;
    this.editProgressTv = editProgressTv;
    this.editSaveTv = editSaveTv;
    this.emptyView = emptyView;
    this.enlargeIv = enlargeIv;
    this.fingerLeft = fingerLeft;
    this.fingerRight = fingerRight;
    this.listenStateIv = listenStateIv;
    this.narrowIv = narrowIv;
    this.playSheetIv = playSheetIv;
    this.progressRl = progressRl;
    this.proportionTv = proportionTv;
    this.sequenceZoomLl = sequenceZoomLl;
    this.settingIv = settingIv;
    this.startEditTv = startEditTv;
    this.startStateIv = startStateIv;
    this.stateBar = stateBar;
    this.titleBarRl = titleBarRl;
  }

  /**
   * Implemented by the subclass, which also receives the value through setVariable.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityEditSheetFingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the deprecated two-argument overload with the default component, so every inflate path
    // meets in inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditSheetFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditSheetFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build and must match the layout being
    // inflated.
    return ViewDataBinding.<ActivityEditSheetFingerBinding>inflateInternal(inflater, R.layout.activity_edit_sheet_finger, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditSheetFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditSheetFingerBinding>inflateInternal(inflater, R.layout.activity_edit_sheet_finger, null, false, component);
  }

  public static ActivityEditSheetFingerBinding bind(@NonNull View view) {
    // Supplies the default component, like the parameterless inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditSheetFingerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the runtime's bind is declared to return ViewDataBinding; view
    // must come from activity_edit_sheet_finger for the result to be this type.
    return (ActivityEditSheetFingerBinding)bind(component, view, R.layout.activity_edit_sheet_finger);
  }
}
