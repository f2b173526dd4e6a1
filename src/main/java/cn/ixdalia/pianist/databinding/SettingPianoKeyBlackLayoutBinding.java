/*
 * Gives typed access to the setting_piano_key_black_layout resource: its RelativeLayout root and
 * the single note_tv text view. Inflation and binding follow one path, inflate then bind, where a
 * missing note_tv raises a NullPointerException carrying its resource name.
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
 * A view binding class for the setting_piano_key_black_layout.
 */
public final class SettingPianoKeyBlackLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView noteTv;

  public SettingPianoKeyBlackLayoutBinding(@NonNull RelativeLayout root,
      @NonNull TextView noteTv) {
    this.root = root;
    this.noteTv = noteTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingPianoKeyBlackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPianoKeyBlackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_piano_key_black_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPianoKeyBlackLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException instead of the
      // missing-view error.
      return new SettingPianoKeyBlackLayoutBinding((RelativeLayout) rootView, noteTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
