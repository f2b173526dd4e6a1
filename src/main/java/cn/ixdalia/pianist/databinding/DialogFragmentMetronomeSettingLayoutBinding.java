/*
 * Maps the eleven child views of the dialog_fragment_metronome_setting_layout layout, rooted in a
 * LinearLayout, to final fields. The inflate overloads build the tree and pass its root to bind.
 * bind looks each id up in a fixed order and either constructs the binding with all of them or
 * throws a NullPointerException. The binding itself sets no values, listeners or adapters on the
 * switch, seek bar or list.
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

/**
 * Each field is final and points at the view found at bind time; the class adds no behavior beyond
 * exposing them and the root.
 */
public final class DialogFragmentMetronomeSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView hornLeftIv;

  @NonNull
  public final ImageView hornRightIv;

  @NonNull
  public final RecyclerView metronomeRv;

  /**
   * SwitchCompat extends CompoundButton, so its checked state is read and set through the usual
   * CompoundButton methods.
   */
  @NonNull
  public final SwitchCompat metronomeSwitch;

  @NonNull
  public final RelativeLayout metronomeSwitchRl;

  @NonNull
  public final LinearLayout settingListLl;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout volumeLl;

  /**
   * No range or progress is set here; whatever the layout declares holds until code using the
   * binding changes it.
   */
  @NonNull
  public final SeekBar volumeSb;

  /**
   * Parameters match the field order and bind passes them in that same order, so adding a view
   * means updating the fields, this signature and the call in bind together.
   */
  public DialogFragmentMetronomeSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView hornLeftIv, @NonNull ImageView hornRightIv,
      @NonNull RecyclerView metronomeRv, @NonNull SwitchCompat metronomeSwitch,
      @NonNull RelativeLayout metronomeSwitchRl, @NonNull LinearLayout settingListLl,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv, @NonNull LinearLayout volumeLl,
      @NonNull SeekBar volumeSb) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.hornLeftIv = hornLeftIv;
    this.hornRightIv = hornRightIv;
    this.metronomeRv = metronomeRv;
    this.metronomeSwitch = metronomeSwitch;
    this.metronomeSwitchRl = metronomeSwitchRl;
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
   * Inflates with no parent, so the root's own layout attributes have no container to resolve
   * against.
   */
  @NonNull
  public static DialogFragmentMetronomeSettingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMetronomeSettingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns this layout's root, which is the view bind
    // must start from.
    View root = inflater.inflate(R.layout.dialog_fragment_metronome_setting_layout, parent, false);
    // When true, parent must be non-null; the root is added with the params derived during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMetronomeSettingLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order; the first null breaks out with id holding that lookup's id,
    // skipping the return.
    missingId: {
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

      id = R.id.metronome_rv;
      RecyclerView metronomeRv = ViewBindings.findChildViewById(rootView, id);
      if (metronomeRv == null) {
        break missingId;
      }

      // If this id appears more than once in the tree, the first match found by the search is the
      // one bound.
      id = R.id.metronome_switch;
      SwitchCompat metronomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (metronomeSwitch == null) {
        break missingId;
      }

      id = R.id.metronome_switch_rl;
      RelativeLayout metronomeSwitchRl = ViewBindings.findChildViewById(rootView, id);
      if (metronomeSwitchRl == null) {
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

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new DialogFragmentMetronomeSettingLayoutBinding((LinearLayout) rootView, backIv,
          hornLeftIv, hornRightIv, metronomeRv, metronomeSwitch, metronomeSwitchRl, settingListLl,
          titleRl, titleTv, volumeLl, volumeSb);
    }
    // For example, a missing volume_sb gives "Missing required view with ID:
    // cn.ixdalia.pianist:id/volume_sb".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
