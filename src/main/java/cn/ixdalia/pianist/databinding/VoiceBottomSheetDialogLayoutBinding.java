/*
 * Binds voice_bottom_sheet_dialog_layout, giving typed access to a close icon, a voice icon, two
 * text views and a VoiceWaveView under a RelativeLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks the five ids in order and either builds the
 * binding or throws naming the first id it could not find.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.VoiceWaveView;

public final class VoiceBottomSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView voiceContentTv;

  @NonNull
  public final ImageView voiceIv;

  @NonNull
  public final TextView voiceTipTv;

  @NonNull
  public final VoiceWaveView waveView;

  public VoiceBottomSheetDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView voiceContentTv, @NonNull ImageView voiceIv,
      @NonNull TextView voiceTipTv, @NonNull VoiceWaveView waveView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.voiceContentTv = voiceContentTv;
    this.voiceIv = voiceIv;
    this.voiceTipTv = voiceTipTv;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so the returned view is the layout root itself, which bind
    // needs. Attaching is done by addView when attachToParent is set, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.voice_bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.voice_content_tv;
      TextView voiceContentTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceContentTv == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      id = R.id.voice_tip_tv;
      TextView voiceTipTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTipTv == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // The generic lookup result is cast on assignment, so the element with id wave_view must be
      // a VoiceWaveView or subclass; any other type fails here with ClassCastException, not the
      // missing-id error.
      VoiceWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout to match the layout's root element, and every found
      // view is kept in a final field.
      return new VoiceBottomSheetDialogLayoutBinding((RelativeLayout) rootView, closeIv,
          voiceContentTv, voiceIv, voiceTipTv, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
