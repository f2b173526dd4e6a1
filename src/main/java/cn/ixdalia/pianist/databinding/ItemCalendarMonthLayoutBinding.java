/*
 * Declares the typed binding for the month calendar item: it exposes the item's title text view
 * and day list, and keeps the Month those views show. Callers get an instance from an inflate or
 * bind overload, each of which fixes the layout resource and passes the work to ViewDataBinding.
 * Data then goes in through setMonth, whose body lives in a subclass that marks the month as
 * changed and later copies its title into monthTitleTv.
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
import cn.ixdalia.pianist.pojo.Month;

public abstract class ItemCalendarMonthLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the inflated view tree; the day list gets no data from this
   * binding, so its adapter is the caller's job.
   */
  @NonNull
  public final RecyclerView dayRv;

  @NonNull
  public final TextView monthTitleTv;

  /**
   * Backing value for getMonth; the subclass assigns it inside setMonth before scheduling a
   * rebind, so it reads null until a month is supplied.
   */
  @Bindable
  public Month mMonth;

  public ItemCalendarMonthLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dayRv, TextView monthTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayRv = dayRv;
    this.monthTitleTv = monthTitleTv;
  }

  /**
   * Implementations must store the month and flag it so the next binding pass refreshes the title;
   * null is allowed and clears the text.
   */
  public abstract void setMonth(@Nullable Month month);

  @Nullable
  public Month getMonth() {
    return mMonth;
  }

  /**
   * Uses the default binding component with no parent and no attach, so the caller must add the
   * returned root view to a hierarchy itself.
   */
  @NonNull
  public static ItemCalendarMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarMonthLayoutBinding>inflateInternal(inflater, R.layout.item_calendar_month_layout, null, false, component);
  }

  @NonNull
  public static ItemCalendarMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarMonthLayoutBinding>inflateInternal(inflater, R.layout.item_calendar_month_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast holds because the lookup uses the
   * same layout id.
   */
  public static ItemCalendarMonthLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarMonthLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCalendarMonthLayoutBinding)bind(component, view, R.layout.item_calendar_month_layout);
  }
}
