/*
 * Holds direct references to the views of the rhythm list fragment layout, so callers can reach
 * them without repeated id lookups. Both inflate methods build the view tree and then hand its
 * root to bind. A caller can also pass an already inflated tree to bind directly. bind resolves
 * four child views by id and wraps them, with the root, in one object whose fields never change.
 * Every child is required, so bind either returns a fully populated binding or throws.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class RhythmListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RecyclerView rhythmRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores each argument as given, with no checks. The guarantee that the views exist comes from
   * bind.
   */
  public RhythmListFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmBtn, @NonNull RecyclerView rhythmRv, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv) {
    this.root = rootView;
    this.confirmBtn = confirmBtn;
    this.rhythmRv = rhythmRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RhythmListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not generated for any container, and the
    // root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhythmListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root gets layout
    // params that suit that container; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.rhythm_list_fragment_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhythmListFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the last required id tried, so the error names the first missing view in
    // lookup order. For example, with title_rl and title_tv both absent, it reports only title_rl.
    missingId: {
      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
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

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new RhythmListFragmentLayoutBinding((LinearLayout) rootView, confirmBtn, rhythmRv,
          titleRl, titleTv);
    }
    // getResourceName gives the name in package:type/entry form, so a missing rhythm_rl view
    // yields a message ending in ":id/rhythm_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
