/*
 * Binds the setting_keyboard_layout resource, exposing its RelativeLayout root and the
 * black_keyboard_ll and white_keyboard_ll rows as fields. The inflate overloads inflate the
 * resource and pass its root to bind. bind fetches both rows by id and either builds the holder or
 * throws a NullPointerException naming the first id it could not find.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

/**
 * A view binding class for the setting_keyboard_layout.
 */
public final class SettingKeyboardLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout blackKeyboardLl;

  @NonNull
  public final LinearLayout whiteKeyboardLl;

  public SettingKeyboardLayoutBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout blackKeyboardLl, @NonNull LinearLayout whiteKeyboardLl) {
    this.root = root;
    this.blackKeyboardLl = blackKeyboardLl;
    this.whiteKeyboardLl = whiteKeyboardLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while keeping
    // the returned view the layout root; the addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.setting_keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingKeyboardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after the block can report exactly which
    // child was missing.
    missingId: {
      id = R.id.black_keyboard_ll;
      LinearLayout blackKeyboardLl = ViewBindings.findChildViewById(rootView, id);
      if (blackKeyboardLl == null) {
        break missingId;
      }

      id = R.id.white_keyboard_ll;
      LinearLayout whiteKeyboardLl = ViewBindings.findChildViewById(rootView, id);
      if (whiteKeyboardLl == null) {
        break missingId;
      }

      return new SettingKeyboardLayoutBinding((RelativeLayout) rootView, blackKeyboardLl,
          whiteKeyboardLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
