/*
 * Binds the stage vote card layout, a LinearLayout root with a title TextView and a vote TextView.
 * bind checks title_tv first and vote_tv second and throws, naming whichever is first not found.
 * Both inflate overloads inflate detached and hand the root to bind.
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

public final class StageSingVoteCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView voteTv;

  public StageSingVoteCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTv, @NonNull TextView voteTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.voteTv = voteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageSingVoteCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageSingVoteCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done separately, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.stage_sing_vote_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageSingVoteCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_tv;
      // Checked before vote_tv, so if both are absent the message names title_tv.
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vote_tv;
      TextView voteTv = ViewBindings.findChildViewById(rootView, id);
      if (voteTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new StageSingVoteCardLayoutBinding((LinearLayout) rootView, titleTv, voteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
