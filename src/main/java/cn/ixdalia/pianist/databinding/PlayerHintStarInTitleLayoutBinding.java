/*
 * Binds the views of the player_hint_star_in_title_layout resource, with the same shape as the
 * centre variant: a LinearLayout root holding two TextViews and a StageRatingBar. inflate creates
 * the tree from the layout, and bind resolves each child by id. The result is either a fully
 * populated binding or a NullPointerException naming the missing view.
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

public final class PlayerHintStarInTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hintTextFirstTv;

  @NonNull
  public final TextView hintTextSecondTv;

  @NonNull
  public final StageRatingBar starBar;

  public PlayerHintStarInTitleLayoutBinding(@NonNull LinearLayout rootView,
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
  public static PlayerHintStarInTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the root without a parent; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHintStarInTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so the root passed to bind is
    // always the layout's root and never the parent. The parent's layout params still apply. A
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.player_hint_star_in_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHintStarInTitleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks stop at the first null. For example, if only the star bar is missing, both text views
    // are found first and the exception names the star bar id.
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

      // The returned binding keeps the root and the three children. Each later access to its
      // fields reaches the same view objects.
      return new PlayerHintStarInTitleLayoutBinding((LinearLayout) rootView, hintTextFirstTv,
          hintTextSecondTv, starBar);
    }
    // Because id was reassigned before each lookup, it identifies exactly the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
