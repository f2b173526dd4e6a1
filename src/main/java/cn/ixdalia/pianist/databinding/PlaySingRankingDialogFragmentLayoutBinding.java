/*
 * Gives typed access to a ranking dialog layout: a back image, an empty view, a RecyclerView for
 * the list, and a title bar with its text, all under a LinearLayout root. inflate builds the tree
 * and always ends in bind, which resolves the five children in a fixed order and stops at the
 * first one that is absent. The fields are final and set once in the constructor, so each binding
 * stays tied to the view tree it was built from.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.POPEmptyView;

public final class PlaySingRankingDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView rankingRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  public PlaySingRankingDialogFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull POPEmptyView emptyView, @NonNull RecyclerView rankingRv,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.rankingRv = rankingRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySingRankingDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySingRankingDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent without being added yet. addView below attaches
    // it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.play_sing_ranking_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySingRankingDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: back_iv, empty_view, ranking_rv, title_rl, title_tv. For example,
    // if ranking_rv is absent, the first two pass, the third breaks out, and the exception reports
    // ranking_rv; title_rl and title_tv are never searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      POPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ranking_rv;
      RecyclerView rankingRv = ViewBindings.findChildViewById(rootView, id);
      if (rankingRv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root must be a LinearLayout, or
      // this cast throws.
      return new PlaySingRankingDialogFragmentLayoutBinding((LinearLayout) rootView, backIv,
          emptyView, rankingRv, titleRl, titleTv);
    }
    // Reports the resource name rather than the raw int, so the missing view can be identified
    // from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
