/*
 * Holds typed references to the views of the fragment_tab_practice layout and the HomeViewModel
 * attached to them, so a fragment can reach each view as a field instead of looking it up by id.
 * Callers get an instance from a static inflate method, which inflates the layout, or from bind,
 * which wraps a view already inflated from it. Both return a concrete subclass that supplies every
 * view through the constructor. The view fields are final and set once, while mViewModel changes
 * only through setViewModel, which the subclass must implement.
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

/**
 * Extends ViewDataBinding, which owns the root view and the scheduling of rebinds; this class adds
 * only the view fields, the view model slot and the factory methods.
 */
public abstract class FragmentTabPracticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout badgeRemindLl;

  @NonNull
  public final TextView badgeRemindTv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerAdLayout;

  @NonNull
  public final BleImageView bleIv;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final ImageView courseIv;

  @NonNull
  public final RelativeLayout courseTitleRl;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final LinearLayout guideListRl;

  @NonNull
  public final NestedScrollView homeSv;

  @NonNull
  public final ImageView ivNewGuide;

  @NonNull
  public final ImageView ivVipCenter;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final RelativeLayout likeRl;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final RelativeLayout llRoundView;

  @NonNull
  public final LinearLayout llVipCenter;

  @NonNull
  public final LinearLayout moreSheetLl;

  @NonNull
  public final TextView moreTitleTv;

  @NonNull
  public final TextView myCreation;

  @NonNull
  public final View notationBar;

  @NonNull
  public final LinearLayout notationTitleLl;

  @NonNull
  public final TextView notationTitleTv;

  @NonNull
  public final View recentPracticeBar;

  @NonNull
  public final LinearLayout recentPracticeIndicatorLl;

  @NonNull
  public final LinearLayout recentPracticeLl;

  @NonNull
  public final TextView recentPracticeTv;

  /**
   * Typed as ViewPager2 rather than RecyclerView, so its adapter goes through
   * ViewPager2.setAdapter, which still takes a RecyclerView.Adapter.
   */
  @NonNull
  public final ViewPager2 recentSheetsRvViewpager;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final RecyclerView recommendSheetsRv;

  @NonNull
  public final LinearLayout recommendTitleLl;

  @NonNull
  public final TextView recommendTitleTv;

  @NonNull
  public final RecyclerView recommendVideosRv;

  @NonNull
  public final RecyclerView recyclerPracticePlayAndSing;

  @NonNull
  public final RecyclerView recyclerPracticeRecent;

  @NonNull
  public final RecyclerView recyclerPracticeRhythm;

  @NonNull
  public final RecyclerView recyclerPracticeTogether;

  @NonNull
  public final View redPointView;

  @NonNull
  public final View rhythmPracticeBar;

  @NonNull
  public final LinearLayout rhythmPracticeLl;

  @NonNull
  public final TextView rhythmPracticeTv;

  /**
   * Filled from the constructor parameter rl, which the subclass reads from the slot mapped to the
   * id rl, so this field's name does not match its layout id.
   */
  @NonNull
  public final NestSwipeRefreshLayout nestSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlBle;

  @NonNull
  public final RelativeLayout rlMyCreation;

  @NonNull
  public final LinearLayout rlNewGuide;

  @NonNull
  public final RelativeLayout rlPracticePlayAndSing;

  @NonNull
  public final RelativeLayout rlPracticeRecent;

  @NonNull
  public final RelativeLayout rlPracticeRhythm;

  @NonNull
  public final RelativeLayout rlPracticeTogether;

  @NonNull
  public final RoundView roundView;

  @NonNull
  public final View statusHeightBar;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final View titleShadow;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView topEntriesRv;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvPracticePlayAndSing;

  @NonNull
  public final TextView tvPracticeRecent;

  @NonNull
  public final TextView tvPracticeRhythm;

  @NonNull
  public final TextView tvPracticeTogether;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final LinearLayout userInfoLl;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView voiceIv;

  @Bindable
  public HomeViewModel mViewModel;

  /**
   * Stores each view that the subclass has already found and cast. The parameter order is the
   * contract with the subclass, which passes array slots in exactly this order. Inserting or
   * reordering a parameter means changing that call, and swapping two neighbouring parameters of
   * the same type, such as two TextViews, still compiles but puts the wrong view in each field.
   */
  public FragmentTabPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout badgeRemindLl, TextView badgeRemindTv, Banner banner, FrameLayout bannerAdLayout, BleImageView bleIv,
      TextView collectTv, ImageView courseIv, RelativeLayout courseTitleRl, POPEmptyView emptyView,
      LinearLayout guideListRl, NestedScrollView homeSv, ImageView ivNewGuide,
      ImageView ivVipCenter, TextView likeCountTv, RelativeLayout likeRl, TextView likeTv, RelativeLayout llRoundView,
      LinearLayout llVipCenter, LinearLayout moreSheetLl, TextView moreTitleTv, TextView myCreation,
      View notationBar, LinearLayout notationTitleLl, TextView notationTitleTv,
      View recentPracticeBar, LinearLayout recentPracticeIndicatorLl, LinearLayout recentPracticeLl,
      TextView recentPracticeTv, ViewPager2 recentSheetsRvViewpager, LinearLayout recommendLayout,
      RecyclerView recommendSheetsRv, LinearLayout recommendTitleLl, TextView recommendTitleTv,
      RecyclerView recommendVideosRv, RecyclerView recyclerPracticePlayAndSing,
      RecyclerView recyclerPracticeRecent, RecyclerView recyclerPracticeRhythm,
      RecyclerView recyclerPracticeTogether, View redPointView, View rhythmPracticeBar,
      LinearLayout rhythmPracticeLl, TextView rhythmPracticeTv,
      NestSwipeRefreshLayout rl, RelativeLayout rlBle, RelativeLayout rlMyCreation,
      LinearLayout rlNewGuide, RelativeLayout rlPracticePlayAndSing, RelativeLayout rlPracticeRecent,
      RelativeLayout rlPracticeRhythm, RelativeLayout rlPracticeTogether, RoundView roundView,
      View statusHeightBar, LinearLayout titleLl, View titleShadow, TextView titleTv,
      RecyclerView topEntriesRv, TextView tvGuide, TextView tvPracticePlayAndSing,
      TextView tvPracticeRecent, TextView tvPracticeRhythm, TextView tvPracticeTogether,
      ImageView userIv, LinearLayout userInfoLl, TextView userNameTv, ImageView voiceIv) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass shown passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeRemindLl = badgeRemindLl;
    this.badgeRemindTv = badgeRemindTv;
    this.banner = banner;
    this.bannerAdLayout = bannerAdLayout;
    this.bleIv = bleIv;
    this.collectTv = collectTv;
    this.courseIv = courseIv;
    this.courseTitleRl = courseTitleRl;
    this.emptyView = emptyView;
    this.guideListRl = guideListRl;
    this.homeSv = homeSv;
    this.ivNewGuide = ivNewGuide;
    this.ivVipCenter = ivVipCenter;
    this.likeCountTv = likeCountTv;
    this.likeRl = likeRl;
    this.likeTv = likeTv;
    this.llRoundView = llRoundView;
    this.llVipCenter = llVipCenter;
    this.moreSheetLl = moreSheetLl;
    this.moreTitleTv = moreTitleTv;
    this.myCreation = myCreation;
    this.notationBar = notationBar;
    this.notationTitleLl = notationTitleLl;
    this.notationTitleTv = notationTitleTv;
    this.recentPracticeBar = recentPracticeBar;
    this.recentPracticeIndicatorLl = recentPracticeIndicatorLl;
    this.recentPracticeLl = recentPracticeLl;
    this.recentPracticeTv = recentPracticeTv;
    this.recentSheetsRvViewpager = recentSheetsRvViewpager;
    this.recommendLayout = recommendLayout;
    this.recommendSheetsRv = recommendSheetsRv;
    this.recommendTitleLl = recommendTitleLl;
    this.recommendTitleTv = recommendTitleTv;
    this.recommendVideosRv = recommendVideosRv;
    this.recyclerPracticePlayAndSing = recyclerPracticePlayAndSing;
    this.recyclerPracticeRecent = recyclerPracticeRecent;
    this.recyclerPracticeRhythm = recyclerPracticeRhythm;
    this.recyclerPracticeTogether = recyclerPracticeTogether;
    this.redPointView = redPointView;
    this.rhythmPracticeBar = rhythmPracticeBar;
    this.rhythmPracticeLl = rhythmPracticeLl;
    this.rhythmPracticeTv = rhythmPracticeTv;
    // The parameter rl lands here, matching the rl id that the subclass maps to slot 2.
    this.nestSwipeRefreshLayout = rl;
    this.rlBle = rlBle;
    this.rlMyCreation = rlMyCreation;
    this.rlNewGuide = rlNewGuide;
    this.rlPracticePlayAndSing = rlPracticePlayAndSing;
    this.rlPracticeRecent = rlPracticeRecent;
    this.rlPracticeRhythm = rlPracticeRhythm;
    this.rlPracticeTogether = rlPracticeTogether;
    this.roundView = roundView;
    this.statusHeightBar = statusHeightBar;
    this.titleLl = titleLl;
    this.titleShadow = titleShadow;
    this.titleTv = titleTv;
    this.topEntriesRv = topEntriesRv;
    this.tvGuide = tvGuide;
    this.tvPracticePlayAndSing = tvPracticePlayAndSing;
    this.tvPracticeRecent = tvPracticeRecent;
    this.tvPracticeRhythm = tvPracticeRhythm;
    this.tvPracticeTogether = tvPracticeTogether;
    this.userIv = userIv;
    this.userInfoLl = userInfoLl;
    this.userNameTv = userNameTv;
    this.voiceIv = voiceIv;
  }

  /**
   * Left to the subclass; the implementation in this document only stores the model.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  /**
   * Returns the last model given to setViewModel, or null if none has been set.
   */
  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a new, detached copy of the layout with the default binding component; the caller
   * must add the returned root to a parent itself.
   */
  @NonNull
  public static FragmentTabPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachToRoot, so the root's layout attributes have no
   * parent to build layout params from and nothing is attached.
   */
  @Deprecated
  @NonNull
  public static FragmentTabPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabPracticeBinding>inflateInternal(inflater, R.layout.fragment_tab_practice, null, false, component);
  }

  /**
   * With a non-null root, the inflated root gets layout params from that parent; attachToRoot true
   * also adds it as a child of root.
   */
  @NonNull
  public static FragmentTabPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Common end point of the parent-taking overloads; the component is handed unchanged to
   * inflateInternal along with this layout's id.
   */
  @Deprecated
  @NonNull
  public static FragmentTabPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabPracticeBinding>inflateInternal(inflater, R.layout.fragment_tab_practice, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentTabPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the given layout id and returns the general
    // ViewDataBinding type, hence the cast.
    return (FragmentTabPracticeBinding)bind(component, view, R.layout.fragment_tab_practice);
  }
}
