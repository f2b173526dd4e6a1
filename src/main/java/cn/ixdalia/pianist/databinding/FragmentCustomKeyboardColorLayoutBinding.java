/*
 * Exposes typed references to twenty views of the fragment_custom_keyboard_color_layout layout:
 * eight radio buttons with two radio groups, four seek bars, two switches and four text views. No
 * bindable variables are declared, so the binding serves only for view lookup. Every static
 * inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind with this layout
 * id. The concrete class created there passes the views it found into the constructor.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class FragmentCustomKeyboardColorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbEffectBubble;

  @NonNull
  public final RadioButton rbEffectExplosion;

  @NonNull
  public final RadioButton rbEffectSmoke;

  @NonNull
  public final RadioButton rbShapeCircle;

  @NonNull
  public final RadioButton rbShapeFlower;

  @NonNull
  public final RadioButton rbShapeHeart;

  @NonNull
  public final RadioButton rbShapeLeaf;

  @NonNull
  public final RadioButton rbShapeStar;

  /**
   * Both radio groups are exposed alongside their buttons, so callers can watch a whole group or
   * reach one button directly.
   */
  @NonNull
  public final RadioGroup rgEffect;

  @NonNull
  public final RadioGroup rgShape;

  /**
   * The four seek bars are all typed as plain SeekBar; only the field names tell them apart.
   */
  @NonNull
  public final SeekBar seekBeamOpacity;

  @NonNull
  public final SeekBar seekOpacity;

  @NonNull
  public final SeekBar seekQuantity;

  @NonNull
  public final SeekBar seekSize;

  /**
   * SwitchCompat comes from AppCompat, so the view in the layout must be that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final SwitchCompat switchFreePlayerBeamAnim;

  @NonNull
  public final SwitchCompat switchFreePlayerKeyboardAnim;

  /**
   * The four TextView fields sit next to the seek bars of the same name stem, but nothing here
   * links their values.
   */
  @NonNull
  public final TextView tvBeamOpacity;

  @NonNull
  public final TextView tvOpacity;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSize;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must cast its slots in
   * exactly this order. Swapping two arguments of the same type would still compile but would wire
   * the wrong view.
   */
  public FragmentCustomKeyboardColorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbEffectBubble, RadioButton rbEffectExplosion,
      RadioButton rbEffectSmoke, RadioButton rbShapeCircle, RadioButton rbShapeFlower,
      RadioButton rbShapeHeart, RadioButton rbShapeLeaf, RadioButton rbShapeStar,
      RadioGroup rgEffect, RadioGroup rgShape, SeekBar seekBeamOpacity, SeekBar seekOpacity,
      SeekBar seekQuantity, SeekBar seekSize, SwitchCompat switchFreePlayerBeamAnim,
      SwitchCompat switchFreePlayerKeyboardAnim, TextView tvBeamOpacity, TextView tvOpacity,
      TextView tvQuantity, TextView tvSize) {
    // The local field count goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbEffectBubble = rbEffectBubble;
    this.rbEffectExplosion = rbEffectExplosion;
    this.rbEffectSmoke = rbEffectSmoke;
    this.rbShapeCircle = rbShapeCircle;
    this.rbShapeFlower = rbShapeFlower;
    this.rbShapeHeart = rbShapeHeart;
    this.rbShapeLeaf = rbShapeLeaf;
    this.rbShapeStar = rbShapeStar;
    this.rgEffect = rgEffect;
    this.rgShape = rgShape;
    this.seekBeamOpacity = seekBeamOpacity;
    this.seekOpacity = seekOpacity;
    this.seekQuantity = seekQuantity;
    this.seekSize = seekSize;
    this.switchFreePlayerBeamAnim = switchFreePlayerBeamAnim;
    this.switchFreePlayerKeyboardAnim = switchFreePlayerKeyboardAnim;
    this.tvBeamOpacity = tvBeamOpacity;
    this.tvOpacity = tvOpacity;
    this.tvQuantity = tvQuantity;
    this.tvSize = tvSize;
  }

  @NonNull
  public static FragmentCustomKeyboardColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomKeyboardColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, the root element takes layout params from it even if attachToRoot is
    // false.
    return ViewDataBinding.<FragmentCustomKeyboardColorLayoutBinding>inflateInternal(inflater, R.layout.fragment_custom_keyboard_color_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomKeyboardColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomKeyboardColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to add the returned root to a
    // container.
    return ViewDataBinding.<FragmentCustomKeyboardColorLayoutBinding>inflateInternal(inflater, R.layout.fragment_custom_keyboard_color_layout, null, false, component);
  }

  public static FragmentCustomKeyboardColorLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomKeyboardColorLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_custom_keyboard_color_layout, and the cast assumes the
    // binding found is of this type.
    return (FragmentCustomKeyboardColorLayoutBinding)bind(component, view, R.layout.fragment_custom_keyboard_color_layout);
  }
}
