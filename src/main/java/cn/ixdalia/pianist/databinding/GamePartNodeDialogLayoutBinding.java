/*
 * View binding for the game part node dialog layout. The inflate overloads expand the layout and
 * pass its root to bind. bind looks up seven required child views by ID and builds an instance
 * holding them together with the root LinearLayout. The fields are final, so a binding keeps
 * exactly the views found at bind time, and a layout missing any of them fails during bind instead
 * of later.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class GamePartNodeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gameNodeBottomTitleTv;

  @NonNull
  public final ImageView gameNodeIv;

  @NonNull
  public final TextView gameNodeSubTitleTv;

  @NonNull
  public final TextView gameNodeTitleTv;

  @NonNull
  public final ProgressBar gameProgress;

  @NonNull
  public final LinearLayout gameProgressLl;

  @NonNull
  public final TextView progressTv;

  public GamePartNodeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameNodeBottomTitleTv, @NonNull ImageView gameNodeIv,
      @NonNull TextView gameNodeSubTitleTv, @NonNull TextView gameNodeTitleTv,
      @NonNull ProgressBar gameProgress, @NonNull LinearLayout gameProgressLl,
      @NonNull TextView progressTv) {
    // Stores the views as given. The usual path here is through bind, which has already checked
    // that none of them is null.
    this.rootView = rootView;
    this.gameNodeBottomTitleTv = gameNodeBottomTitleTv;
    this.gameNodeIv = gameNodeIv;
    this.gameNodeSubTitleTv = gameNodeSubTitleTv;
    this.gameNodeTitleTv = gameNodeTitleTv;
    this.gameProgress = gameProgress;
    this.gameProgressLl = gameProgressLl;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated LinearLayout, which is the view to place in the dialog.
    return rootView;
  }

  @NonNull
  public static GamePartNodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePartNodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand if asked. That way bind always gets the
    // inflated root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.game_part_node_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePartNodeDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Lookups run in a fixed order. If several views are missing, only the first one in this order
    // is reported.
    missingId: {
      id = R.id.game_node_bottom_title_tv;
      // findChildViewById searches the root's descendants, so the views need not be direct
      // children of the root.
      TextView gameNodeBottomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNodeBottomTitleTv == null) {
        break missingId;
      }

      id = R.id.game_node_iv;
      ImageView gameNodeIv = ViewBindings.findChildViewById(rootView, id);
      if (gameNodeIv == null) {
        break missingId;
      }

      id = R.id.game_node_sub_title_tv;
      TextView gameNodeSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNodeSubTitleTv == null) {
        break missingId;
      }

      id = R.id.game_node_title_tv;
      TextView gameNodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNodeTitleTv == null) {
        break missingId;
      }

      id = R.id.game_progress;
      ProgressBar gameProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameProgress == null) {
        break missingId;
      }

      id = R.id.game_progress_ll;
      LinearLayout gameProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (gameProgressLl == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Binding any other kind of
      // view throws ClassCastException here, after all lookups have succeeded.
      return new GamePartNodeDialogLayoutBinding((LinearLayout) rootView, gameNodeBottomTitleTv,
          gameNodeIv, gameNodeSubTitleTv, gameNodeTitleTv, gameProgress, gameProgressLl,
          progressTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
