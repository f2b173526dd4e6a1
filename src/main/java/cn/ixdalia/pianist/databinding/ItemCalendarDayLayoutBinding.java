/*
 * Declares the binding type for the item_calendar_day_layout layout, exposing its rectBg
 * RelativeLayout, its roundPoint view and one ConversionDay variable. Every inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or the base bind with that layout id, and uses
 * DataBindingUtil's default component when none is given. The subclass implements
 * setConversionDay.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ConversionDay;

public abstract class ItemCalendarDayLayoutBinding extends ViewDataBinding {
  /**
   * The subclass fills this from mapped slot 0, the layout's root view.
   */
  @NonNull
  public final RelativeLayout rectBg;

  /**
   * Located by id in the subclass and exposed for direct access.
   */
  @NonNull
  public final View roundPoint;

  /**
   * Only the concrete setter assigns it; nothing in the binding reads it to update a view.
   */
  @Bindable
  public ConversionDay mConversionDay;

  /**
   * rectBg comes before roundPoint, matching slots 0 and 1 passed by the subclass.
   */
  public ItemCalendarDayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rectBg, View roundPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rectBg = rectBg;
    this.roundPoint = roundPoint;
  }

  public abstract void setConversionDay(@Nullable ConversionDay conversionDay);

  @Nullable
  public ConversionDay getConversionDay() {
    return mConversionDay;
  }

  @NonNull
  public static ItemCalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarDayLayoutBinding>inflateInternal(inflater, R.layout.item_calendar_day_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarDayLayoutBinding>inflateInternal(inflater, R.layout.item_calendar_day_layout, null, false, component);
  }

  public static ItemCalendarDayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarDayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_calendar_day_layout.
    return (ItemCalendarDayLayoutBinding)bind(component, view, R.layout.item_calendar_day_layout);
  }
}
