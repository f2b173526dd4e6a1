/*
 * View binding for a header layout with a ConstraintLayout root, one image and two text views.
 * inflate builds the view tree and passes it to bind, which looks up the three children in turn
 * and builds the binding only once all are found; otherwise it throws with the resource name of
 * the first id that failed.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ItemSheetRankingHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView rankingIv;

  @NonNull
  public final TextView titleTimeTv;

  @NonNull
  public final TextView titleTv;

  public ItemSheetRankingHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rankingIv, @NonNull TextView titleTimeTv, @NonNull TextView titleTv) {
    this.root = rootView;
    this.rankingIv = rankingIv;
    this.titleTimeTv = titleTimeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSheetRankingHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetRankingHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the view itself;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_sheet_ranking_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetRankingHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error names the view that broke the chain; if ranking_iv
    // is found but title_time_tv is not, id holds title_time_tv at the break.
    missingId: {
      id = R.id.ranking_iv;
      ImageView rankingIv = ViewBindings.findChildViewById(rootView, R.id.ranking_iv);
      if (rankingIv == null) {
        break missingId;
      }

      id = R.id.title_time_tv;
      TextView titleTimeTv = ViewBindings.findChildViewById(rootView, R.id.title_time_tv);
      if (titleTimeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another type throws
      // ClassCastException.
      return new ItemSheetRankingHeadLayoutBinding((ConstraintLayout) rootView, rankingIv,
          titleTimeTv, titleTv);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
