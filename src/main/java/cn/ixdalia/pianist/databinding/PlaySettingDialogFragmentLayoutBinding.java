/*
 * Binds a play-settings layout whose LinearLayout root holds fourteen required children: three
 * SwitchCompat toggles, a back ImageView, five RelativeLayout rows and five TextViews. The inflate
 * overloads build the tree and always pass its root to bind. bind resolves the ids one by one and
 * either returns a binding holding every view or throws, naming the first id it could not find.
 * The binding keeps only these final references; reading and changing switch states is left to
 * whoever holds it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class PlaySettingDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * SwitchCompat is the AppCompat switch. The layout must declare these views with that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat accompanimentSwitch;

  @NonNull
  public final TextView appVoiceTv;

  @NonNull
  public final ImageView backIv;

  /**
   * chordSwitchRl and colorBarSwitchRl are container rows typed RelativeLayout. Only
   * accompanimentSwitch, colorBarSwitch and voiceSwitch are bound as switches.
   */
  @NonNull
  public final RelativeLayout chordSwitchRl;

  @NonNull
  public final SwitchCompat colorBarSwitch;

  @NonNull
  public final RelativeLayout colorBarSwitchRl;

  @NonNull
  public final TextView colorBarTipTv;

  @NonNull
  public final TextView colorBarTv;

  @NonNull
  public final RelativeLayout questionsRl;

  @NonNull
  public final RelativeLayout soundRl;

  @NonNull
  public final TextView soundTipTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final SwitchCompat voiceSwitch;

  /**
   * Assigns views without checking them. bind is the path that guarantees each argument was found,
   * so direct callers must pass non-null views in the declared order.
   */
  public PlaySettingDialogFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat accompanimentSwitch, @NonNull TextView appVoiceTv,
      @NonNull ImageView backIv, @NonNull RelativeLayout chordSwitchRl,
      @NonNull SwitchCompat colorBarSwitch, @NonNull RelativeLayout colorBarSwitchRl,
      @NonNull TextView colorBarTipTv, @NonNull TextView colorBarTv,
      @NonNull RelativeLayout questionsRl, @NonNull RelativeLayout soundRl,
      @NonNull TextView soundTipTv, @NonNull RelativeLayout titleRl, @NonNull TextView titleTv,
      @NonNull SwitchCompat voiceSwitch) {
    this.rootView = rootView;
    this.accompanimentSwitch = accompanimentSwitch;
    this.appVoiceTv = appVoiceTv;
    this.backIv = backIv;
    this.chordSwitchRl = chordSwitchRl;
    this.colorBarSwitch = colorBarSwitch;
    this.colorBarSwitchRl = colorBarSwitchRl;
    this.colorBarTipTv = colorBarTipTv;
    this.colorBarTv = colorBarTv;
    this.questionsRl = questionsRl;
    this.soundRl = soundRl;
    this.soundTipTv = soundTipTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.voiceSwitch = voiceSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout params are not resolved against any container.
   */
  @NonNull
  public static PlaySettingDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySettingDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the return value is the layout root that bind casts to
    // LinearLayout. When attachToParent is true the root is added afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.play_setting_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySettingDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block the error can name
    // that exact view.
    int id;
    missingId: {
      // Lookups follow alphabetical order of the id names, from accompaniment_switch to
      // voice_switch. A layout lacking both sound_rl and title_tv reports sound_rl, the earlier of
      // the two, and never reaches title_tv.
      id = R.id.accompaniment_switch;
      SwitchCompat accompanimentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accompanimentSwitch == null) {
        break missingId;
      }

      id = R.id.app_voice_tv;
      TextView appVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (appVoiceTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.chord_switch_rl;
      RelativeLayout chordSwitchRl = ViewBindings.findChildViewById(rootView, id);
      if (chordSwitchRl == null) {
        break missingId;
      }

      id = R.id.color_bar_switch;
      SwitchCompat colorBarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (colorBarSwitch == null) {
        break missingId;
      }

      id = R.id.color_bar_switch_rl;
      RelativeLayout colorBarSwitchRl = ViewBindings.findChildViewById(rootView, id);
      if (colorBarSwitchRl == null) {
        break missingId;
      }

      id = R.id.color_bar_tip_tv;
      TextView colorBarTipTv = ViewBindings.findChildViewById(rootView, id);
      if (colorBarTipTv == null) {
        break missingId;
      }

      id = R.id.color_bar_tv;
      TextView colorBarTv = ViewBindings.findChildViewById(rootView, id);
      if (colorBarTv == null) {
        break missingId;
      }

      id = R.id.questions_rl;
      RelativeLayout questionsRl = ViewBindings.findChildViewById(rootView, id);
      if (questionsRl == null) {
        break missingId;
      }

      id = R.id.sound_rl;
      RelativeLayout soundRl = ViewBindings.findChildViewById(rootView, id);
      if (soundRl == null) {
        break missingId;
      }

      id = R.id.sound_tip_tv;
      TextView soundTipTv = ViewBindings.findChildViewById(rootView, id);
      if (soundTipTv == null) {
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

      id = R.id.voice_switch;
      SwitchCompat voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the root passed to bind
      // to be a LinearLayout.
      return new PlaySettingDialogFragmentLayoutBinding((LinearLayout) rootView,
          accompanimentSwitch, appVoiceTv, backIv, chordSwitchRl, colorBarSwitch,
          colorBarSwitchRl, colorBarTipTv, colorBarTv, questionsRl, soundRl, soundTipTv, titleRl,
          titleTv, voiceSwitch);
    }
    // Throwing NullPointerException here makes a missing view surface at bind time, instead of as
    // a null field used later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
