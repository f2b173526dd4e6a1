/*
 * Declares the binding holder for fragment_choose_water_fall_layout, exposing two SwitchCompat
 * fields and no bindable variables. The static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given. They then delegate to ViewDataBinding
 * and cast the returned binding to this abstract type. A subclass hands in the two switch
 * references through the constructor.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class FragmentChooseWaterFallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchUseCustomPlayColor;

  @NonNull
  public final SwitchCompat switchUseHandColor;

  public FragmentChooseWaterFallLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat switchUseCustomPlayColor, SwitchCompat switchUseHandColor) {
    // The local field count is forwarded to ViewDataBinding; the subclass passes 0 since nothing
    // observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchUseCustomPlayColor = switchUseCustomPlayColor;
    this.switchUseHandColor = switchUseHandColor;
  }

  @NonNull
  public static FragmentChooseWaterFallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseWaterFallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseWaterFallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching. The cast fails with ClassCastException if
    // the layout's binding is not of this type.
    return (FragmentChooseWaterFallLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_water_fall_layout, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseWaterFallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FragmentChooseWaterFallLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_water_fall_layout, parent, attachToParent, bindingComponent);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static FragmentChooseWaterFallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseWaterFallLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentChooseWaterFallLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_choose_water_fall_layout);
  }
}
