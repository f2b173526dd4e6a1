/*
 * Gives typed access to the views of activity_sheet_album and holds a bindable SheetViewModel in
 * mSheetVM. Every inflate and bind overload hands this layout id to ViewDataBinding and casts the
 * binding it returns to this type. The model is written through the abstract setSheetVM and read
 * back by getSheetVM.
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

public abstract class ActivitySheetAlbumBinding extends ViewDataBinding {
  /**
   * This class sets no adapter or layout manager on albumRv.
   */
  @NonNull
  public final RecyclerView albumRv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView rhythmAdIv;

  /**
   * Filled from the constructor parameter sf.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Stays null until setSheetVM stores a model, so getSheetVM can return null.
   */
  @Bindable
  public SheetViewModel mSheetVM;

  /**
   * Two parameter names differ from their fields: ivRhythmAd is stored in rhythmAdIv and sf in
   * refreshLayout. A caller must pass views in this exact parameter order.
   */
  public ActivitySheetAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView albumRv, ImageView backIv, POPEmptyView emptyView, ImageView ivRhythmAd,
      SwipeRefreshLayout sf, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumRv = albumRv;
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.rhythmAdIv = ivRhythmAd;
    this.refreshLayout = sf;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Left abstract, so the subclass decides what storing the model does.
   */
  public abstract void setSheetVM(@Nullable SheetViewModel sheetVM);

  @Nullable
  public SheetViewModel getSheetVM() {
    return mSheetVM;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivitySheetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivitySheetAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sheet_album, null, false, bindingComponent);
  }

  /**
   * A non-null parent resolves the root's layout_ attributes. attachToRoot true also adds the root
   * to it.
   */
  @NonNull
  public static ActivitySheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySheetAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sheet_album, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_sheet_album instead of inflating a new tree.
   */
  public static ActivitySheetAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySheetAlbumBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The binding class is chosen by this layout id, so the view must come from that layout.
    return (ActivitySheetAlbumBinding)bind(bindingComponent, view, R.layout.activity_sheet_album);
  }
}
