/*
 * Binds the views of the player_hint_star_center_layout resource to typed fields. inflate builds
 * the view tree and passes its root to bind, which looks up two text views and a StageRatingBar by
 * id. bind either returns a binding holding all four views or throws, naming the first id it could
 * not find.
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
import cn.ixdalia.pianist.widget.StageRatingBar;

public final class PlayerHintStarCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hintTextFirstTv;

  @NonNull
  public final TextView hintTextSecondTv;

  @NonNull
  public final StageRatingBar starBar;

  /**
   * The constructor only stores references, so callers using it directly must pass views that
   * already belong to the same tree.
   */
  public PlayerHintStarCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintTextFirstTv, @NonNull TextView hintTextSecondTv,
      @NonNull StageRatingBar starBar) {
    this.rootView = rootView;
    this.hintTextFirstTv = hintTextFirstTv;
    this.hintTextSecondTv = hintTextSecondTv;
    this.starBar = starBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHintStarCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // detached, for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHintStarCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and the view is added by hand afterwards, so bind
    // always receives the layout's own root. LayoutInflater would return the parent instead if
    // asked to attach. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.player_hint_star_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHintStarCenterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in a fixed order, first text, second text, star bar. If both the second text
    // and the star bar are absent, the message names only the second text id.
    missingId: {
      id = R.id.hint_text_first_tv;
      TextView hintTextFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTextFirstTv == null) {
        break missingId;
      }

      id = R.id.hint_text_second_tv;
      TextView hintTextSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTextSecondTv == null) {
        break missingId;
      }

      id = R.id.star_bar;
      StageRatingBar starBar = ViewBindings.findChildViewById(rootView, id);
      if (starBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new PlayerHintStarCenterLayoutBinding((LinearLayout) rootView, hintTextFirstTv,
          hintTextSecondTv, starBar);
    }
    // id still holds the value of the lookup that failed, so getResourceName turns it into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
