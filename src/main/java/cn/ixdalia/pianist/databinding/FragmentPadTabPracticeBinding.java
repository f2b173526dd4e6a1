/*
 * Holds the views of the practice-tab layout, which combines a scroll view, a banner, a ViewPager2
 * and several RecyclerViews, plus a bindable HomeViewModel reference. It also provides the static
 * entry points that inflate or attach that layout. The constructor receives every view as a
 * separate positional argument and copies each into a final field, so a subclass must pass them in
 * exactly the declared order. The non-deprecated bind and inflate overloads fill in the default
 * component and delegate to the deprecated ones, which call the library with
 * R.layout.fragment_pad_tab_practice and cast the result to this type. The view model is stored by
 * the subclass's setViewModel and read back through getViewModel.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.NestSwipeRefreshLayout;
import cn.ixdalia.pianist.widget.POPEmptyView;
import cn.ixdalia.pianist.widget.RoundView;

import com.youth.banner.Banner;

public abstract class FragmentPadTabPracticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeRemindTextView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerAdLayout;

  @NonNull
  public final BleImageView bleImageView;

  @NonNull
  public final TextView collectTextView;

  @NonNull
  public final ImageView courseImageView;

  @NonNull
  public final RelativeLayout courseTitleLayout;

  @NonNull
  public final POPEmptyView emptyView;

  /**
   * Typed as LinearLayout even though its argument is named guideListRl. The field's type, not the
   * argument name, gives the view class.
   */
  @NonNull
  public final LinearLayout guideListLayout;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final ImageView newGuideImageView;

  @NonNull
  public final ImageView vipCenterImageView;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final TextView likeTextView;

  /**
   * Holds a RelativeLayout even though its argument is named llRoundView.
   */
  @NonNull
  public final RelativeLayout roundViewLayout;

  @NonNull
  public final LinearLayout vipCenterLayout;

  @NonNull
  public final LinearLayout moreSheetLayout;

  @NonNull
  public final TextView moreTitleTextView;

  @NonNull
  public final TextView myCreationTextView;

  @NonNull
  public final View notationBarView;

  @NonNull
  public final LinearLayout notationTitleLayout;

  @NonNull
  public final TextView notationTitleTextView;

  @NonNull
  public final View recentPracticeBarView;

  @NonNull
  public final LinearLayout recentPracticeIndicatorLayout;

  /**
   * The LinearLayout passed as recentPracticeLl. It is a different view from
   * recentPracticeLayoutRoot, which holds the RelativeLayout passed as rlPracticeRecent.
   */
  @NonNull
  public final LinearLayout recentPracticeLayout;

  @NonNull
  public final TextView recentPracticeTextView;

  /**
   * Typed as ViewPager2, not RecyclerView, despite the Rv in its argument name
   * recentSheetsRvViewpager.
   */
  @NonNull
  public final ViewPager2 recentSheetsViewPager;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final RecyclerView recommendSheetsRecyclerView;

  @NonNull
  public final LinearLayout recommendTitleLayout;

  @NonNull
  public final TextView recommendTitleTextView;

  @NonNull
  public final RecyclerView recommendVideosRecyclerView;

  @NonNull
  public final RecyclerView playAndSingRecyclerView;

  @NonNull
  public final RecyclerView recentPracticeRecyclerView;

  @NonNull
  public final RecyclerView rhythmPracticeRecyclerView;

  @NonNull
  public final RecyclerView togetherPracticeRecyclerView;

  @NonNull
  public final View redPointView;

  @NonNull
  public final View rhythmPracticeBarView;

  @NonNull
  public final LinearLayout rhythmPracticeLayout;

  @NonNull
  public final TextView rhythmPracticeTextView;

  /**
   * The app's NestSwipeRefreshLayout, whose argument is named simply rl.
   */
  @NonNull
  public final NestSwipeRefreshLayout refreshLayout;

  /**
   * The RelativeLayout passed as rlBle. The BleImageView from bleIv is stored separately in
   * bleImageView.
   */
  @NonNull
  public final RelativeLayout bleRootLayout;

  @NonNull
  public final RelativeLayout myCreationLayout;

  /**
   * A LinearLayout passed as rlNewGuide, so its rl prefix does not match its type.
   */
  @NonNull
  public final LinearLayout newGuideLayout;

  @NonNull
  public final RelativeLayout playAndSingPracticeLayout;

  @NonNull
  public final RelativeLayout recentPracticeLayoutRoot;

  @NonNull
  public final RelativeLayout rhythmPracticeLayoutRoot;

  @NonNull
  public final RelativeLayout togetherPracticeLayout;

  @NonNull
  public final RoundView roundView;

  @NonNull
  public final View statusHeightBarView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View titleShadowView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView topEntriesRecyclerView;

  @NonNull
  public final TextView guideTextView;

  @NonNull
  public final TextView playAndSingPracticeTextView;

  @NonNull
  public final TextView recentPracticeTitleTextView;

  @NonNull
  public final TextView rhythmPracticeTitleTextView;

  @NonNull
  public final TextView togetherPracticeTextView;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final ImageView voiceImageView;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns this same field.
   */
  @Bindable
  public HomeViewModel mViewModel;

  /**
   * Takes the root, a local field count passed straight to ViewDataBinding, and then the views in
   * field order. Many arguments share a type (RecyclerView, TextView, RelativeLayout), so a call
   * that swaps two of the same type compiles and wires the wrong view without any error.
   */
  public FragmentPadTabPracticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView badgeRemindTv, Banner banner, FrameLayout bannerAdLayout,
      BleImageView bleIv, TextView collectTv, ImageView courseIv, RelativeLayout courseTitleRl,
      POPEmptyView emptyView, LinearLayout guideListRl, NestedScrollView homeSv, ImageView ivNewGuide,
      ImageView ivVipCenter, RelativeLayout likeRl, TextView likeTv, RelativeLayout llRoundView,
      LinearLayout llVipCenter, LinearLayout moreSheetLl, TextView moreTitleTv, TextView myCreation,
      View notationBar, LinearLayout notationTitleLl, TextView notationTitleTv,
      View recentPracticeBar, LinearLayout recentPracticeIndicatorLl, LinearLayout recentPracticeLl,
      TextView recentPracticeTv, ViewPager2 recentSheetsRvViewpager, LinearLayout recommendLayout,
      RecyclerView recommendSheetsRv, LinearLayout recommendTitleLl, TextView recommendTitleTv,
      RecyclerView recommendVideosRv, RecyclerView recyclerPracticePlayAndSing,
      RecyclerView recyclerPracticeRecent, RecyclerView recyclerPracticeRhythm,
      RecyclerView recyclerPracticeTogether, View redPointView, View rhythmPracticeBar,
      LinearLayout rhythmPracticeLl, TextView rhythmPracticeTv, NestSwipeRefreshLayout rl,
      RelativeLayout rlBle, RelativeLayout rlMyCreation, LinearLayout rlNewGuide,
      RelativeLayout rlPracticePlayAndSing, RelativeLayout rlPracticeRecent,
      RelativeLayout rlPracticeRhythm, RelativeLayout rlPracticeTogether, RoundView roundView,
      View statusHeightBar, LinearLayout titleLl, View titleShadow, TextView titleTv,
      RecyclerView topEntriesRv, TextView tvGuide, TextView tvPracticePlayAndSing,
      TextView tvPracticeRecent, TextView tvPracticeRhythm, TextView tvPracticeTogether,
      ImageView userIv, ImageView voiceIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeRemindTextView = badgeRemindTv;
    this.banner = banner;
    this.bannerAdLayout = bannerAdLayout;
    this.bleImageView = bleIv;
    this.collectTextView = collectTv;
    this.courseImageView = courseIv;
    this.courseTitleLayout = courseTitleRl;
    this.emptyView = emptyView;
    this.guideListLayout = guideListRl;
    this.homeScrollView = homeSv;
    this.newGuideImageView = ivNewGuide;
    this.vipCenterImageView = ivVipCenter;
    this.likeLayout = likeRl;
    this.likeTextView = likeTv;
    this.roundViewLayout = llRoundView;
    this.vipCenterLayout = llVipCenter;
    this.moreSheetLayout = moreSheetLl;
    this.moreTitleTextView = moreTitleTv;
    // myCreation is the TextView. The enclosing RelativeLayout arrives separately as rlMyCreation
    // and is stored in myCreationLayout.
    this.myCreationTextView = myCreation;
    this.notationBarView = notationBar;
    this.notationTitleLayout = notationTitleLl;
    this.notationTitleTextView = notationTitleTv;
    this.recentPracticeBarView = recentPracticeBar;
    this.recentPracticeIndicatorLayout = recentPracticeIndicatorLl;
    this.recentPracticeLayout = recentPracticeLl;
    this.recentPracticeTextView = recentPracticeTv;
    this.recentSheetsViewPager = recentSheetsRvViewpager;
    this.recommendLayout = recommendLayout;
    this.recommendSheetsRecyclerView = recommendSheetsRv;
    this.recommendTitleLayout = recommendTitleLl;
    this.recommendTitleTextView = recommendTitleTv;
    this.recommendVideosRecyclerView = recommendVideosRv;
    // The four recyclerPractice arguments go to fields named by activity: PlayAndSing, Recent,
    // Rhythm and Together.
    this.playAndSingRecyclerView = recyclerPracticePlayAndSing;
    this.recentPracticeRecyclerView = recyclerPracticeRecent;
    this.rhythmPracticeRecyclerView = recyclerPracticeRhythm;
    this.togetherPracticeRecyclerView = recyclerPracticeTogether;
    this.redPointView = redPointView;
    this.rhythmPracticeBarView = rhythmPracticeBar;
    this.rhythmPracticeLayout = rhythmPracticeLl;
    this.rhythmPracticeTextView = rhythmPracticeTv;
    this.refreshLayout = rl;
    this.bleRootLayout = rlBle;
    this.myCreationLayout = rlMyCreation;
    this.newGuideLayout = rlNewGuide;
    // The rlPractice RelativeLayouts go to the practice layout fields. The recent and rhythm ones
    // carry a Root suffix, because recentPracticeLayout and rhythmPracticeLayout already name
    // different LinearLayout views.
    this.playAndSingPracticeLayout = rlPracticePlayAndSing;
    this.recentPracticeLayoutRoot = rlPracticeRecent;
    this.rhythmPracticeLayoutRoot = rlPracticeRhythm;
    this.togetherPracticeLayout = rlPracticeTogether;
    this.roundView = roundView;
    this.statusHeightBarView = statusHeightBar;
    this.titleLayout = titleLl;
    this.titleShadowView = titleShadow;
    this.titleTextView = titleTv;
    this.topEntriesRecyclerView = topEntriesRv;
    this.guideTextView = tvGuide;
    this.playAndSingPracticeTextView = tvPracticePlayAndSing;
    // The tvPractice TextViews for recent and rhythm go to the TitleTextView fields. These are
    // separate from recentPracticeTextView and rhythmPracticeTextView, which are set from
    // recentPracticeTv and rhythmPracticeTv.
    this.recentPracticeTitleTextView = tvPracticeRecent;
    this.rhythmPracticeTitleTextView = tvPracticeRhythm;
    this.togetherPracticeTextView = tvPracticeTogether;
    this.userImageView = userIv;
    this.voiceImageView = voiceIv;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentPadTabPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPadTabPracticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the library builds for this layout id, cast to this type.
    return (FragmentPadTabPracticeBinding)bind(component, view, R.layout.fragment_pad_tab_practice);
  }

  @NonNull
  public static FragmentPadTabPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as inflate(inflater, null, false): no parent, not attached, default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPadTabPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the root to the given parent during inflation. The binding
    // is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPadTabPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPadTabPracticeBinding)inflateInternal(inflater, R.layout.fragment_pad_tab_practice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPadTabPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPadTabPracticeBinding)inflateInternal(inflater, R.layout.fragment_pad_tab_practice, null, false, component);
  }
}
