/*
 * Holds references to the track list layout's title bar views, its SlidingTabLayout and its
 * ViewPager, plus a bindable sheet view model slot, and offers static inflate and bind factories.
 * Overloads without a component use DataBindingUtil's default component and pass through to the
 * ones that take one. Those call ViewDataBinding with this layout's resource id. A subclass
 * locates the views and implements setSheetVm.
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

/**
 * Abstract so the concrete subclass can supply view lookup and setSheetVm; the seven view fields
 * are final and non-null.
 */
public abstract class ActivityTrackListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager trackPage;

  @NonNull
  public final LinearLayout trackPageLl;

  @NonNull
  public final SlidingTabLayout trackTab;

  /**
   * Stays null until setSheetVm or setVariable stores a model.
   */
  @Bindable
  public SheetViewModel mSheetVm;

  /**
   * Arguments are assigned to fields of the same name, so a subclass must pass each view in the
   * matching position.
   */
  public ActivityTrackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView searchIv, RelativeLayout titleRl, TextView titleTv,
      ViewPager trackPage, LinearLayout trackPageLl, SlidingTabLayout trackTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.searchIv = searchIv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.trackPage = trackPage;
    this.trackPageLl = trackPageLl;
    this.trackTab = trackTab;
  }

  public abstract void setSheetVm(@Nullable SheetViewModel sheetVm);

  @Nullable
  public SheetViewModel getSheetVm() {
    return mSheetVm;
  }

  @NonNull
  public static ActivityTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment through the (inflater, component) overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared endpoint for parent-aware inflation; with attachToRoot true the view is also added to
    // root.
    return ViewDataBinding.<ActivityTrackListBinding>inflateInternal(inflater, R.layout.activity_track_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrackListBinding>inflateInternal(inflater, R.layout.activity_track_list, null, false, component);
  }

  public static ActivityTrackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrackListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view is expected to be inflated from the track list
    // layout.
    return (ActivityTrackListBinding)bind(component, view, R.layout.activity_track_list);
  }
}
