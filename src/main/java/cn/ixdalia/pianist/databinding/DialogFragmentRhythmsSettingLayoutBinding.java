/*
 * Binds the views of the rhythms setting dialog layout to typed, non-null fields. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up 11 child views in a fixed
 * order and builds the binding only when all are present, otherwise it throws naming the first
 * missing id. The fields are final and refer to the views of one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogFragmentRhythmsSettingLayoutBinding implements ViewBinding {
  /**
   * Top-level view of this layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout root has to be that class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView hornLeftIv;

  @NonNull
  public final ImageView hornRightIv;

  @NonNull
  public final RelativeLayout metronomeSwitchRl;

  @NonNull
  public final RecyclerView rhythmsRv;

  @NonNull
  public final SwitchCompat rhythmsSwitch;

  @NonNull
  public final LinearLayout settingListLl;

  /**
   * Uses the same title_rl and title_tv id constants as the piano setting binding. Each lookup is
   * scoped to the rootView passed to bind, so the two layouts do not interfere.
   */
  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout volumeLl;

  @NonNull
  public final SeekBar volumeSb;

  /**
   * Assigns each argument without checks. The three ImageView parameters come first, so swapping
   * them, for example the two horn views, would compile and bind the wrong images.
   */
  public DialogFragmentRhythmsSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView hornLeftIv, @NonNull ImageView hornRightIv,
      @NonNull RelativeLayout metronomeSwitchRl, @NonNull RecyclerView rhythmsRv,
      @NonNull SwitchCompat rhythmsSwitch, @NonNull LinearLayout settingListLl,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv, @NonNull LinearLayout volumeLl,
      @NonNull SeekBar volumeSb) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.hornLeftIv = hornLeftIv;
    this.hornRightIv = hornRightIv;
    this.metronomeSwitchRl = metronomeSwitchRl;
    this.rhythmsRv = rhythmsRv;
    this.rhythmsSwitch = rhythmsSwitch;
    this.settingListLl = settingListLl;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.volumeLl = volumeLl;
    this.volumeSb = volumeSb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not applied, and the view is left
   * detached.
   */
  @NonNull
  public static DialogFragmentRhythmsSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to generate the root's LayoutParams, then attaches through addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogFragmentRhythmsSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_rhythms_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all 11 ids resolve under rootView, and otherwise throws for the
   * first id that does not.
   */
  @NonNull
  public static DialogFragmentRhythmsSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each lookup so a break reports the right one. If back_iv is missing,
      // the very first check breaks and the message names back_iv.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.horn_left_iv;
      ImageView hornLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (hornLeftIv == null) {
        break missingId;
      }

      id = R.id.horn_right_iv;
      ImageView hornRightIv = ViewBindings.findChildViewById(rootView, id);
      if (hornRightIv == null) {
        break missingId;
      }

      id = R.id.metronome_switch_rl;
      RelativeLayout metronomeSwitchRl = ViewBindings.findChildViewById(rootView, id);
      if (metronomeSwitchRl == null) {
        break missingId;
      }

      id = R.id.rhythms_rv;
      RecyclerView rhythmsRv = ViewBindings.findChildViewById(rootView, id);
      if (rhythmsRv == null) {
        break missingId;
      }

      id = R.id.rhythms_switch;
      SwitchCompat rhythmsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rhythmsSwitch == null) {
        break missingId;
      }

      id = R.id.setting_list_ll;
      LinearLayout settingListLl = ViewBindings.findChildViewById(rootView, id);
      if (settingListLl == null) {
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

      id = R.id.volume_ll;
      LinearLayout volumeLl = ViewBindings.findChildViewById(rootView, id);
      if (volumeLl == null) {
        break missingId;
      }

      id = R.id.volume_sb;
      SeekBar volumeSb = ViewBindings.findChildViewById(rootView, id);
      if (volumeSb == null) {
        break missingId;
      }

      // Runs only after all 11 lookups succeed. The arguments follow the constructor's parameter
      // order.
      return new DialogFragmentRhythmsSettingLayoutBinding((LinearLayout) rootView, backIv,
          hornLeftIv, hornRightIv, metronomeSwitchRl, rhythmsRv, rhythmsSwitch, settingListLl,
          titleRl, titleTv, volumeLl, volumeSb);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
