/*
 * Binds the metronome dialog layout to typed fields. inflate loads the layout resource and hands
 * its root to bind, which looks up each of 21 child views by ID. bind then builds a holder of
 * final references, or throws naming the first ID it cannot find. Callers either call inflate or
 * call bind on a tree they already inflated, and getRoot gives back the root RelativeLayout. Since
 * every field is final and set once, a binding stays tied to the one view tree it was built from.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * Holds direct references to the layout's views so callers avoid repeated lookups. Each field is
 * non-null once bind succeeds, because bind throws rather than build a partial binding.
 */
public final class FragmentDialogMetronomeLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind casts it to RelativeLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout metroLl;

  @NonNull
  public final TextView metroNumTv;

  @NonNull
  public final SwitchCompat metroSw;

  @NonNull
  public final LinearLayout speedCheckboxLl;

  @NonNull
  public final ImageView speedFastIv;

  @NonNull
  public final LinearLayout speedFastLl;

  @NonNull
  public final TextView speedFastTv;

  @NonNull
  public final TextView speedMiddleTv;

  @NonNull
  public final TextView speedPlusTv;

  @NonNull
  public final TextView speedProgressTv;

  @NonNull
  public final TextView speedReduceTv;

  @NonNull
  public final SeekBar speedSb;

  @NonNull
  public final LinearLayout speedSeekbarLl;

  @NonNull
  public final ImageView speedSlowIv;

  @NonNull
  public final LinearLayout speedSlowLl;

  @NonNull
  public final TextView speedSlowTv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final LinearLayout toneLl;

  @NonNull
  public final TextView toneTv;

  /**
   * Only stores the references and checks nothing, so a direct caller must pass views from one
   * matching tree. bind is the path that first verifies every view exists.
   */
  public FragmentDialogMetronomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull LinearLayout metroLl, @NonNull TextView metroNumTv,
      @NonNull SwitchCompat metroSw, @NonNull LinearLayout speedCheckboxLl,
      @NonNull ImageView speedFastIv, @NonNull LinearLayout speedFastLl,
      @NonNull TextView speedFastTv, @NonNull TextView speedMiddleTv, @NonNull TextView speedPlusTv,
      @NonNull TextView speedProgressTv, @NonNull TextView speedReduceTv, @NonNull SeekBar speedSb,
      @NonNull LinearLayout speedSeekbarLl, @NonNull ImageView speedSlowIv,
      @NonNull LinearLayout speedSlowLl, @NonNull TextView speedSlowTv, @NonNull TextView speedTv,
      @NonNull RelativeLayout titleBarRl, @NonNull LinearLayout toneLl, @NonNull TextView toneTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.metroLl = metroLl;
    this.metroNumTv = metroNumTv;
    this.metroSw = metroSw;
    this.speedCheckboxLl = speedCheckboxLl;
    this.speedFastIv = speedFastIv;
    this.speedFastLl = speedFastLl;
    this.speedFastTv = speedFastTv;
    this.speedMiddleTv = speedMiddleTv;
    this.speedPlusTv = speedPlusTv;
    this.speedProgressTv = speedProgressTv;
    this.speedReduceTv = speedReduceTv;
    this.speedSb = speedSb;
    this.speedSeekbarLl = speedSeekbarLl;
    this.speedSlowIv = speedSlowIv;
    this.speedSlowLl = speedSlowLl;
    this.speedSlowTv = speedSlowTv;
    this.speedTv = speedTv;
    this.titleBarRl = titleBarRl;
    this.toneLl = toneLl;
    this.toneTv = toneTv;
  }

  /**
   * Returns the same root that bind received, typed as RelativeLayout rather than the interface's
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to resolve against
   * until the view is added to a container.
   */
  @NonNull
  public static FragmentDialogMetronomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentDialogMetronomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, which
    // bind needs. A non-null parent still supplies layout parameters, and the view is attached by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_dialog_metronome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree under rootView for each required ID in a fixed order. Any failed lookup
   * breaks out of the labeled block to the error path, and the return at the block's end is the
   * only normal exit. The result wraps rootView itself, so two bind calls on one tree give two
   * bindings that share the same views.
   */
  @NonNull
  public static FragmentDialogMetronomeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds that view's ID for the error message.
    int id;
    // Example: if close_iv is present but metro_ll is not, the break leaves id holding the
    // metro_ll value and the remaining lookups never run.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.metro_ll;
      LinearLayout metroLl = ViewBindings.findChildViewById(rootView, id);
      if (metroLl == null) {
        break missingId;
      }

      id = R.id.metro_num_tv;
      TextView metroNumTv = ViewBindings.findChildViewById(rootView, id);
      if (metroNumTv == null) {
        break missingId;
      }

      id = R.id.metro_sw;
      SwitchCompat metroSw = ViewBindings.findChildViewById(rootView, id);
      if (metroSw == null) {
        break missingId;
      }

      id = R.id.speed_checkbox_ll;
      LinearLayout speedCheckboxLl = ViewBindings.findChildViewById(rootView, id);
      if (speedCheckboxLl == null) {
        break missingId;
      }

      id = R.id.speed_fast_iv;
      ImageView speedFastIv = ViewBindings.findChildViewById(rootView, id);
      if (speedFastIv == null) {
        break missingId;
      }

      id = R.id.speed_fast_ll;
      LinearLayout speedFastLl = ViewBindings.findChildViewById(rootView, id);
      if (speedFastLl == null) {
        break missingId;
      }

      id = R.id.speed_fast_tv;
      TextView speedFastTv = ViewBindings.findChildViewById(rootView, id);
      if (speedFastTv == null) {
        break missingId;
      }

      id = R.id.speed_middle_tv;
      TextView speedMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (speedMiddleTv == null) {
        break missingId;
      }

      id = R.id.speed_plus_tv;
      TextView speedPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (speedPlusTv == null) {
        break missingId;
      }

      id = R.id.speed_progress_tv;
      TextView speedProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (speedProgressTv == null) {
        break missingId;
      }

      id = R.id.speed_reduce_tv;
      TextView speedReduceTv = ViewBindings.findChildViewById(rootView, id);
      if (speedReduceTv == null) {
        break missingId;
      }

      id = R.id.speed_sb;
      SeekBar speedSb = ViewBindings.findChildViewById(rootView, id);
      if (speedSb == null) {
        break missingId;
      }

      id = R.id.speed_seekbar_ll;
      LinearLayout speedSeekbarLl = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekbarLl == null) {
        break missingId;
      }

      id = R.id.speed_slow_iv;
      ImageView speedSlowIv = ViewBindings.findChildViewById(rootView, id);
      if (speedSlowIv == null) {
        break missingId;
      }

      id = R.id.speed_slow_ll;
      LinearLayout speedSlowLl = ViewBindings.findChildViewById(rootView, id);
      if (speedSlowLl == null) {
        break missingId;
      }

      id = R.id.speed_slow_tv;
      TextView speedSlowTv = ViewBindings.findChildViewById(rootView, id);
      if (speedSlowTv == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.title_bar_rl;
      RelativeLayout titleBarRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRl == null) {
        break missingId;
      }

      id = R.id.tone_ll;
      LinearLayout toneLl = ViewBindings.findChildViewById(rootView, id);
      if (toneLl == null) {
        break missingId;
      }

      id = R.id.tone_tv;
      TextView toneTv = ViewBindings.findChildViewById(rootView, id);
      if (toneTv == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout, this throws ClassCastException even when all children
      // were found.
      return new FragmentDialogMetronomeLayoutBinding((RelativeLayout) rootView, closeIv, metroLl,
          metroNumTv, metroSw, speedCheckboxLl, speedFastIv, speedFastLl, speedFastTv,
          speedMiddleTv, speedPlusTv, speedProgressTv, speedReduceTv, speedSb, speedSeekbarLl,
          speedSlowIv, speedSlowLl, speedSlowTv, speedTv, titleBarRl, toneLl, toneTv);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if id is
    // not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, e.g.
    // cn.ixdalia.pianist:id/close_iv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
