/*
 * Gives typed references to the 31 views of the learn-history layout and carries one bindable
 * SheetViewModel. Among the views are Material AppBarLayout and CollapsingToolbarLayout
 * containers, a CoordinatorLayout, a SmartRefreshLayout, the app's SlidingTabLayout and a
 * ViewPager2. Static factories inflate or bind R.layout.activity_learn_history. Overloads that
 * take no component fill in DataBindingUtil.getDefaultComponent() before delegating to
 * ViewDataBinding. The constructor only stores views that the concrete subclass has already
 * resolved, and that subclass implements setSheetViewModel.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;
import cn.ixdalia.pianist.widget.SlidingTabLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityLearnHistoryBinding extends ViewDataBinding {
  /**
   * Typed as the Material AppBarLayout, so the layout XML must use that class for the view to be
   * assignable here.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CollapsingToolbarLayout collapseActionView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivDoubleHandsIcon;

  @NonNull
  public final ImageView ivHandIcon;

  @NonNull
  public final ImageView ivStarIcon;

  @NonNull
  public final LinearLayout layoutScreenShort;

  @NonNull
  public final ImageView moreIv;

  /**
   * Typed as the SmartRefreshLayout from the com.scwang library. Changing the widget in the XML
   * means changing this field type too.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the app's own SlidingTabLayout widget, not the Material TabLayout.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAccumulatedCount;

  @NonNull
  public final TextView tvAccumulatedPracticeLabel;

  /**
   * A separate view from tvAccumulatedPracticeLabel. Each one is assigned on its own through its
   * own constructor parameter.
   */
  @NonNull
  public final TextView tvAccumulatedPracticeLabel2;

  @NonNull
  public final TextView tvAccumulatedTimeLabel;

  @NonNull
  public final TextView tvHighestLevel;

  @NonNull
  public final TextView tvHighestLevelLabel;

  @NonNull
  public final TextView tvHighestScore;

  @NonNull
  public final TextView tvHighestScoreLabel;

  @NonNull
  public final TextView tvLearnedTracks;

  @NonNull
  public final TextView tvLearnedTracksLabel;

  @NonNull
  public final TextView tvPracticeDays;

  @NonNull
  public final TextView tvPracticeHours;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userIv;

  /**
   * Typed as the androidx ViewPager2, not the older ViewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Not final and not set by the constructor, so it reads null until setSheetViewModel stores a
   * model.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The 31 views arrive by position in this fixed order. Long runs of TextView parameters sit side
   * by side, so swapping two arguments would compile but bind the wrong view to a field.
   */
  public ActivityLearnHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backIv,
      CollapsingToolbarLayout collapseActionView, CoordinatorLayout coordinator,
      POPEmptyView emptyView, ImageView imgShare, ImageView ivDoubleHandsIcon,
      ImageView ivHandIcon, ImageView ivStarIcon, LinearLayout layoutScreenShort,
      ImageView moreIv, SmartRefreshLayout refreshLayout, SlidingTabLayout tabLayout,
      RelativeLayout titleRl, TextView titleTv, TextView tvAccumulatedCount,
      TextView tvAccumulatedPracticeLabel, TextView tvAccumulatedPracticeLabel2,
      TextView tvAccumulatedTimeLabel, TextView tvHighestLevel, TextView tvHighestLevelLabel,
      TextView tvHighestScore, TextView tvHighestScoreLabel, TextView tvLearnedTracks,
      TextView tvLearnedTracksLabel, TextView tvPracticeDays, TextView tvPracticeHours,
      TextView tvTime, TextView tvUserName, ImageView userIv, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backIv = backIv;
    this.collapseActionView = collapseActionView;
    this.coordinator = coordinator;
    this.emptyView = emptyView;
    this.imgShare = imgShare;
    this.ivDoubleHandsIcon = ivDoubleHandsIcon;
    this.ivHandIcon = ivHandIcon;
    this.ivStarIcon = ivStarIcon;
    this.layoutScreenShort = layoutScreenShort;
    this.moreIv = moreIv;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvAccumulatedCount = tvAccumulatedCount;
    this.tvAccumulatedPracticeLabel = tvAccumulatedPracticeLabel;
    this.tvAccumulatedPracticeLabel2 = tvAccumulatedPracticeLabel2;
    this.tvAccumulatedTimeLabel = tvAccumulatedTimeLabel;
    this.tvHighestLevel = tvHighestLevel;
    this.tvHighestLevelLabel = tvHighestLevelLabel;
    this.tvHighestScore = tvHighestScore;
    this.tvHighestScoreLabel = tvHighestScoreLabel;
    this.tvLearnedTracks = tvLearnedTracks;
    this.tvLearnedTracksLabel = tvLearnedTracksLabel;
    this.tvPracticeDays = tvPracticeDays;
    this.tvPracticeHours = tvPracticeHours;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userIv = userIv;
    this.viewPager = viewPager;
  }

  /**
   * The concrete binding implements this. It is the only way the shown code changes
   * mSheetViewModel.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  /**
   * Returns the last stored model, or null if none has been set.
   */
  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  /**
   * Goes through the component-taking overload, so the layout is inflated with no parent and is
   * not attached.
   */
  @NonNull
  public static ActivityLearnHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. A null root behaves like the
   * one-argument form.
   */
  @NonNull
  public static ActivityLearnHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLearnHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated, and the generic argument types the result.
    return ViewDataBinding.<ActivityLearnHistoryBinding>inflateInternal(inflater, R.layout.activity_learn_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLearnHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with root null and attachToRoot false.
    return ViewDataBinding.<ActivityLearnHistoryBinding>inflateInternal(inflater, R.layout.activity_learn_history, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_learn_history. It uses the default component.
   */
  public static ActivityLearnHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLearnHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that ViewDataBinding.bind returns for this layout id being of
    // this type.
    return (ActivityLearnHistoryBinding)bind(component, view, R.layout.activity_learn_history);
  }
}
