/*
 * Gives typed access to the hot-sheet list layout. The constructor stores the back button, the
 * empty view, the free-title text, the swipe-refresh container, the sheet RecyclerView and the
 * title views in final fields. A bindable field holds a SheetViewModel. Each inflate overload
 * passes R.layout.activity_hot_sheet_list to ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityHotSheetListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final TextView freeTitleTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView sheetRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * getSheetViewModel returns this field unchanged. It stays null until the subclass setter
   * assigns it.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The view arguments are assigned by position; the sf argument is the one stored in
   * swipeRefresh.
   */
  public ActivityHotSheetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, TextView freeTitleTv, SwipeRefreshLayout sf,
      RecyclerView sheetRv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.freeTitleTv = freeTitleTv;
    this.swipeRefresh = sf;
    this.sheetRv = sheetRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Implemented by the subclass, which decides whether assigning the model also schedules view
   * updates.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityHotSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHotSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_hot_sheet_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHotSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_hot_sheet_list, null, false, component);
  }

  public static ActivityHotSheetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotSheetListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from activity_hot_sheet_list, since that layout id
    // selects the binding class.
    return (ActivityHotSheetListBinding)bind(component, view, R.layout.activity_hot_sheet_list);
  }
}
