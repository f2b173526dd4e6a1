/*
 * Declares the views of the sheet album filter list layout as final fields, plus a bindable
 * SheetViewModel slot. It also provides static entry points that either inflate that layout or
 * wrap an already inflated one. The non-deprecated inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated ones. Those call
 * ViewDataBinding with the layout resource and cast the result to this type. A subclass supplies
 * the views through the constructor and implements setSheetVM.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.SlidingTabLayout;

public abstract class ActivitySheetAlbumFilterListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * The ViewPager and the SlidingTabLayout below are separate fields; nothing in this class links
   * the tabs to the pages.
   */
  @NonNull
  public final ViewPager trackPage;

  @NonNull
  public final LinearLayout trackPageLl;

  @NonNull
  public final SlidingTabLayout trackTab;

  /**
   * Public and read back by getSheetVM; whether a new value updates any view depends on the
   * subclass setter.
   */
  @Bindable
  public SheetViewModel mSheetVM;

  /**
   * Parameters follow field names in alphabetical order, not view slots. A subclass that swaps the
   * two ImageViews would still compile but bind the wrong views.
   */
  public ActivitySheetAlbumFilterListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ImageView searchIv, RelativeLayout titleRl,
      TextView titleTv, ViewPager trackPage, LinearLayout trackPageLl,
      SlidingTabLayout trackTab) {
    // The local field count tells ViewDataBinding how many observable fields it must track for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.searchIv = searchIv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.trackPage = trackPage;
    this.trackPageLl = trackPageLl;
    this.trackTab = trackTab;
  }

  public abstract void setSheetVM(@Nullable SheetViewModel sheetVM);

  @Nullable
  public SheetViewModel getSheetVM() {
    return mSheetVM;
  }

  @NonNull
  public static ActivitySheetAlbumFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySheetAlbumFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySheetAlbumFilterListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // component is passed untyped to inflateInternal, and the result is cast to this binding type.
    return (ActivitySheetAlbumFilterListBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_sheet_album_filter_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySheetAlbumFilterListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivitySheetAlbumFilterListBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_sheet_album_filter_list, root, attachToRoot, component);
  }

  /**
   * view must be the root of an activity_sheet_album_filter_list layout for the cast to hold.
   */
  public static ActivitySheetAlbumFilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySheetAlbumFilterListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySheetAlbumFilterListBinding)ViewDataBinding.bind(component, view, R.layout.activity_sheet_album_filter_list);
  }
}
