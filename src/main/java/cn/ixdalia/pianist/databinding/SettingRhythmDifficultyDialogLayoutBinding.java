/*
 * Binds the setting_rhythm_difficulty_dialog_layout resource, holding its LinearLayout root, the
 * commitTv, difficulty_tv and sheet_name_tv text views and the difficulty_rb RatingBar. The
 * inflate overloads produce the root and pass it to bind. bind resolves the four children once in
 * a fixed order and either builds the holder or throws a NullPointerException naming the first
 * missing id.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * A view binding class for the setting_rhythm_difficulty_dialog_layout.
 */
public final class SettingRhythmDifficultyDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final RatingBar difficultyRb;

  @NonNull
  public final TextView difficultyTv;

  @NonNull
  public final TextView sheetNameTv;

  public SettingRhythmDifficultyDialogLayoutBinding(@NonNull LinearLayout root,
      @NonNull TextView commitTv, @NonNull RatingBar difficultyRb, @NonNull TextView difficultyTv,
      @NonNull TextView sheetNameTv) {
    this.root = root;
    this.commitTv = commitTv;
    this.difficultyRb = difficultyRb;
    this.difficultyTv = difficultyTv;
    this.sheetNameTv = sheetNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingRhythmDifficultyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no layout params until the view is
    // placed, for example into a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRhythmDifficultyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_rhythm_difficulty_dialog_layout, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRhythmDifficultyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order commitTv, difficulty_rb, difficulty_tv, sheet_name_tv. For example,
    // if difficulty_tv and sheet_name_tv are both absent, the search stops at difficulty_tv and
    // only that id is reported.
    missingId: {
      id = R.id.commitTv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.difficulty_rb;
      RatingBar difficultyRb = ViewBindings.findChildViewById(rootView, id);
      if (difficultyRb == null) {
        break missingId;
      }

      id = R.id.difficulty_tv;
      TextView difficultyTv = ViewBindings.findChildViewById(rootView, id);
      if (difficultyTv == null) {
        break missingId;
      }

      id = R.id.sheet_name_tv;
      TextView sheetNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetNameTv == null) {
        break missingId;
      }

      // All four children were found, so only the cast of rootView to LinearLayout can still fail.
      return new SettingRhythmDifficultyDialogLayoutBinding((LinearLayout) rootView, commitTv,
          difficultyRb, difficultyTv, sheetNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
