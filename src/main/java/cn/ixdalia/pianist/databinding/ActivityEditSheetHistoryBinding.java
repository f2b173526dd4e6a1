/*
 * Declares typed references to the seven id'd views of activity_edit_sheet_history and a bindable
 * SheetViewModel, on top of the runtime's ViewDataBinding. The inflate and bind overloads mirror
 * one another: those without a component pass DataBindingUtil.getDefaultComponent() down to
 * inflateInternal, or to the runtime's bind, with this layout id. The concrete subclass the
 * runtime returns implements setSheetViewModel, and getSheetViewModel only reads the field.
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

public abstract class ActivityEditSheetHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView editRv;

  @NonNull
  public final ImageView fingerPicIv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView uploadRuleTv;

  /**
   * Null until a model is set; read back by getSheetViewModel.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The view parameter order fixes which resolved view feeds which field; _localFieldCount goes to
   * ViewDataBinding to size its observer table.
   */
  public ActivityEditSheetHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, RecyclerView editRv, ImageView fingerPicIv,
      SwipeRefreshLayout swipeRefresh, RelativeLayout titleRl, TextView titleTv,
      TextView uploadRuleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.editRv = editRv;
    this.fingerPicIv = fingerPicIv;
    this.swipeRefresh = swipeRefresh;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.uploadRuleTv = uploadRuleTv;
  }

  /**
   * Left to the concrete subclass.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityEditSheetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditSheetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditSheetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class the runtime builds, so it must match the layout being
    // inflated.
    return ViewDataBinding.<ActivityEditSheetHistoryBinding>inflateInternal(inflater, R.layout.activity_edit_sheet_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditSheetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditSheetHistoryBinding>inflateInternal(inflater, R.layout.activity_edit_sheet_history, null, false, component);
  }

  public static ActivityEditSheetHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditSheetHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the runtime's bind is declared to return ViewDataBinding.
    return (ActivityEditSheetHistoryBinding)bind(component, view, R.layout.activity_edit_sheet_history);
  }
}
