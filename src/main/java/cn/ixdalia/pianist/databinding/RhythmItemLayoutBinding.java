/*
 * Gives typed access to the three TextViews of R.layout.rhythm_item_layout, under a RelativeLayout
 * root. inflate builds that tree and delegates to bind, which does all-or-nothing lookups by id.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class RhythmItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView titleTv;

  public RhythmItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView addTv,
      @NonNull TextView numberTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.numberTv = numberTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhythmItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rhythm_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add_tv, number_tv, title_tv. The first one missing stops the rest,
    // and its id is the one named in the exception.
    missingId: {
      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if bind is handed a view
      // of another type.
      return new RhythmItemLayoutBinding((RelativeLayout) rootView, addTv, numberTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
