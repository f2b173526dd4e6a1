/*
 * Binding base for the activity_piano_setting layout. It holds one final reference to each view
 * the layout exposes, plus a bindable DeviceViewModel, and leaves the data wiring to a subclass.
 * The static inflate overloads resolve the data-binding component, using DataBindingUtil's default
 * when none is given, and pass the layout id to ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view tree that is already inflated. ActivityPianoSettingBindingImpl finds the
 * views, passes them to this constructor in a fixed order and implements setDevice, which drives
 * rebinding of the tone list.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.DeviceViewModel;

/**
 * Instances come from inflate or bind, where the library picks the concrete class by layout id.
 * The casts there rely on activity_piano_setting mapping to a subclass of this type.
 */
public abstract class ActivityPianoSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout batteryRl;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final RelativeLayout choosePianoDeviceRl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final RelativeLayout deviceInfoRl;

  @NonNull
  public final LinearLayout deviceNameLl;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView disconnectDeviceTv;

  @NonNull
  public final TextView freePlayTv;

  @NonNull
  public final RelativeLayout hasEarPhoneRl;

  @NonNull
  public final TextView hasEarPhoneTv;

  @NonNull
  public final ImageView ivVolumeMax;

  @NonNull
  public final ImageView ivVolumeMin;

  @NonNull
  public final RelativeLayout lightControlRl;

  @NonNull
  public final SwitchCompat lightSwitch;

  @NonNull
  public final TextView manufacturerTv;

  @NonNull
  public final RelativeLayout mpBatteryRl;

  @NonNull
  public final TextView mpBatteryTv;

  @NonNull
  public final LinearLayout otherPianoFunctionLl;

  @NonNull
  public final RelativeLayout pedalRl;

  @NonNull
  public final TextView pedalTv;

  @NonNull
  public final LinearLayout phoneVoice;

  @NonNull
  public final LinearLayout pianoControlLl;

  @NonNull
  public final RelativeLayout pianoControlRl;

  @NonNull
  public final TextView playerLogTv;

  @NonNull
  public final LinearLayout popPianoFunctionLl;

  @NonNull
  public final RelativeLayout rlSlideVolume;

  @NonNull
  public final RelativeLayout rlThemeVolume;

  @NonNull
  public final SeekBar seekVolume;

  @NonNull
  public final TextView soundTipTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat themeVoice;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * The only view here whose content the implementation sets from data: executeBindings passes it
   * the device's tone list.
   */
  @NonNull
  public final RecyclerView toneRv;

  @NonNull
  public final LinearLayout toneTitleLl;

  @NonNull
  public final TextView tvSlideVolume;

  @NonNull
  public final SwitchCompat voice;

  @NonNull
  public final RelativeLayout voiceControlRl;

  @NonNull
  public final TextView voiceTv;

  @NonNull
  public final RelativeLayout volumeRl;

  @NonNull
  public final TextView volumeTv;

  /**
   * Last value given to setDevice, null until then. Writing it directly skips the dirty flag and
   * rebind that setDevice performs, so the tone list would not refresh.
   */
  @Bindable
  public DeviceViewModel mDevice;

  /**
   * Only stores the views. Arguments must come in exactly this order, which the implementation
   * matches by casting entries of its mapped bindings array. _localFieldCount sizes the observable
   * registrations the base class keeps; the implementation passes 1.
   */
  public ActivityPianoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout batteryRl, TextView batteryTv, RelativeLayout choosePianoDeviceRl,
      ImageView closeIv, TextView deviceIdTv, RelativeLayout deviceInfoRl,
      LinearLayout deviceNameLl, TextView deviceNameTv, TextView disconnectDeviceTv,
      TextView freePlayTv, RelativeLayout hasEarPhoneRl, TextView hasEarPhoneTv,
      ImageView ivVolumeMax, ImageView ivVolumeMin, RelativeLayout lightControlRl,
      SwitchCompat lightSwitch, TextView manufacturerTv, RelativeLayout mpBatteryRl,
      TextView mpBatteryTv, LinearLayout otherPianoFunctionLl, RelativeLayout pedalRl,
      TextView pedalTv, LinearLayout phoneVoice, LinearLayout pianoControlLl,
      RelativeLayout pianoControlRl, TextView playerLogTv, LinearLayout popPianoFunctionLl,
      RelativeLayout rlSlideVolume, RelativeLayout rlThemeVolume, SeekBar seekVolume,
      TextView soundTipTv, NestedScrollView scrollView, SwitchCompat themeVoice,
      RelativeLayout titleRl, TextView titleTv, RecyclerView toneRv, LinearLayout toneTitleLl,
      TextView tvSlideVolume, SwitchCompat voice, RelativeLayout voiceControlRl, TextView voiceTv,
      RelativeLayout volumeRl, TextView volumeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryRl = batteryRl;
    this.batteryTv = batteryTv;
    this.choosePianoDeviceRl = choosePianoDeviceRl;
    this.closeIv = closeIv;
    this.deviceIdTv = deviceIdTv;
    this.deviceInfoRl = deviceInfoRl;
    this.deviceNameLl = deviceNameLl;
    this.deviceNameTv = deviceNameTv;
    this.disconnectDeviceTv = disconnectDeviceTv;
    this.freePlayTv = freePlayTv;
    this.hasEarPhoneRl = hasEarPhoneRl;
    this.hasEarPhoneTv = hasEarPhoneTv;
    this.ivVolumeMax = ivVolumeMax;
    this.ivVolumeMin = ivVolumeMin;
    this.lightControlRl = lightControlRl;
    this.lightSwitch = lightSwitch;
    this.manufacturerTv = manufacturerTv;
    this.mpBatteryRl = mpBatteryRl;
    this.mpBatteryTv = mpBatteryTv;
    this.otherPianoFunctionLl = otherPianoFunctionLl;
    this.pedalRl = pedalRl;
    this.pedalTv = pedalTv;
    this.phoneVoice = phoneVoice;
    this.pianoControlLl = pianoControlLl;
    this.pianoControlRl = pianoControlRl;
    this.playerLogTv = playerLogTv;
    this.popPianoFunctionLl = popPianoFunctionLl;
    this.rlSlideVolume = rlSlideVolume;
    this.rlThemeVolume = rlThemeVolume;
    this.seekVolume = seekVolume;
    this.soundTipTv = soundTipTv;
    this.scrollView = scrollView;
    this.themeVoice = themeVoice;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.toneRv = toneRv;
    this.toneTitleLl = toneTitleLl;
    this.tvSlideVolume = tvSlideVolume;
    this.voice = voice;
    this.voiceControlRl = voiceControlRl;
    this.voiceTv = voiceTv;
    this.volumeRl = volumeRl;
    this.volumeTv = volumeTv;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind. Null is accepted
   * and leaves the tone list bound to null.
   */
  public abstract void setDevice(@Nullable DeviceViewModel device);

  /**
   * Returns the stored model without triggering any binding work.
   */
  @Nullable
  public DeviceViewModel getDevice() {
    return mDevice;
  }

  /**
   * Inflates without a parent, delegating through the component overload with the library's
   * default component. The result is not attached anywhere.
   */
  @NonNull
  public static ActivityPianoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-aware overload below, using the default component. With attachToRoot true,
   * the new tree is added to root.
   */
  @NonNull
  public static ActivityPianoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation ends here: inflateInternal inflates activity_piano_setting and
   * builds the binding through the supplied component.
   */
  @NonNull
  @Deprecated
  public static ActivityPianoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPianoSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_piano_setting, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityPianoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPianoSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_piano_setting, null, false, component);
  }

  /**
   * Wraps an existing view tree using the default component. The view must be the root of an
   * inflated activity_piano_setting.
   */
  public static ActivityPianoSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPianoSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_piano_setting, since the lookup is keyed by
    // that layout id.
    return (ActivityPianoSettingBinding)bind(component, view, R.layout.activity_piano_setting);
  }
}
