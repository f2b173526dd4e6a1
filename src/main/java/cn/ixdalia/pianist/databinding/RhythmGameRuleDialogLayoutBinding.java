/*
 * Binds the rhythm game rule dialog layout, whose LinearLayout root must contain a view with ID
 * done_tv; bind throws if that view is absent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class RhythmGameRuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doneTv;

  public RhythmGameRuleDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneTv) {
    this.rootView = rootView;
    this.doneTv = doneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhythmGameRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmGameRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view this layout's root, not parent. attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.rhythm_game_rule_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmGameRuleDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup the labeled block is used, so a miss falls through to the shared
    // error path with id set to R.id.done_tv.
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new RhythmGameRuleDialogLayoutBinding((LinearLayout) rootView, doneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
