/*
 * Binds the pager_navigator_layout_no_scroll resource: a FrameLayout root holding division,
 * indicator and title LinearLayouts, each exposed as a public final field. Unlike the scrolling
 * navigator binding, no scroll view is present and the root is stored only as rootView. The
 * inflate overloads reach bind through the three-argument form, and bind resolves the three
 * containers in order, throwing on the first absent one.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class PagerNavigatorLayoutNoScrollBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout divisionContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout titleContainer;

  public PagerNavigatorLayoutNoScrollBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout divisionContainer, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.divisionContainer = divisionContainer;
    this.indicatorContainer = indicatorContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used for layout parameters; when attachToParent is true
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.pager_navigator_layout_no_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The order is division, indicator, title; for example, with only title_container missing, the
    // first two lookups succeed, the third breaks out, and the message names title_container.
    missingId: {
      id = R.id.division_container;
      LinearLayout divisionContainer = ViewBindings.findChildViewById(rootView, id);
      if (divisionContainer == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new PagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView, divisionContainer,
          indicatorContainer, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
