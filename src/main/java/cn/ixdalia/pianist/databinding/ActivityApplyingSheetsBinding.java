/*
 * Holds typed references to the seven id-bearing views of the activity_applying_sheets layout and
 * one SheetViewModel variable. These include a POPEmptyView, a SwipeRefreshLayout wrapping voteRv,
 * and a title bar. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_applying_sheets.
 * The concrete subclass passes in the views and implements setSheetViewModel.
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

public abstract class ActivityApplyingSheetsBinding extends ViewDataBinding {
  @NonNull
  public final TextView applySheetTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView voteRv;

  /**
   * Holds the value last given to setSheetViewModel, or null before that. getSheetViewModel
   * returns it unchanged.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  public ActivityApplyingSheetsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView applySheetTv, ImageView backIv, POPEmptyView emptyView,
      SwipeRefreshLayout sf, RelativeLayout titleRl, TextView titleTv, RecyclerView voteRv) {
    // The superclass is built first, with the number of observed fields the subclass tracks. The
    // Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.applySheetTv = applySheetTv;
    this.backIv = backIv;
    this.emptyView = emptyView;
    // The constructor parameter sf fills swipeRefreshLayout. The Impl takes it from the slot
    // mapped to R.id.sf.
    this.swipeRefreshLayout = sf;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.voteRv = voteRv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityApplyingSheetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default binding component and delegates to the two-argument overload, which
    // inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyingSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true it also receives the inflated
    // tree as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyingSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All public inflate paths end here or in the null-parent twin below, always with
    // activity_applying_sheets.
    return ViewDataBinding.<ActivityApplyingSheetsBinding>inflateInternal(inflater, R.layout.activity_applying_sheets, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityApplyingSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyingSheetsBinding>inflateInternal(inflater, R.layout.activity_applying_sheets, null, false, component);
  }

  public static ActivityApplyingSheetsBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating. The result is cast to this type, so view must
    // be the root of activity_applying_sheets.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyingSheetsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplyingSheetsBinding)bind(component, view, R.layout.activity_applying_sheets);
  }
}
