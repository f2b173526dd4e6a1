/*
 * Declares the binding type for the item_calendar_color_layout layout, exposing the rect view and
 * one CalendarColor variable. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or the base bind with that layout id, and uses DataBindingUtil's
 * default component when none is given. The concrete subclass sets rect and implements
 * setCalendarColor.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CalendarColor;

public abstract class ItemCalendarColorLayoutBinding extends ViewDataBinding {
  /**
   * Exposed for direct access only; the subclass's executeBindings writes the label text and does
   * not touch this view.
   */
  @NonNull
  public final View rect;

  /**
   * Stays null until setCalendarColor runs; executeBindings reads its label.
   */
  @Bindable
  public CalendarColor mCalendarColor;

  public ItemCalendarColorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rect = rect;
  }

  public abstract void setCalendarColor(@Nullable CalendarColor calendarColor);

  @Nullable
  public CalendarColor getCalendarColor() {
    return mCalendarColor;
  }

  @NonNull
  public static ItemCalendarColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendarColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalendarColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarColorLayoutBinding>inflateInternal(inflater, R.layout.item_calendar_color_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCalendarColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarColorLayoutBinding>inflateInternal(inflater, R.layout.item_calendar_color_layout, null, false, component);
  }

  public static ItemCalendarColorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarColorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_calendar_color_layout.
    return (ItemCalendarColorLayoutBinding)bind(component, view, R.layout.item_calendar_color_layout);
  }
}
