/*
 * Gives typed access to a colour bar hint dialog: a check text, a content text, a done text and an
 * option container, all under a RelativeLayout root. inflate creates the tree and hands it to
 * bind, which finds the four children in order and throws for the first one missing. The root is
 * cast to RelativeLayout only after every child has been resolved.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class PlayerHintColorBarDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final TextView colorContentTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final LinearLayout optionLl;

  public PlayerHintColorBarDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkTv, @NonNull TextView colorContentTv, @NonNull TextView doneTv,
      @NonNull LinearLayout optionLl) {
    this.rootView = rootView;
    this.checkTv = checkTv;
    this.colorContentTv = colorContentTv;
    this.doneTv = doneTv;
    this.optionLl = optionLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHintColorBarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHintColorBarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives one place where the root joins
    // the parent, and that happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.player_hint_color_bar_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHintColorBarDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, so the shared error path after the block
    // reports exactly the view whose search returned null.
    missingId: {
      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.color_content_tv;
      TextView colorContentTv = ViewBindings.findChildViewById(rootView, id);
      if (colorContentTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      // The option container's id is written as a numeric literal. It goes through the same lookup
      // and error reporting as the R ids above.
      id = 2131363217;
      LinearLayout optionLl = ViewBindings.findChildViewById(rootView, id);
      if (optionLl == null) {
        break missingId;
      }

      // All four children are present here. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new PlayerHintColorBarDialogLayoutBinding((RelativeLayout) rootView, checkTv,
          colorContentTv, doneTv, optionLl);
    }
    // Turns the failing id into its resource name for the message, for example naming done_tv when
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
