/*
 * Declares the typed binding for the year calendar item: it exposes two title text views and the
 * month list, and keeps the Year they show. An inflate or bind overload creates the instance by
 * fixing the layout resource and passing the work to ViewDataBinding. Data then goes in through
 * setYear, implemented in a subclass that flags the year as changed and later writes its title and
 * title time into the two text views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.Year;

public abstract class ItemCalendarYearLayoutBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor; this binding never feeds the month list, so its adapter and
   * data come from the caller.
   */
  @NonNull
  public final RecyclerView monthsRv;

  @NonNull
  public final TextView yearTitleTime;

  @NonNull
  public final TextView yearTitleTv;

  /**
   * Backing value for getYear; it is written in the subclass's setYear before a rebind is
   * requested, and it is null until a year is set.
   */
  @Bindable
  public Year mYear;

  public ItemCalendarYearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView monthsRv, TextView yearTitleTime, TextView yearTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthsRv = monthsRv;
    this.yearTitleTime = yearTitleTime;
    this.yearTitleTv = yearTitleTv;
  }

  /**
   * Implementations must store the year and mark it changed so both title views refresh on the
   * next pass; null clears them.
   */
  public abstract void setYear(@Nullable Year year);

  @Nullable
  public Year getYear() {
    return mYear;
  }

  /**
   * Inflates with the default component, no parent and no attach, leaving the caller to place the
   * returned root view.
   */
  @NonNull
  public static ItemCalendarYearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarYearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarYearLayoutBinding>inflateInternal(inflater, R.layout.item_calendar_year_layout, null, false, component);
  }

  @NonNull
  public static ItemCalendarYearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false still lets the inflater use that parent's layout
   * params without adding the view.
   */
  @NonNull
  @Deprecated
  public static ItemCalendarYearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarYearLayoutBinding>inflateInternal(inflater, R.layout.item_calendar_year_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout and looks its binding up by the same layout id.
   */
  public static ItemCalendarYearLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarYearLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCalendarYearLayoutBinding)bind(component, view, R.layout.item_calendar_year_layout);
  }
}
