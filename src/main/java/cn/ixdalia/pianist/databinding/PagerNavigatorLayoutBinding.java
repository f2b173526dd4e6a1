/*
 * Binds the pager_navigator_layout resource, whose root is a HorizontalScrollView containing
 * indicator and title LinearLayouts. The root appears twice, because rootView and scrollView refer
 * to the same HorizontalScrollView object. inflate funnels into bind, which finds the two
 * containers below the root and throws naming the first missing one.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class PagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout titleContainer;

  public PagerNavigatorLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_navigator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerNavigatorLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // findChildViewById searches only beneath the root, so the root itself cannot be found this
    // way and is cast directly; a missing title_container still leaves id at that ID for the
    // message.
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The root view itself is the scroll view.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast to HorizontalScrollView twice; a root of another type throws
      // ClassCastException at the earlier cast.
      return new PagerNavigatorLayoutBinding((HorizontalScrollView) rootView, indicatorContainer,
          scrollView, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
