/*
 * Binds the rhythm addition fragment layout: a LinearLayout root holding a button, an image view,
 * a RecyclerView and a RelativeLayout title bar with its text view. inflate creates the views and
 * bind resolves all five by ID, so a binding is never built with any of them missing.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class RhythmAdditionFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addRhythmBt;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView rhythmRv;

  /**
   * titleRl and titleTv are each found from rootView on their own, so bind succeeds whether or not
   * titleTv sits inside titleRl.
   */
  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  public RhythmAdditionFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button addRhythmBt, @NonNull ImageView backIv, @NonNull RecyclerView rhythmRv,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addRhythmBt = addRhythmBt;
    this.backIv = backIv;
    this.rhythmRv = rhythmRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhythmAdditionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmAdditionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only informs the root's layout params here; addView below
    // attaches the root only when asked.
    View root = inflater.inflate(R.layout.rhythm_addition_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmAdditionFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.add_rhythm_bt;
      Button addRhythmBt = ViewBindings.findChildViewById(rootView, id);
      if (addRhythmBt == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.rhythm_rv;
      RecyclerView rhythmRv = ViewBindings.findChildViewById(rootView, id);
      if (rhythmRv == null) {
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

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new RhythmAdditionFragmentLayoutBinding((LinearLayout) rootView, addRhythmBt, backIv,
          rhythmRv, titleRl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
