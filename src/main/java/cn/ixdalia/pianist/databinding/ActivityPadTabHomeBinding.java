/*
 * Binds the activity_pad_tab_home layout without data binding. bind walks the inflated tree, looks
 * up twenty-five required child views by id and builds an instance only when every one is found.
 * The inflate overloads create the tree and then call bind, so both entry points end in the same
 * lookup sequence. A missing view aborts the whole bind with a NullPointerException naming the
 * first missing id, and the root itself must be a RelativeLayout.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.BottomPadBar;

public final class ActivityPadTabHomeBinding implements ViewBinding {
  /**
   * The layout's outer view, cast from the view handed to bind; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The other fields are child views found by bind; each is non-null, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final BottomPadBar bottomBar;

  @NonNull
  public final ImageView buyPiano299;

  @NonNull
  public final ImageView buyPiano569;

  @NonNull
  public final ImageView fingerGuideIv;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPractice;

  @NonNull
  public final ImageView ivSheetLib;

  @NonNull
  public final ImageView ivTimeline;

  @NonNull
  public final RelativeLayout leftBar;

  @NonNull
  public final FrameLayout leftFlContainer;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final FrameLayout rightFlContainer;

  @NonNull
  public final RelativeLayout rightRl;

  @NonNull
  public final RelativeLayout rlCourse;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlPractice;

  @NonNull
  public final RelativeLayout rlSheetLib;

  @NonNull
  public final RelativeLayout rlTimeline;

  @NonNull
  public final RelativeLayout saleRl;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvSheetLib;

  @NonNull
  public final TextView tvTimeline;

  /**
   * Stores the root and the twenty-five children exactly as passed. No lookup or null check
   * happens here, so a caller other than bind must supply complete, non-null views itself.
   */
  public ActivityPadTabHomeBinding(@NonNull RelativeLayout rootView, @NonNull BottomPadBar bottomBar,
      @NonNull ImageView buyPiano299, @NonNull ImageView buyPiano569,
      @NonNull ImageView fingerGuideIv, @NonNull ImageView ivCourse, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPractice, @NonNull ImageView ivSheetLib, @NonNull ImageView ivTimeline,
      @NonNull RelativeLayout leftBar, @NonNull FrameLayout leftFlContainer,
      @NonNull LinearLayout llTab, @NonNull FrameLayout rightFlContainer,
      @NonNull RelativeLayout rightRl, @NonNull RelativeLayout rlCourse,
      @NonNull RelativeLayout rlPlay, @NonNull RelativeLayout rlPractice,
      @NonNull RelativeLayout rlSheetLib, @NonNull RelativeLayout rlTimeline,
      @NonNull RelativeLayout saleRl, @NonNull TextView tvCourse, @NonNull TextView tvPlay,
      @NonNull TextView tvPractice, @NonNull TextView tvSheetLib, @NonNull TextView tvTimeline) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buyPiano299 = buyPiano299;
    this.buyPiano569 = buyPiano569;
    this.fingerGuideIv = fingerGuideIv;
    this.ivCourse = ivCourse;
    this.ivPlay = ivPlay;
    this.ivPractice = ivPractice;
    this.ivSheetLib = ivSheetLib;
    this.ivTimeline = ivTimeline;
    this.leftBar = leftBar;
    this.leftFlContainer = leftFlContainer;
    this.llTab = llTab;
    this.rightFlContainer = rightFlContainer;
    this.rightRl = rightRl;
    this.rlCourse = rlCourse;
    this.rlPlay = rlPlay;
    this.rlPractice = rlPractice;
    this.rlSheetLib = rlSheetLib;
    this.rlTimeline = rlTimeline;
    this.saleRl = saleRl;
    this.tvCourse = tvCourse;
    this.tvPlay = tvPlay;
    this.tvPractice = tvPractice;
    this.tvSheetLib = tvSheetLib;
    this.tvTimeline = tvTimeline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPadTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPadTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflated root itself is
    // returned rather than the parent, and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_pad_tab_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind throws if any required child is absent, so a partially built binding is never returned.
    return bind(root);
  }

  @NonNull
  public static ActivityPadTabHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Labelled block: a failed lookup breaks out to the error path after the block, which skips
    // the constructor call.
    missingId: {
      id = R.id.bottomBar;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when the
      // id is absent; a null result triggers the break.
      BottomPadBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.buy_piano_299;
      ImageView buyPiano299 = ViewBindings.findChildViewById(rootView, id);
      if (buyPiano299 == null) {
        break missingId;
      }

      id = R.id.buy_piano_569;
      ImageView buyPiano569 = ViewBindings.findChildViewById(rootView, id);
      if (buyPiano569 == null) {
        break missingId;
      }

      id = R.id.finger_guide_iv;
      ImageView fingerGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (fingerGuideIv == null) {
        break missingId;
      }

      id = R.id.iv_course;
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_practice;
      ImageView ivPractice = ViewBindings.findChildViewById(rootView, id);
      if (ivPractice == null) {
        break missingId;
      }

      id = R.id.iv_sheet_lib;
      ImageView ivSheetLib = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetLib == null) {
        break missingId;
      }

      id = R.id.iv_timeline;
      ImageView ivTimeline = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeline == null) {
        break missingId;
      }

      // Containers are looked up the same way as leaf views. If the view is present but of another
      // class than the declared type, the assignment throws ClassCastException instead of taking
      // the missing-id path.
      id = R.id.left_bar;
      RelativeLayout leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.left_fl_container;
      FrameLayout leftFlContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftFlContainer == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.right_fl_container;
      FrameLayout rightFlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightFlContainer == null) {
        break missingId;
      }

      id = R.id.right_rl;
      RelativeLayout rightRl = ViewBindings.findChildViewById(rootView, id);
      if (rightRl == null) {
        break missingId;
      }

      id = R.id.rl_course;
      RelativeLayout rlCourse = ViewBindings.findChildViewById(rootView, id);
      if (rlCourse == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rl_practice;
      RelativeLayout rlPractice = ViewBindings.findChildViewById(rootView, id);
      if (rlPractice == null) {
        break missingId;
      }

      id = R.id.rl_sheet_lib;
      RelativeLayout rlSheetLib = ViewBindings.findChildViewById(rootView, id);
      if (rlSheetLib == null) {
        break missingId;
      }

      id = R.id.rl_timeline;
      RelativeLayout rlTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeline == null) {
        break missingId;
      }

      id = R.id.sale_rl;
      RelativeLayout saleRl = ViewBindings.findChildViewById(rootView, id);
      if (saleRl == null) {
        break missingId;
      }

      // Text labels are checked last. For example, if only tv_play is absent, every earlier lookup
      // succeeds, id becomes R.id.tv_play, and the exception names that id.
      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_practice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tv_sheet_lib;
      TextView tvSheetLib = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetLib == null) {
        break missingId;
      }

      id = R.id.tv_timeline;
      TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException even when every child was found.
      return new ActivityPadTabHomeBinding((RelativeLayout) rootView, bottomBar, buyPiano299,
          buyPiano569, fingerGuideIv, ivCourse, ivPlay, ivPractice, ivSheetLib, ivTimeline, leftBar,
          leftFlContainer, llTab, rightFlContainer, rightRl, rlCourse, rlPlay, rlPractice,
          rlSheetLib, rlTimeline, saleRl, tvCourse, tvPlay, tvPractice, tvSheetLib, tvTimeline);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resource name so the message identifies which required view the inflated layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
