/*
 * View binding for the tone-tips layout: inflate loads the layout and hands its root to bind,
 * which finds the bottom indicator and the ViewPager2 by ID and keeps them, with the
 * RelativeLayout root, in final fields. If either child is absent, bind throws a
 * NullPointerException naming the missing resource.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.fragment.BottomIndicator;

public final class FragmentStageToneTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BottomIndicator indicator;

  @NonNull
  public final ViewPager2 toneTipsVp;

  public FragmentStageToneTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomIndicator indicator, @NonNull ViewPager2 toneTipsVp) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.toneTipsVp = toneTipsVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStageToneTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStageToneTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when asked; attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_stage_tone_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStageToneTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves the failing ID for the error message below.
    missingId: {
      id = R.id.indicator;
      BottomIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tone_tips_vp;
      ViewPager2 toneTipsVp = ViewBindings.findChildViewById(rootView, id);
      if (toneTipsVp == null) {
        break missingId;
      }

      return new FragmentStageToneTipsBinding((RelativeLayout) rootView, indicator, toneTipsVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
