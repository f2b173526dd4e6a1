/*
 * Holds the views of the setting_rhythm_dialog_layout resource: the RelativeLayout root, the
 * addRhythmBt text view and the rhythm_rv RecyclerView. Every inflate call routes through bind,
 * which looks up both children by id. When either is absent, bind fails with a
 * NullPointerException naming the missing id.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * A view binding class for the setting_rhythm_dialog_layout.
 */
public final class SettingRhythmDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView addRhythmBt;

  @NonNull
  public final RecyclerView rhythmRv;

  public SettingRhythmDialogLayoutBinding(@NonNull RelativeLayout root,
      @NonNull TextView addRhythmBt, @NonNull RecyclerView rhythmRv) {
    this.root = root;
    this.addRhythmBt = addRhythmBt;
    this.rhythmRv = rhythmRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingRhythmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRhythmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method returns the layout's own root; attaching to a parent
    // is done by the addView call below.
    View root = inflater.inflate(R.layout.setting_rhythm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRhythmDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addRhythmBt;
      TextView addRhythmBt = ViewBindings.findChildViewById(rootView, id);
      if (addRhythmBt == null) {
        break missingId;
      }

      id = R.id.rhythm_rv;
      // The lookup returns the view at the declared type, so a view with this id that is not a
      // RecyclerView surfaces as a ClassCastException rather than the missing-view error.
      RecyclerView rhythmRv = ViewBindings.findChildViewById(rootView, id);
      if (rhythmRv == null) {
        break missingId;
      }

      return new SettingRhythmDialogLayoutBinding((RelativeLayout) rootView, addRhythmBt, rhythmRv);
    }
    // Reached only by break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
