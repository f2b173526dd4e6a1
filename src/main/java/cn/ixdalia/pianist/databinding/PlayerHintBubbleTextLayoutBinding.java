/*
 * Binds a hint bubble layout whose root is a single TextView. bind does no child lookup: it casts
 * the root and stores it twice, as rootView and as hintText, so the text to set is the root
 * itself. A root that is null or not a TextView is the only way bind can fail.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixdalia.pianist.R;

public final class PlayerHintBubbleTextLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView hintText;

  public PlayerHintBubbleTextLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHintBubbleTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHintBubbleTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_hint_bubble_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHintBubbleTextLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so this explicit check is what turns a null root into an
    // exception with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hintText and rootView end up as the same TextView instance, so changing one field's text
    // changes what the root shows.
    TextView hintText = (TextView) rootView;

    return new PlayerHintBubbleTextLayoutBinding((TextView) rootView, hintText);
  }
}
