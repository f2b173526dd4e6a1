/*
 * Wraps a keyboard layout whose only bound view is the root LinearLayout itself. inflate builds
 * the tree from the layout resource, and bind casts the root without any child lookups. bind
 * therefore cannot fail on a missing id, only on a null root or a root of the wrong type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixdalia.pianist.R;

public final class PlaySingKeyboardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLl;

  public PlaySingKeyboardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySingKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySingKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_sing_keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySingKeyboardLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what rejects a null root, and it does
    // so with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLl is the same object as rootView, so both fields point to the inflated root
    // LinearLayout.
    LinearLayout rootLl = (LinearLayout) rootView;

    return new PlaySingKeyboardLayoutBinding((LinearLayout) rootView, rootLl);
  }
}
