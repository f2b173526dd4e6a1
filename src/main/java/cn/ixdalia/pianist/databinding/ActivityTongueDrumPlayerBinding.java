/*
 * Wraps the tongue drum player layout for plain view binding: it inflates the layout, finds each
 * required child by id and keeps typed references, with the root RelativeLayout returned by
 * getRoot. Both inflate overloads end in bind, which throws as soon as any required view is
 * absent. There is no view model and no rebind step, and every field is fixed at construction.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.TongueDrumView;

public final class ActivityTongueDrumPlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView autoPlayIv;

  @NonNull
  public final TextView closeTv;

  /**
   * The same object as rootView, held under a second name.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ProgressBar notationPb;

  @NonNull
  public final ImageView screenIv;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final TongueDrumView tongueDrumView;

  @NonNull
  public final TextView tvCountDown;

  public ActivityTongueDrumPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView autoPlayIv, @NonNull TextView closeTv,
      @NonNull RelativeLayout layoutParent, @NonNull ProgressBar notationPb,
      @NonNull ImageView screenIv, @NonNull RelativeLayout titleBarRl,
      @NonNull TongueDrumView tongueDrumView, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.autoPlayIv = autoPlayIv;
    this.closeTv = closeTv;
    this.layoutParent = layoutParent;
    this.notationPb = notationPb;
    this.screenIv = screenIv;
    this.titleBarRl = titleBarRl;
    this.tongueDrumView = tongueDrumView;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTongueDrumPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTongueDrumPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root takes the parent's layout params but stays
    // detached; it is added by hand only when asked, and bind receives the inflated root, not the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_tongue_drum_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTongueDrumPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path; id is set before each
    // lookup, so after a jump it still names the view that was missing.
    missingId: {
      id = R.id.auto_play_iv;
      ImageView autoPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayIv == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other type throws ClassCastException here
      // instead of the missing-id error.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.notation_pb;
      ProgressBar notationPb = ViewBindings.findChildViewById(rootView, id);
      if (notationPb == null) {
        break missingId;
      }

      id = R.id.screen_iv;
      ImageView screenIv = ViewBindings.findChildViewById(rootView, id);
      if (screenIv == null) {
        break missingId;
      }

      id = R.id.title_bar_rl;
      RelativeLayout titleBarRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRl == null) {
        break missingId;
      }

      id = R.id.tongue_drum_view;
      TongueDrumView tongueDrumView = ViewBindings.findChildViewById(rootView, id);
      if (tongueDrumView == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views.
      return new ActivityTongueDrumPlayerBinding((RelativeLayout) rootView, autoPlayIv, closeTv,
          layoutParent, notationPb, screenIv, titleBarRl, tongueDrumView, tvCountDown);
    }
    // Turns the numeric id into its resource name so the message is readable, for example naming
    // the close_tv entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
