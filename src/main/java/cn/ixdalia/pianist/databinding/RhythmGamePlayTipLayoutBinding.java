/*
 * Binds the rhythm game play tip layout, a LinearLayout root with two text views found by bind;
 * inflate creates the views and hands the root to bind.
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

public final class RhythmGamePlayTipLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView vipTv;

  /**
   * Plain storage; no checks are made here.
   */
  public RhythmGamePlayTipLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView doneTv,
      @NonNull TextView vipTv) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.vipTv = vipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhythmGamePlayTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmGamePlayTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind, with parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.rhythm_game_play_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmGamePlayTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A miss on done_tv or vip_tv breaks out with id naming that view. If both are found, a
    // binding is returned from inside the block.
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      TextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new RhythmGamePlayTipLayoutBinding((LinearLayout) rootView, doneTv, vipTv);
    }
    // Produces a readable name of the form package:id/vip_tv for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
