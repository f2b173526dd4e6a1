/*
 * Declares the views of the sheet details layout as final fields, plus a bindable SheetViewModel
 * slot. The views include an AppBarLayout with a CollapsingToolbarLayout, a SmartRefreshLayout, a
 * ViewPager2 with a SlidingTabLayout, and a group of views whose names mention rhythm. The static
 * inflate and bind overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass the layout resource to ViewDataBinding and cast
 * the result to this type. A subclass provides every view through the constructor and implements
 * setSheetVM.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.CircleProgressWhiteBar;
import cn.ixdalia.pianist.widget.POPEmptyView;
import cn.ixdalia.pianist.widget.SlidingTabLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySheetDetailsBinding extends ViewDataBinding {
  /**
   * From the material library's appbar package, alongside the CollapsingToolbarLayout further
   * down.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final ImageView backIv;

  /**
   * A custom widget type from the app's widget package; this class only holds the reference.
   */
  @NonNull
  public final CircleProgressWhiteBar circleProgressBar;

  /**
   * A CollapsingToolbarLayout, even though the field is named collapseActionView.
   */
  @NonNull
  public final CollapsingToolbarLayout collapseActionView;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView ivRhythmCreate;

  @NonNull
  public final ImageView ivSheetLyrics;

  @NonNull
  public final TextView keyboardTagTv;

  @NonNull
  public final LinearLayout llSheetDetailsRhythm;

  @NonNull
  public final TextView mpPianoTagTv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView playIvRhythm;

  /**
   * A SmartRefreshLayout from the scwang refresh library, not the androidx SwipeRefreshLayout used
   * by the album list layouts.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rhythmCreate;

  @NonNull
  public final FrameLayout rhythmFl;

  @NonNull
  public final FrameLayout rhythmTogether;

  @NonNull
  public final RelativeLayout rlRhythm;

  @NonNull
  public final RelativeLayout sheetInfoRl;

  @NonNull
  public final ImageView sheetIv;

  @NonNull
  public final RelativeLayout sheetPlayRl;

  @NonNull
  public final RelativeLayout sheetPlayRlRhythm;

  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final TextView starTv;

  @NonNull
  public final LinearLayout startLl;

  /**
   * The SlidingTabLayout and the ViewPager2 below are held separately; nothing here connects tabs
   * to pages.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final RelativeLayout titleTimeRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView uploadUserTv;

  /**
   * A ViewPager2 from androidx, unlike the older ViewPager in the filter list layout.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Public and returned by getSheetVM; only the subclass setter decides whether assigning it
   * updates any view.
   */
  @Bindable
  public SheetViewModel mSheetVM;

  /**
   * The 31 view parameters are in alphabetical order by name, and each is stored in the field of
   * the same name. Many share a type (ten RelativeLayouts, seven TextViews, six ImageViews), so a
   * subclass that passes two of them in the wrong order still compiles but wires the wrong views.
   */
  public ActivitySheetDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView authorTv, ImageView backIv,
      CircleProgressWhiteBar circleProgressBar, CollapsingToolbarLayout collapseActionView,
      ImageView collectIv, POPEmptyView emptyView, ImageView ivRhythmCreate,
      ImageView ivSheetLyrics, TextView keyboardTagTv, LinearLayout llSheetDetailsRhythm,
      TextView mpPianoTagTv, ImageView playIv, ImageView playIvRhythm, SmartRefreshLayout refresh,
      RelativeLayout rhythmCreate, FrameLayout rhythmFl, FrameLayout rhythmTogether,
      RelativeLayout rlRhythm, RelativeLayout sheetInfoRl, ImageView sheetIv,
      RelativeLayout sheetPlayRl, RelativeLayout sheetPlayRlRhythm, TextView sheetTitleTv,
      TextView starTv, LinearLayout startLl, SlidingTabLayout tabLayout, RelativeLayout titleRl,
      RelativeLayout titleTimeRl, TextView titleTv, TextView uploadUserTv, ViewPager2 viewPager) {
    // The local field count sets how many observable fields ViewDataBinding tracks for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.authorTv = authorTv;
    this.backIv = backIv;
    this.circleProgressBar = circleProgressBar;
    this.collapseActionView = collapseActionView;
    this.collectIv = collectIv;
    this.emptyView = emptyView;
    this.ivRhythmCreate = ivRhythmCreate;
    this.ivSheetLyrics = ivSheetLyrics;
    this.keyboardTagTv = keyboardTagTv;
    this.llSheetDetailsRhythm = llSheetDetailsRhythm;
    this.mpPianoTagTv = mpPianoTagTv;
    this.playIv = playIv;
    this.playIvRhythm = playIvRhythm;
    this.refresh = refresh;
    this.rhythmCreate = rhythmCreate;
    this.rhythmFl = rhythmFl;
    this.rhythmTogether = rhythmTogether;
    this.rlRhythm = rlRhythm;
    this.sheetInfoRl = sheetInfoRl;
    this.sheetIv = sheetIv;
    this.sheetPlayRl = sheetPlayRl;
    this.sheetPlayRlRhythm = sheetPlayRlRhythm;
    this.sheetTitleTv = sheetTitleTv;
    this.starTv = starTv;
    this.startLl = startLl;
    this.tabLayout = tabLayout;
    this.titleRl = titleRl;
    this.titleTimeRl = titleTimeRl;
    this.titleTv = titleTv;
    this.uploadUserTv = uploadUserTv;
    this.viewPager = viewPager;
  }

  public abstract void setSheetVM(@Nullable SheetViewModel sheetVM);

  @Nullable
  public SheetViewModel getSheetVM() {
    return mSheetVM;
  }

  @NonNull
  public static ActivitySheetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container for its XML layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySheetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params, and attachToRoot true also adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySheetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The untyped component goes to inflateInternal, and its result is cast to this binding type.
    return (ActivitySheetDetailsBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_sheet_details, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySheetDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Same path as the overload above, but with the caller's parent and attach flag.
    return (ActivitySheetDetailsBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_sheet_details, root, attachToRoot, component);
  }

  /**
   * view must be the root of an activity_sheet_details layout for the cast to hold.
   */
  public static ActivitySheetDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySheetDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view through ViewDataBinding.bind using the details layout
    // resource.
    return (ActivitySheetDetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_sheet_details);
  }
}
