/*
 * Binds the player-controller layout: a FrameLayout root holding title and bottom containers, a
 * seek bar, current and total time labels, two progress bars and several icons. The inflate
 * overloads inflate video_player_standard_controller_layout and pass the root to bind. bind
 * resolves eleven child ids in a fixed order and constructs the binding only when all are found.
 * Callers then reach the controls through the public final fields, and getRoot yields the
 * FrameLayout for adding to a container.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class VideoPlayerStandardControllerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalTime;

  /**
   * All twelve views are supplied by bind; calling the constructor directly skips the per-view
   * presence checks.
   */
  public VideoPlayerStandardControllerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ProgressBar bottomProgress,
      @NonNull TextView currTime, @NonNull ImageView fullscreen, @NonNull ProgressBar loading,
      @NonNull ImageView playIv, @NonNull SeekBar seekBar, @NonNull ImageView startPlay,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleTv, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.loading = loading;
    this.playIv = playIv;
    this.seekBar = seekBar;
    this.startPlay = startPlay;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind received, declared as FrameLayout so callers need no cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @NonNull
  public static VideoPlayerStandardControllerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerStandardControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because with true, inflate would return the parent rather than the new
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.video_player_standard_controller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerStandardControllerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared order. A layout lacking both seek_bar and title_tv reports
    // seek_bar, since it is checked first and the break leaves id at that value.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new VideoPlayerStandardControllerLayoutBinding((FrameLayout) rootView,
          bottomContainer, bottomProgress, currTime, fullscreen, loading, playIv, seekBar,
          startPlay, titleContainer, titleTv, totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries a name in package:type/entry form, so an id renamed in the XML shows up
    // here on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
