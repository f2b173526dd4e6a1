/*
 * Plain view binding for activity_new_guide, with no data variables. inflate builds the tree. bind
 * looks up five required children by id and wraps them, together with the root, in an immutable
 * holder. Lookup stops at the first missing view, and a NullPointerException names that view's
 * resource, so a layout change that drops or renames one of these ids fails at bind time.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.util.ViewPagerPoint;

public final class ActivityNewGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ViewPagerPoint viewPoint;

  @NonNull
  public final ViewPager2 vpGuide;

  public ActivityNewGuideBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlBtn,
      @NonNull TextView tvJump, @NonNull TextView tvStart, @NonNull ViewPagerPoint viewPoint,
      @NonNull ViewPager2 vpGuide) {
    this.rootView = rootView;
    this.rlBtn = rlBtn;
    this.tvJump = tvJump;
    this.tvStart = tvStart;
    this.viewPoint = viewPoint;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree; the caller must attach getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself, so parent only lends
    // layout parameters. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the constructor call, leaving id
    // set to the view that could not be found.
    missingId: {
      // id is updated before each lookup so the error path reports the exact view that failed.
      id = R.id.rl_btn;
      RelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_point;
      ViewPagerPoint viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityNewGuideBinding((RelativeLayout) rootView, rlBtn, tvJump, tvStart,
          viewPoint, vpGuide);
    }
    // For example, if tv_start is absent, id still holds R.id.tv_start, so the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
