/*
 * Binds the activity_choice_piano_light layout, a ScrollView root holding three required
 * TextViews, with plain view binding that has no variables or rebinding. Both inflate overloads
 * end in bind, which looks up each view by id and throws if any is absent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class ActivityChoicePianoLightBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView hasLightTv;

  @NonNull
  public final TextView noLightTv;

  @NonNull
  public final TextView tipTv;

  public ActivityChoicePianoLightBinding(@NonNull ScrollView rootView,
      @NonNull TextView hasLightTv, @NonNull TextView noLightTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.hasLightTv = hasLightTv;
    this.noLightTv = noLightTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoicePianoLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoicePianoLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand instead of being passed to the inflater, so root is the
    // layout root that bind expects, not the parent. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_choice_piano_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoicePianoLightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it tried. For example,
    // a missing no_light_tv leaves id equal to R.id.no_light_tv for the message below.
    missingId: {
      id = R.id.has_light_tv;
      TextView hasLightTv = ViewBindings.findChildViewById(rootView, id);
      if (hasLightTv == null) {
        break missingId;
      }

      id = R.id.no_light_tv;
      TextView noLightTv = ViewBindings.findChildViewById(rootView, id);
      if (noLightTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only when all three views are found; rootView must itself be a ScrollView, or the
      // cast throws ClassCastException.
      return new ActivityChoicePianoLightBinding((ScrollView) rootView, hasLightTv, noLightTv,
          tipTv);
    }
    // getResourceName turns the failed id into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
