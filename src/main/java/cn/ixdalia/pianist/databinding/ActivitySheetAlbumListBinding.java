/*
 * Declares the views of the sheet album list layout as final fields: two RecyclerViews, a
 * SwipeRefreshLayout, an empty-state view and a title bar. It also has a bindable SheetViewModel
 * slot and static entry points to inflate that layout or bind an existing one. The overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads. Those call ViewDataBinding with the layout resource and cast the result. A subclass
 * passes the views into the constructor and implements setSheetVM.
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

public abstract class ActivitySheetAlbumListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  /**
   * oneRowRv and themeRv have the same type, so only their position in the constructor keeps them
   * apart.
   */
  @NonNull
  public final RecyclerView oneRowRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView themeRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Public; getSheetVM returns it, and only the subclass setter writes it.
   */
  @Bindable
  public SheetViewModel mSheetVM;

  /**
   * Parameters are ordered by name, and the SwipeRefreshLayout arrives as sf but is stored in
   * swipeRefresh. Passing the two RecyclerViews in the wrong order still compiles.
   */
  public ActivitySheetAlbumListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, POPEmptyView emptyView, RecyclerView oneRowRv,
      SwipeRefreshLayout sf, RecyclerView themeRv, RelativeLayout titleRl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.oneRowRv = oneRowRv;
    // The parameter named sf lands in the field swipeRefresh.
    this.swipeRefresh = sf;
    this.themeRv = themeRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setSheetVM(@Nullable SheetViewModel sheetVM);

  @Nullable
  public SheetViewModel getSheetVM() {
    return mSheetVM;
  }

  @NonNull
  public static ActivitySheetAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySheetAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySheetAlbumListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The component argument is untyped and goes straight to inflateInternal before the cast.
    return (ActivitySheetAlbumListBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_sheet_album_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySheetAlbumListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivitySheetAlbumListBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_sheet_album_list, root, attachToRoot, component);
  }

  /**
   * view has to be the root of an activity_sheet_album_list layout for the returned binding to
   * fit.
   */
  public static ActivitySheetAlbumListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySheetAlbumListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySheetAlbumListBinding)ViewDataBinding.bind(component, view, R.layout.activity_sheet_album_list);
  }
}
