/*
 * Binding base for the activity_practice_calendar layout. It holds final references to the
 * layout's views, including a collapsing app bar, a SmartRefreshLayout, a SlidingTabLayout, a
 * ViewPager2, two RecyclerViews and an empty-state view, plus a bindable PracticeCalendarBean. The
 * inflate overloads fall back to DataBindingUtil's default component and reach
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap an already inflated
 * tree. A subclass supplies setCalendarBean, while this class only stores the views passed to its
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.PracticeCalendarBean;
import cn.ixdalia.pianist.widget.POPEmptyView;
import cn.ixdalia.pianist.widget.SlidingTabLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPracticeCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView calendarColorRv;

  @NonNull
  public final LinearLayout calendarLl;

  @NonNull
  public final TextView calendarSubTitleTv;

  @NonNull
  public final TextView calendarTitleTv;

  @NonNull
  public final CollapsingToolbarLayout collapseActionView;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout numbersLl;

  @NonNull
  public final RecyclerView numbersRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Returned by getCalendarBean, null until assigned. Writing it directly bypasses any rebind
   * logic in setCalendarBean.
   */
  @Bindable
  public PracticeCalendarBean mCalendarBean;

  /**
   * Arguments must arrive in this exact order, since they are passed positionally. The constructor
   * does no lookup or validation, only assignment.
   */
  public ActivityPracticeCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backIv,
      RecyclerView calendarColorRv, LinearLayout calendarLl, TextView calendarSubTitleTv,
      TextView calendarTitleTv, CollapsingToolbarLayout collapseActionView, POPEmptyView emptyView,
      ImageView imgHead, TextView nicknameTv, LinearLayout numbersLl, RecyclerView numbersRv,
      SmartRefreshLayout refreshLayout, SlidingTabLayout tabLayout, TextView timeTitleTv,
      RelativeLayout titleRl, TextView titleTv, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backIv = backIv;
    this.calendarColorRv = calendarColorRv;
    this.calendarLl = calendarLl;
    this.calendarSubTitleTv = calendarSubTitleTv;
    this.calendarTitleTv = calendarTitleTv;
    this.collapseActionView = collapseActionView;
    this.emptyView = emptyView;
    this.imgHead = imgHead;
    this.nicknameTv = nicknameTv;
    this.numbersLl = numbersLl;
    this.numbersRv = numbersRv;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.timeTitleTv = timeTitleTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  /**
   * The subclass decides how the bean reaches the views and whether a null bean is handled.
   */
  public abstract void setCalendarBean(@Nullable PracticeCalendarBean calendarBean);

  /**
   * Returns the stored bean with no side effects.
   */
  @Nullable
  public PracticeCalendarBean getCalendarBean() {
    return mCalendarBean;
  }

  /**
   * Parentless inflation with the default component, delegating to the two-argument overload.
   */
  @NonNull
  public static ActivityPracticeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Default-component shortcut. With attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityPracticeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Final step for parent-aware inflation. The cast assumes activity_practice_calendar is mapped
   * to a subclass of this type.
   */
  @NonNull
  @Deprecated
  public static ActivityPracticeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPracticeCalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_practice_calendar, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityPracticeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPracticeCalendarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_practice_calendar, null, false, component);
  }

  /**
   * Wraps an existing tree using the default component. The view must be the root of an inflated
   * activity_practice_calendar.
   */
  public static ActivityPracticeCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPracticeCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, and the cast assumes the view came from that layout.
    return (ActivityPracticeCalendarBinding)bind(component, view, R.layout.activity_practice_calendar);
  }
}
