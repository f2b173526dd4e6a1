/*
 * Declares the typed binding for the item_practice_calendar_layout resource, holding one
 * id-bearing TextView and one nullable CalendarNumber variable. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id, and what comes
 * back is the subclass that implements setCalendarNumber. Callers hand the item to
 * setCalendarNumber, and the subclass writes its text on the next binding pass.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CalendarNumber;

public abstract class ItemPracticeCalendarLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the view map through R.id.tv_title. The subclass's executeBindings never
   * writes to it, so its content comes from the layout or from caller code.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getCalendarNumber. Change it only through setCalendarNumber, because assigning the
   * field directly sets no dirty bit and schedules no rebind, so the shown text would stay stale.
   */
  @Bindable
  public CalendarNumber mCalendarNumber;

  public ItemPracticeCalendarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setCalendarNumber(@Nullable CalendarNumber calendarNumber);

  @Nullable
  public CalendarNumber getCalendarNumber() {
    return mCalendarNumber;
  }

  @NonNull
  public static ItemPracticeCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default DataBindingComponent DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPracticeCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is attached nowhere, and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemPracticeCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPracticeCalendarLayoutBinding>inflateInternal(inflater, R.layout.item_practice_calendar_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPracticeCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPracticeCalendarLayoutBinding>inflateInternal(inflater, R.layout.item_practice_calendar_layout, null, false, component);
  }

  public static ItemPracticeCalendarLayoutBinding bind(@NonNull View view) {
    // The view should be the root of an item_practice_calendar_layout inflation, since that layout
    // id is what the lookup is keyed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPracticeCalendarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPracticeCalendarLayoutBinding)bind(component, view, R.layout.item_practice_calendar_layout);
  }
}
