/*
 * Typed view holder for item_choices_rhythm_tone: two ImageViews, two TextViews and a bindable
 * RhythmToneInfo variable. Instances come from an inflate overload, which builds the views from
 * that layout, or from bind on a view built from it. A concrete subclass fills the four final
 * fields in its constructor. How a new RhythmToneInfo reaches the views is left to that subclass
 * through the abstract setter.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RhythmToneInfo;

public abstract class ItemChoicesRhythmToneBinding extends ViewDataBinding {

  /**
   * Returns the stored value, which is null until something assigns it.
   */
  public @Nullable RhythmToneInfo getRhythmToneInfo() {
    return rhythmToneInfo;
  }

  /**
   * Abstract, so the concrete binding decides whether a new value marks the binding dirty and
   * updates the views.
   */
  public abstract void setRhythmToneInfo(@Nullable RhythmToneInfo value);

  public @NonNull final ImageView checkIv;

  public @NonNull final TextView defaultTv;

  public @NonNull final ImageView listenIv;

  public @NonNull final TextView toneNameTv;

  public @Bindable cn.ixdalia.pianist.pojo.RhythmToneInfo rhythmToneInfo;

  /**
   * The four views are stored in parameter order, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public ItemChoicesRhythmToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIv, TextView defaultTv, ImageView listenIv, TextView toneNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIv = checkIv;
    this.defaultTv = defaultTv;
    this.listenIv = listenIv;
    this.toneNameTv = toneNameTv;
  }

  @NonNull
  public static ItemChoicesRhythmToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root and attachToRoot follow LayoutInflater's
    // rules for parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChoicesRhythmToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChoicesRhythmToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_choices_rhythm_tone and builds the binding that belongs to it.
    return ViewDataBinding.<ItemChoicesRhythmToneBinding>inflateInternal(inflater, R.layout.item_choices_rhythm_tone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChoicesRhythmToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the result.
    return ViewDataBinding.<ItemChoicesRhythmToneBinding>inflateInternal(inflater, R.layout.item_choices_rhythm_tone, null, false, component);
  }

  public static ItemChoicesRhythmToneBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChoicesRhythmToneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the library builds; the cast narrows the general
    // ViewDataBinding result.
    return (ItemChoicesRhythmToneBinding)bind(component, view, R.layout.item_choices_rhythm_tone);
  }
}
