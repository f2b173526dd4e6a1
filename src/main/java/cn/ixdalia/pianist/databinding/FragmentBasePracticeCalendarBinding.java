/*
 * Inflates fragment_base_practice_calendar and binds its RelativeLayout root plus four required
 * children: a POPEmptyView, a RecyclerView and two TextViews. inflate creates the view tree and
 * hands it straight to bind. bind resolves the children one at a time and stops at the first
 * absent one with a NullPointerException naming its id.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.POPEmptyView;

public final class FragmentBasePracticeCalendarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTimeText;

  @NonNull
  public final TextView todayText;

  public FragmentBasePracticeCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull POPEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTimeText, @NonNull TextView todayText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.titleTimeText = titleTimeText;
    this.todayText = todayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasePracticeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasePracticeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be resolved, and the inflater never attaches the
    // view. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_base_practice_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePracticeCalendarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order empty view, list, title text, today text. Because the block is left
    // at the first null, only that first missing id is reported, even when later ones are absent
    // too.
    missingId: {
      id = 2131362343;
      POPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131363398;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView titleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeText == null) {
        break missingId;
      }

      id = R.id.tv_today_text;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // All four children were found. rootView must itself be a RelativeLayout for this cast to
      // succeed.
      return new FragmentBasePracticeCalendarBinding((RelativeLayout) rootView, emptyView,
          recyclerView, titleTimeText, todayText);
    }
    // For example, if the today text is missing, id is R.id.tv_today_text here and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
