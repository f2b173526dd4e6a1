/*
 * Gives typed, final references to the views of the activity_ble_debug layout, plus one bindable
 * SheetViewModel variable. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_ble_debug. The bind overloads instead wrap a view tree that is already
 * inflated. The class is abstract, so both paths return a concrete subclass, and that subclass
 * implements setSheetViewModel. Callers create the binding first and can then pass a view model
 * in.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard;
import cn.ixdalia.pianist.widget.BleImageView;

/**
 * Abstract because the view model setter is left to a subclass; the view fields below are filled
 * once by the constructor and never reassigned.
 */
public abstract class ActivityBleDebugBinding extends ViewDataBinding {
  /**
   * Each view field holds the layout view whose id is the snake_case form of its name; for
   * example, ble_state_iv ends up in bleStateIv.
   */
  @NonNull
  public final BleImageView bleStateIv;

  @NonNull
  public final Button btnClearReceive;

  @NonNull
  public final Button btnOffLight;

  @NonNull
  public final Button btnSend1;

  @NonNull
  public final Button btnSend2;

  @NonNull
  public final Button btnSend3;

  @NonNull
  public final Button btnSend4;

  @NonNull
  public final Button btnSend5;

  @NonNull
  public final Button btnSend6;

  @NonNull
  public final Button btnSend7;

  @NonNull
  public final Button btnSend88;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Keyboard keyboard;

  @NonNull
  public final ImageView metroBgIv;

  @NonNull
  public final ImageView metroIv;

  @NonNull
  public final View playerArea;

  @NonNull
  public final RecyclerView rvLog;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final ImageView skinBgIv;

  @NonNull
  public final ImageView skinIv;

  @NonNull
  public final RelativeLayout sonicRl;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final ImageView toneIv;

  @NonNull
  public final LinearLayout translationDragView;

  @NonNull
  public final ImageView translationLeftIv;

  @NonNull
  public final ImageView translationRightIv;

  @NonNull
  public final TextView tvReceiveCount;

  /**
   * Stays null until a subclass's setSheetViewModel stores a value, and getSheetViewModel returns
   * it unchanged.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The superclass takes the component, root and observed-field count, then each view is stored in
   * parameter order. Swapping two same-typed arguments, such as btnSend1 and btnSend2, still
   * compiles but wires the wrong buttons.
   */
  public ActivityBleDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BleImageView bleStateIv, Button btnClearReceive, Button btnOffLight, Button btnSend1,
      Button btnSend2, Button btnSend3, Button btnSend4, Button btnSend5, Button btnSend6,
      Button btnSend7, Button btnSend88, ImageView closeIv, Keyboard keyboard, ImageView metroBgIv,
      ImageView metroIv, View playerArea, RecyclerView rvLog, View separator, ImageView settingIv,
      ImageView skinBgIv, ImageView skinIv, RelativeLayout sonicRl, RelativeLayout titleBarRl,
      ImageView toneIv, LinearLayout translationDragView, ImageView translationLeftIv,
      ImageView translationRightIv, TextView tvReceiveCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleStateIv = bleStateIv;
    this.btnClearReceive = btnClearReceive;
    this.btnOffLight = btnOffLight;
    this.btnSend1 = btnSend1;
    this.btnSend2 = btnSend2;
    this.btnSend3 = btnSend3;
    this.btnSend4 = btnSend4;
    this.btnSend5 = btnSend5;
    this.btnSend6 = btnSend6;
    this.btnSend7 = btnSend7;
    this.btnSend88 = btnSend88;
    this.closeIv = closeIv;
    this.keyboard = keyboard;
    this.metroBgIv = metroBgIv;
    this.metroIv = metroIv;
    this.playerArea = playerArea;
    this.rvLog = rvLog;
    this.separator = separator;
    this.settingIv = settingIv;
    this.skinBgIv = skinBgIv;
    this.skinIv = skinIv;
    this.sonicRl = sonicRl;
    this.titleBarRl = titleBarRl;
    this.toneIv = toneIv;
    this.translationDragView = translationDragView;
    this.translationLeftIv = translationLeftIv;
    this.translationRightIv = translationRightIv;
    this.tvReceiveCount = tvReceiveCount;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBleDebugBinding>inflateInternal(inflater, R.layout.activity_ble_debug, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBleDebugBinding>inflateInternal(inflater, R.layout.activity_ble_debug, null, false, component);
  }

  public static ActivityBleDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBleDebugBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBleDebugBinding)bind(component, view, R.layout.activity_ble_debug);
  }
}
