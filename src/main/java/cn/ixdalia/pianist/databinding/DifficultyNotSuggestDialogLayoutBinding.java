/*
 * Binds difficulty_not_suggest_dialog_layout, a LinearLayout root with three text views, to final
 * fields. The two inflate overloads inflate the layout and hand its root to bind. bind checks
 * done_tv, experience_tv and sheet_star_tv in that order and either returns the binding or throws
 * for the first one it does not find.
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

public final class DifficultyNotSuggestDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView experienceTv;

  @NonNull
  public final TextView sheetStarTv;

  public DifficultyNotSuggestDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneTv, @NonNull TextView experienceTv, @NonNull TextView sheetStarTv) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.experienceTv = experienceTv;
    this.sheetStarTv = sheetStarTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultyNotSuggestDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DifficultyNotSuggestDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the layout's own root, which bind must
    // receive. The parent, when one is given, only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.difficulty_not_suggest_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DifficultyNotSuggestDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.done_tv;
      // Lookups do not stop at direct children, because findChildViewById searches each child's
      // subtree. These views may therefore be nested inside other containers of the layout.
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.experience_tv;
      TextView experienceTv = ViewBindings.findChildViewById(rootView, id);
      if (experienceTv == null) {
        break missingId;
      }

      id = R.id.sheet_star_tv;
      TextView sheetStarTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetStarTv == null) {
        break missingId;
      }

      // The binding is built only after all three lookups succeed, so its fields are never null
      // when bind returns.
      return new DifficultyNotSuggestDialogLayoutBinding((LinearLayout) rootView, doneTv,
          experienceTv, sheetStarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
