/*
 * Binds the setting_piano_key_white_layout resource, holding its RelativeLayout root plus the
 * note_tv and tip_tv text views. Callers inflate via either overload or wrap an existing view with
 * bind. bind searches the children in the order note_tv then tip_tv and stops at the first that is
 * absent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * A view binding class for the setting_piano_key_white_layout.
 */
public final class SettingPianoKeyWhiteLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final TextView tipTv;

  public SettingPianoKeyWhiteLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView noteTv,
      @NonNull TextView tipTv) {
    this.root = root;
    this.noteTv = noteTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingPianoKeyWhiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without parent-derived layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPianoKeyWhiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_piano_key_white_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPianoKeyWhiteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id at the failed lookup; for example, a layout lacking only tip_tv yields
    // a message naming tip_tv.
    missingId: {
      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout.
      return new SettingPianoKeyWhiteLayoutBinding((RelativeLayout) rootView, noteTv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
