/*
 * Binds fragment_base_learn_history_type, a RelativeLayout root holding a POPEmptyView with id
 * empty_view and a RecyclerView with id ranking_rv, into final fields. Both inflate overloads
 * funnel into bind, which looks up the two ids in that order and throws naming the first one
 * missing.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.POPEmptyView;

public final class FragmentBaseLearnHistoryTypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView rankingRv;

  public FragmentBaseLearnHistoryTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull POPEmptyView emptyView, @NonNull RecyclerView rankingRv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rankingRv = rankingRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseLearnHistoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseLearnHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated RelativeLayout, not the parent, is
    // what bind receives. When a parent is given, it only provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_base_learn_history_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseLearnHistoryTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      // findChildViewById is generic, so its result is assigned straight to POPEmptyView. A view
      // with this id but another type would fail with ClassCastException here rather than yield
      // null.
      POPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ranking_rv;
      RecyclerView rankingRv = ViewBindings.findChildViewById(rootView, id);
      if (rankingRv == null) {
        break missingId;
      }

      return new FragmentBaseLearnHistoryTypeBinding((RelativeLayout) rootView, emptyView,
          rankingRv);
    }
    // Example: if empty_view exists but ranking_rv does not, id equals R.id.ranking_rv and the
    // message names package:id/ranking_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
