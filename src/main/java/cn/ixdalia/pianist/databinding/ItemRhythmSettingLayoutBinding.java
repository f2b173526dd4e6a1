/*
 * Declares the view fields and the rhythm variable of the rhythm-setting row binding, plus the
 * static ways to create it. Overloads without a component forward with DataBindingUtil's default
 * component. The component-taking ones pass the item_rhythm_setting_layout resource id to
 * ViewDataBinding, which picks the concrete binding. setRhythm is abstract so the concrete class
 * can flag a rebind; getRhythm returns the stored field.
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
import cn.ixdalia.pianist.pojo.Rhythm;

/**
 * Data-binding base for item_rhythm_setting_layout: a chosen rhythm's title, bound from the rhythm
 * variable, and its delete button.
 */
public abstract class ItemRhythmSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public Rhythm mRhythm;

  /**
   * Both views arrive already found and are only stored; _localFieldCount tells the base how many
   * observable fields to track.
   */
  public ItemRhythmSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.titleTv = titleTv;
  }

  public abstract void setRhythm(@Nullable Rhythm rhythm);

  @Nullable
  public Rhythm getRhythm() {
    return mRhythm;
  }

  @NonNull
  public static ItemRhythmSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRhythmSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the row is not added
    // to it.
    return ViewDataBinding.<ItemRhythmSettingLayoutBinding>inflateInternal(inflater, R.layout.item_rhythm_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRhythmSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRhythmSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is returned unattached and without parent layout parameters.
    return ViewDataBinding.<ItemRhythmSettingLayoutBinding>inflateInternal(inflater, R.layout.item_rhythm_setting_layout, null, false, component);
  }

  public static ItemRhythmSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRhythmSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout rather than inflating a new one.
    return (ItemRhythmSettingLayoutBinding)bind(component, view, R.layout.item_rhythm_setting_layout);
  }
}
