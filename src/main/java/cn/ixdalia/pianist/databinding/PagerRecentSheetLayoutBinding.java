/*
 * Declares the data-binding base type for pager_recent_sheet_layout: it holds the sheet
 * RecyclerView and a bindable TimelineItem, and leaves setTimelineItem to a subclass. The inflate
 * and bind overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those call ViewDataBinding's internal inflate or bind with this
 * layout ID.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.TimelineItem;

public abstract class PagerRecentSheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sheetRv;

  /**
   * Holds the item last passed to setTimelineItem, possibly null; getTimelineItem returns it as
   * is.
   */
  @Bindable
  public TimelineItem mTimelineItem;

  public PagerRecentSheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView sheetRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sheetRv = sheetRv;
  }

  public abstract void setTimelineItem(@Nullable TimelineItem timelineItem);

  @Nullable
  public TimelineItem getTimelineItem() {
    return mTimelineItem;
  }

  @NonNull
  public static PagerRecentSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerRecentSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerRecentSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so the usual LayoutInflater parent rules apply; the
    // result is the layout's binding typed as this class.
    return ViewDataBinding.<PagerRecentSheetLayoutBinding>inflateInternal(inflater, R.layout.pager_recent_sheet_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PagerRecentSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PagerRecentSheetLayoutBinding>inflateInternal(inflater, R.layout.pager_recent_sheet_layout, null, false, component);
  }

  public static PagerRecentSheetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerRecentSheetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pager_recent_sheet_layout; the binding returned
    // for that layout ID must be of this type.
    return (PagerRecentSheetLayoutBinding)ViewDataBinding.bind(component, view, R.layout.pager_recent_sheet_layout);
  }
}
