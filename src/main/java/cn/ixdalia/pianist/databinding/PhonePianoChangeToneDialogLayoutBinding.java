/*
 * Gives typed access to a dialog layout on a RelativeLayout root that holds a close ImageView, two
 * RecyclerViews, a platform Switch and four TextViews. Both inflate overloads end in bind, which
 * requires all eight children. The resulting object only holds final references and keeps no other
 * state, so the caller reads or changes views through its fields.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class PhonePianoChangeToneDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, also returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so binding any other root type throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView freeToneRv;

  /**
   * This is the platform android.widget.Switch, not the AppCompat SwitchCompat used by the
   * play-setting layout in this package.
   */
  @NonNull
  public final Switch handSw;

  @NonNull
  public final TextView vipTipTv;

  @NonNull
  public final TextView vipTips;

  @NonNull
  public final RecyclerView vipToneRv;

  @NonNull
  public final TextView voiceContentTv;

  @NonNull
  public final TextView voiceTipTv;

  public PhonePianoChangeToneDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView freeToneRv, @NonNull Switch handSw,
      @NonNull TextView vipTipTv, @NonNull TextView vipTips, @NonNull RecyclerView vipToneRv,
      @NonNull TextView voiceContentTv, @NonNull TextView voiceTipTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.freeToneRv = freeToneRv;
    this.handSw = handSw;
    this.vipTipTv = vipTipTv;
    this.vipTips = vipTips;
    this.vipToneRv = vipToneRv;
    this.voiceContentTv = voiceContentTv;
    this.voiceTipTv = voiceTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static PhonePianoChangeToneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonePianoChangeToneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent, which bind needs. Attaching is then done by addView when requested, and parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.phone_piano_change_tone_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonePianoChangeToneDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name and stop at the first miss; the label lets
    // every miss share the single throw below. If vip_tips is missing, for instance, the first
    // four views were already found and the message names vip_tips.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.free_tone_rv;
      RecyclerView freeToneRv = ViewBindings.findChildViewById(rootView, id);
      if (freeToneRv == null) {
        break missingId;
      }

      id = R.id.hand_sw;
      Switch handSw = ViewBindings.findChildViewById(rootView, id);
      if (handSw == null) {
        break missingId;
      }

      id = R.id.vip_tip_tv;
      TextView vipTipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTipTv == null) {
        break missingId;
      }

      id = R.id.vip_tips;
      TextView vipTips = ViewBindings.findChildViewById(rootView, id);
      if (vipTips == null) {
        break missingId;
      }

      id = R.id.vip_tone_rv;
      RecyclerView vipToneRv = ViewBindings.findChildViewById(rootView, id);
      if (vipToneRv == null) {
        break missingId;
      }

      id = R.id.voice_content_tv;
      TextView voiceContentTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceContentTv == null) {
        break missingId;
      }

      id = R.id.voice_tip_tv;
      TextView voiceTipTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTipTv == null) {
        break missingId;
      }

      return new PhonePianoChangeToneDialogLayoutBinding((RelativeLayout) rootView, closeIv,
          freeToneRv, handSw, vipTipTv, vipTips, vipToneRv, voiceContentTv, voiceTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
