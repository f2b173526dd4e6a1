/*
 * Binds the views of the piano setting dialog layout to typed, non-null fields so callers do not
 * have to look each one up by id. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up all 37 child views under that root in a fixed order and builds the
 * binding only if every one is found. Otherwise it throws a NullPointerException that names the
 * first id it could not find. Once built, the binding holds no state beyond these final view
 * references, which stay tied to the one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogFragmentPianoSettingBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's root element has to be that class.
   */
  @NonNull
  public final RelativeLayout rootView;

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

  /**
   * A LinearLayout container bound from phone_voice. It is separate from the SwitchCompat fields
   * voice and themeVoice, which come from the ids voice and theme_voice.
   */
  @NonNull
  public final LinearLayout phoneVoice;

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

  /**
   * Bound from the id sv rather than an id spelled like the field, so searching the layout for a
   * scroll_view id will not find it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat themeVoice;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView toneRv;

  @NonNull
  public final LinearLayout toneTitleLl;

  @NonNull
  public final TextView tvSlideVolume;

  @NonNull
  public final SwitchCompat voice;

  @NonNull
  public final RelativeLayout volumeRl;

  @NonNull
  public final TextView volumeTv;

  /**
   * Stores each argument as given, without any lookup or null check, and relies on the NonNull
   * contract. Many neighbouring parameters share a type, for example several TextView and
   * RelativeLayout runs. Reordering them here or at the call in bind would still compile but would
   * wire the wrong views to fields.
   */
  public DialogFragmentPianoSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout batteryRl, @NonNull TextView batteryTv,
      @NonNull RelativeLayout choosePianoDeviceRl, @NonNull ImageView closeIv,
      @NonNull TextView deviceIdTv, @NonNull RelativeLayout deviceInfoRl,
      @NonNull LinearLayout deviceNameLl, @NonNull TextView deviceNameTv,
      @NonNull TextView disconnectDeviceTv, @NonNull TextView freePlayTv,
      @NonNull RelativeLayout hasEarPhoneRl, @NonNull TextView hasEarPhoneTv,
      @NonNull ImageView ivVolumeMax, @NonNull ImageView ivVolumeMin,
      @NonNull TextView manufacturerTv, @NonNull RelativeLayout mpBatteryRl,
      @NonNull TextView mpBatteryTv, @NonNull LinearLayout otherPianoFunctionLl,
      @NonNull RelativeLayout pedalRl, @NonNull TextView pedalTv, @NonNull LinearLayout phoneVoice,
      @NonNull TextView playerLogTv, @NonNull LinearLayout popPianoFunctionLl,
      @NonNull RelativeLayout rlSlideVolume, @NonNull RelativeLayout rlThemeVolume,
      @NonNull SeekBar seekVolume, @NonNull TextView soundTipTv,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat themeVoice,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv, @NonNull RecyclerView toneRv,
      @NonNull LinearLayout toneTitleLl, @NonNull TextView tvSlideVolume,
      @NonNull SwitchCompat voice, @NonNull RelativeLayout volumeRl,
      @NonNull TextView volumeTv) {
    this.rootView = rootView;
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
    this.manufacturerTv = manufacturerTv;
    this.mpBatteryRl = mpBatteryRl;
    this.mpBatteryTv = mpBatteryTv;
    this.otherPianoFunctionLl = otherPianoFunctionLl;
    this.pedalRl = pedalRl;
    this.pedalTv = pedalTv;
    this.phoneVoice = phoneVoice;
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
    this.volumeRl = volumeRl;
    this.volumeTv = volumeTv;
  }

  /**
   * Returns the concrete RelativeLayout type rather than View, so callers can use it as a
   * RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no parent LayoutParams to build from and ignores the
   * root element's layout_ attributes. The result is not attached anywhere.
   */
  @NonNull
  public static DialogFragmentPianoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToParent false, so the root gets LayoutParams generated by
   * parent. It then attaches the root with addView when asked. If attachToParent is true, parent
   * must be non-null, because the addView call dereferences it.
   */
  @NonNull
  public static DialogFragmentPianoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_piano_setting, parent, false);
    // The root is added to parent before bind runs. If bind then throws, the view stays attached
    // to parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn, returns a binding only when all 37 lookups succeed, and
   * throws at the first one that fails.
   */
  @NonNull
  public static DialogFragmentPianoSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned just before every lookup, so when a break leaves this block it still holds
    // the constant of the lookup that returned null.
    missingId: {
      // The order of these checks decides which id is reported. If battery_rl is found but
      // battery_tv is not, the second check breaks with id equal to R.id.battery_tv. The error
      // then names battery_tv, and none of the later ids are looked up.
      id = R.id.battery_rl;
      // The result type comes from the local variable, not from a runtime check inside the lookup.
      // A view of a different class under this id fails here with a ClassCastException instead of
      // taking the missing-view path.
      RelativeLayout batteryRl = ViewBindings.findChildViewById(rootView, id);
      if (batteryRl == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.choose_piano_device_rl;
      RelativeLayout choosePianoDeviceRl = ViewBindings.findChildViewById(rootView, id);
      if (choosePianoDeviceRl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.device_id_tv;
      TextView deviceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.device_info_rl;
      RelativeLayout deviceInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoRl == null) {
        break missingId;
      }

      id = R.id.device_name_ll;
      LinearLayout deviceNameLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLl == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.disconnect_device_tv;
      TextView disconnectDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (disconnectDeviceTv == null) {
        break missingId;
      }

      id = R.id.free_play_tv;
      TextView freePlayTv = ViewBindings.findChildViewById(rootView, id);
      if (freePlayTv == null) {
        break missingId;
      }

      id = R.id.hasEarPhone_rl;
      RelativeLayout hasEarPhoneRl = ViewBindings.findChildViewById(rootView, id);
      if (hasEarPhoneRl == null) {
        break missingId;
      }

      id = R.id.hasEarPhone_tv;
      TextView hasEarPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (hasEarPhoneTv == null) {
        break missingId;
      }

      id = R.id.iv_volume_max;
      ImageView ivVolumeMax = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMax == null) {
        break missingId;
      }

      id = R.id.iv_volume_min;
      ImageView ivVolumeMin = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMin == null) {
        break missingId;
      }

      id = R.id.manufacturer_tv;
      TextView manufacturerTv = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerTv == null) {
        break missingId;
      }

      id = R.id.mp_battery_rl;
      RelativeLayout mpBatteryRl = ViewBindings.findChildViewById(rootView, id);
      if (mpBatteryRl == null) {
        break missingId;
      }

      id = R.id.mp_battery_tv;
      TextView mpBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (mpBatteryTv == null) {
        break missingId;
      }

      id = R.id.other_piano_function_ll;
      LinearLayout otherPianoFunctionLl = ViewBindings.findChildViewById(rootView, id);
      if (otherPianoFunctionLl == null) {
        break missingId;
      }

      id = R.id.pedal_rl;
      RelativeLayout pedalRl = ViewBindings.findChildViewById(rootView, id);
      if (pedalRl == null) {
        break missingId;
      }

      id = R.id.pedal_tv;
      TextView pedalTv = ViewBindings.findChildViewById(rootView, id);
      if (pedalTv == null) {
        break missingId;
      }

      id = R.id.phone_voice;
      LinearLayout phoneVoice = ViewBindings.findChildViewById(rootView, id);
      if (phoneVoice == null) {
        break missingId;
      }

      id = R.id.player_log_tv;
      TextView playerLogTv = ViewBindings.findChildViewById(rootView, id);
      if (playerLogTv == null) {
        break missingId;
      }

      id = R.id.pop_piano_function_ll;
      LinearLayout popPianoFunctionLl = ViewBindings.findChildViewById(rootView, id);
      if (popPianoFunctionLl == null) {
        break missingId;
      }

      id = R.id.rl_slide_volume;
      RelativeLayout rlSlideVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlSlideVolume == null) {
        break missingId;
      }

      id = R.id.rl_theme_volume;
      RelativeLayout rlThemeVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlThemeVolume == null) {
        break missingId;
      }

      id = R.id.seek_volume;
      SeekBar seekVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekVolume == null) {
        break missingId;
      }

      id = R.id.sound_tip_tv;
      TextView soundTipTv = ViewBindings.findChildViewById(rootView, id);
      if (soundTipTv == null) {
        break missingId;
      }

      // The view with id sv is stored in the scrollView field and constructor parameter.
      id = R.id.sv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.theme_voice;
      SwitchCompat themeVoice = ViewBindings.findChildViewById(rootView, id);
      if (themeVoice == null) {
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

      id = R.id.tone_rv;
      RecyclerView toneRv = ViewBindings.findChildViewById(rootView, id);
      if (toneRv == null) {
        break missingId;
      }

      id = R.id.tone_title_ll;
      LinearLayout toneTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (toneTitleLl == null) {
        break missingId;
      }

      id = R.id.tv_slide_volume;
      TextView tvSlideVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideVolume == null) {
        break missingId;
      }

      id = R.id.voice;
      SwitchCompat voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.volume_rl;
      RelativeLayout volumeRl = ViewBindings.findChildViewById(rootView, id);
      if (volumeRl == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      TextView volumeTv = ViewBindings.findChildViewById(rootView, id);
      if (volumeTv == null) {
        break missingId;
      }

      // Reached only after all 37 lookups have returned views. The argument order mirrors the
      // constructor's parameter list, and the cast requires that rootView be a RelativeLayout.
      return new DialogFragmentPianoSettingBinding((RelativeLayout) rootView, batteryRl, batteryTv,
          choosePianoDeviceRl, closeIv, deviceIdTv, deviceInfoRl, deviceNameLl, deviceNameTv,
          disconnectDeviceTv, freePlayTv, hasEarPhoneRl, hasEarPhoneTv, ivVolumeMax, ivVolumeMin,
          manufacturerTv, mpBatteryRl, mpBatteryTv, otherPianoFunctionLl, pedalRl, pedalTv,
          phoneVoice, playerLogTv, popPianoFunctionLl, rlSlideVolume, rlThemeVolume, seekVolume,
          soundTipTv, scrollView, themeVoice, titleRl, titleTv, toneRv, toneTitleLl, tvSlideVolume,
          voice, volumeRl, volumeTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure surfaces as a NullPointerException whose message names the view, so
    // the layout entry to restore can be found from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
