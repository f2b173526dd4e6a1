/*
 * Holds direct references to the views of one inflated settings dialog layout, so callers reach
 * each widget through a field instead of repeated lookups. Control enters through either inflate
 * overload, which builds the view tree and hands its root to bind, or through bind directly when
 * the tree already exists. bind resolves each id below the root in a fixed order and stops at the
 * first required view it cannot find by throwing. Two views may be absent and end up as null
 * fields; every other field is non-null once bind returns.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.TranspositionKeyboard;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot; every field is final
 * and set once in the constructor.
 */
public final class SettingTranspositionDialogLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; all other fields were found below it, and
   * getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView chose_note_tv;

  @NonNull
  public final LinearLayout double_keyboard_icon_ll;

  @NonNull
  public final View double_keyboard_line;

  @NonNull
  public final RelativeLayout double_keyboard_rl;

  @NonNull
  public final SwitchCompat double_keyboard_sw;

  @NonNull
  public final TextView double_keyboard_tip_tv;

  /**
   * The lookup result is assigned to a TranspositionKeyboard variable, so a layout with a
   * different view class under this id fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final TranspositionKeyboard kb;

  @NonNull
  public final ImageView keyboard_left_iv;

  @NonNull
  public final RelativeLayout keyboard_left_tone_rl;

  @NonNull
  public final TextView keyboard_left_tone_tv;

  @NonNull
  public final ImageView keyboard_right_iv;

  @NonNull
  public final RelativeLayout keyboard_right_tone_rl;

  @NonNull
  public final TextView keyboard_right_tone_tv;

  @NonNull
  public final LinearLayout left_tone_rl;

  @NonNull
  public final RelativeLayout minus_bt;

  @NonNull
  public final LinearLayout operation_ll;

  @NonNull
  public final RelativeLayout operation_rl;

  @NonNull
  public final RelativeLayout plus_bt;

  @NonNull
  public final LinearLayout right_tone_rl;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final View title_line;

  @NonNull
  public final RelativeLayout title_rl;

  @NonNull
  public final LinearLayout trans_note_ll;

  /**
   * bind stores whatever the lookup returns here without a null test, so callers must check this
   * field before using it.
   */
  @Nullable
  public final TextView trans_sub_tip_tv;

  @NonNull
  public final SwitchCompat trans_sw;

  @NonNull
  public final RelativeLayout trans_switch_rl;

  /**
   * Like trans_sub_tip_tv, this can be null after bind and needs a null check before use.
   */
  @Nullable
  public final ImageView trans_tip_iv;

  @NonNull
  public final TextView trans_tip_tv;

  public SettingTranspositionDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chose_note_tv, @NonNull LinearLayout double_keyboard_icon_ll,
      @NonNull View double_keyboard_line, @NonNull RelativeLayout double_keyboard_rl,
      @NonNull SwitchCompat double_keyboard_sw, @NonNull TextView double_keyboard_tip_tv,
      @NonNull TranspositionKeyboard kb, @NonNull ImageView keyboard_left_iv,
      @NonNull RelativeLayout keyboard_left_tone_rl, @NonNull TextView keyboard_left_tone_tv,
      @NonNull ImageView keyboard_right_iv, @NonNull RelativeLayout keyboard_right_tone_rl,
      @NonNull TextView keyboard_right_tone_tv, @NonNull LinearLayout left_tone_rl,
      @NonNull RelativeLayout minus_bt, @NonNull LinearLayout operation_ll,
      @NonNull RelativeLayout operation_rl, @NonNull RelativeLayout plus_bt,
      @NonNull LinearLayout right_tone_rl, @NonNull NestedScrollView sv,
      @NonNull View title_line, @NonNull RelativeLayout title_rl,
      @NonNull LinearLayout trans_note_ll, @Nullable TextView trans_sub_tip_tv,
      @NonNull SwitchCompat trans_sw, @NonNull RelativeLayout trans_switch_rl,
      @Nullable ImageView trans_tip_iv, @NonNull TextView trans_tip_tv) {
    this.rootView = rootView;
    this.chose_note_tv = chose_note_tv;
    this.double_keyboard_icon_ll = double_keyboard_icon_ll;
    this.double_keyboard_line = double_keyboard_line;
    this.double_keyboard_rl = double_keyboard_rl;
    this.double_keyboard_sw = double_keyboard_sw;
    this.double_keyboard_tip_tv = double_keyboard_tip_tv;
    this.kb = kb;
    this.keyboard_left_iv = keyboard_left_iv;
    this.keyboard_left_tone_rl = keyboard_left_tone_rl;
    this.keyboard_left_tone_tv = keyboard_left_tone_tv;
    this.keyboard_right_iv = keyboard_right_iv;
    this.keyboard_right_tone_rl = keyboard_right_tone_rl;
    this.keyboard_right_tone_tv = keyboard_right_tone_tv;
    this.left_tone_rl = left_tone_rl;
    this.minus_bt = minus_bt;
    this.operation_ll = operation_ll;
    this.operation_rl = operation_rl;
    this.plus_bt = plus_bt;
    this.right_tone_rl = right_tone_rl;
    this.sv = sv;
    this.title_line = title_line;
    this.title_rl = title_rl;
    this.trans_note_ll = trans_note_ll;
    this.trans_sub_tip_tv = trans_sub_tip_tv;
    this.trans_sw = trans_sw;
    this.trans_switch_rl = trans_switch_rl;
    this.trans_tip_iv = trans_tip_iv;
    this.trans_tip_tv = trans_tip_tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call, so changes made through it affect the live
    // tree.
    return rootView;
  }

  @NonNull
  public static SettingTranspositionDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the tree without parent layout params and
    // leaves it detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTranspositionDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs; a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.setting_transposition_dialog_layout, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking a required id fails right here, immediately after inflation.
    return bind(root);
  }

  @NonNull
  public static SettingTranspositionDialogLayoutBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so when a check breaks out, id still names the
    // view that was missing.
    int id;
    // Every break missingId skips the constructor call and falls through to the throw below,
    // giving all required views one shared failure path.
    missingId: {
      id = R.id.chose_note_tv;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id; that null is what each test catches.
      TextView chose_note_tv = ViewBindings.findChildViewById(rootView, id);
      if (chose_note_tv == null) {
        break missingId;
      }

      id = R.id.double_keyboard_icon_ll;
      LinearLayout double_keyboard_icon_ll = ViewBindings.findChildViewById(rootView, id);
      if (double_keyboard_icon_ll == null) {
        break missingId;
      }

      id = R.id.double_keyboard_line;
      View double_keyboard_line = ViewBindings.findChildViewById(rootView, id);
      if (double_keyboard_line == null) {
        break missingId;
      }

      id = R.id.double_keyboard_rl;
      RelativeLayout double_keyboard_rl = ViewBindings.findChildViewById(rootView, id);
      if (double_keyboard_rl == null) {
        break missingId;
      }

      id = R.id.double_keyboard_sw;
      SwitchCompat double_keyboard_sw = ViewBindings.findChildViewById(rootView, id);
      if (double_keyboard_sw == null) {
        break missingId;
      }

      id = R.id.double_keyboard_tip_tv;
      TextView double_keyboard_tip_tv = ViewBindings.findChildViewById(rootView, id);
      if (double_keyboard_tip_tv == null) {
        break missingId;
      }

      id = R.id.kb;
      TranspositionKeyboard kb = ViewBindings.findChildViewById(rootView, id);
      if (kb == null) {
        break missingId;
      }

      id = R.id.keyboard_left_iv;
      ImageView keyboard_left_iv = ViewBindings.findChildViewById(rootView, id);
      if (keyboard_left_iv == null) {
        break missingId;
      }

      id = R.id.keyboard_left_tone_rl;
      RelativeLayout keyboard_left_tone_rl = ViewBindings.findChildViewById(rootView, id);
      if (keyboard_left_tone_rl == null) {
        break missingId;
      }

      id = R.id.keyboard_left_tone_tv;
      TextView keyboard_left_tone_tv = ViewBindings.findChildViewById(rootView, id);
      if (keyboard_left_tone_tv == null) {
        break missingId;
      }

      id = R.id.keyboard_right_iv;
      ImageView keyboard_right_iv = ViewBindings.findChildViewById(rootView, id);
      if (keyboard_right_iv == null) {
        break missingId;
      }

      id = R.id.keyboard_right_tone_rl;
      RelativeLayout keyboard_right_tone_rl = ViewBindings.findChildViewById(rootView, id);
      if (keyboard_right_tone_rl == null) {
        break missingId;
      }

      id = R.id.keyboard_right_tone_tv;
      TextView keyboard_right_tone_tv = ViewBindings.findChildViewById(rootView, id);
      if (keyboard_right_tone_tv == null) {
        break missingId;
      }

      id = R.id.left_tone_rl;
      LinearLayout left_tone_rl = ViewBindings.findChildViewById(rootView, id);
      if (left_tone_rl == null) {
        break missingId;
      }

      id = R.id.minus_bt;
      RelativeLayout minus_bt = ViewBindings.findChildViewById(rootView, id);
      if (minus_bt == null) {
        break missingId;
      }

      id = R.id.operation_ll;
      LinearLayout operation_ll = ViewBindings.findChildViewById(rootView, id);
      if (operation_ll == null) {
        break missingId;
      }

      id = R.id.operation_rl;
      RelativeLayout operation_rl = ViewBindings.findChildViewById(rootView, id);
      if (operation_rl == null) {
        break missingId;
      }

      id = R.id.plus_bt;
      RelativeLayout plus_bt = ViewBindings.findChildViewById(rootView, id);
      if (plus_bt == null) {
        break missingId;
      }

      id = R.id.right_tone_rl;
      LinearLayout right_tone_rl = ViewBindings.findChildViewById(rootView, id);
      if (right_tone_rl == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.title_line;
      View title_line = ViewBindings.findChildViewById(rootView, id);
      if (title_line == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout title_rl = ViewBindings.findChildViewById(rootView, id);
      if (title_rl == null) {
        break missingId;
      }

      id = R.id.trans_note_ll;
      LinearLayout trans_note_ll = ViewBindings.findChildViewById(rootView, id);
      if (trans_note_ll == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextView trans_sub_tip_tv;
      // No null test follows, so a missing view leaves null here and binding carries on to
      // trans_sw.
      id = R.id.trans_sub_tip_tv;
      trans_sub_tip_tv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.trans_sw;
      SwitchCompat trans_sw = ViewBindings.findChildViewById(rootView, id);
      if (trans_sw == null) {
        break missingId;
      }

      id = R.id.trans_switch_rl;
      RelativeLayout trans_switch_rl = ViewBindings.findChildViewById(rootView, id);
      if (trans_switch_rl == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ImageView trans_tip_iv;
      // Also left unchecked; a null result simply passes through to the constructor.
      id = R.id.trans_tip_iv;
      trans_tip_iv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.trans_tip_tv;
      TextView trans_tip_tv = ViewBindings.findChildViewById(rootView, id);
      if (trans_tip_tv == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new SettingTranspositionDialogLayoutBinding((RelativeLayout) rootView, chose_note_tv,
          double_keyboard_icon_ll, double_keyboard_line, double_keyboard_rl, double_keyboard_sw,
          double_keyboard_tip_tv, kb, keyboard_left_iv, keyboard_left_tone_rl, keyboard_left_tone_tv,
          keyboard_right_iv, keyboard_right_tone_rl, keyboard_right_tone_tv, left_tone_rl,
          minus_bt, operation_ll, operation_rl, plus_bt, right_tone_rl, sv, title_line, title_rl,
          trans_note_ll, trans_sub_tip_tv, trans_sw, trans_switch_rl, trans_tip_iv, trans_tip_tv);
    }
    // Turns the last attempted id into its resource name in the form package:id/name; for example,
    // if chose_note_tv was found but double_keyboard_icon_ll was not, the name ends in
    // id/double_keyboard_icon_ll.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing required view is reported, because the lookups after it are never
    // tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
