/*
 * Abstract data-binding holder for the activity_vip_center layout. Its final fields give direct
 * access to the header, invite area, time-limited reward texts, activity and product lists,
 * privilege texts, scroll container and title bar, as well as layout helpers such as barriers and
 * a guideline, plus the binding of an included activities layout. A bindable UserViewModel field
 * is read by the getter and written by the concrete class's setUserViewModel. Static inflate and
 * bind factories choose a binding component, defaulting to DataBindingUtil's, and let
 * ViewDataBinding build the concrete binding for the layout id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * VIP 会员中心界面
 */
public abstract class ActivityVipCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activitiesRv;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View badge;

  /**
   * Barriers and the guideline below are constraint helpers; they are exposed like other views but
   * draw nothing.
   */
  @NonNull
  public final Barrier barrierFirstRowBottom;

  @NonNull
  public final Barrier barrierSecondRowBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final RelativeLayout headAvatarRl;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView imgHuangguan;

  @NonNull
  public final RelativeLayout inviteRl;

  @NonNull
  public final LinearLayout linkLl;

  @NonNull
  public final RelativeLayout newRechargeRewardRl;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView privilegeTitleTv;

  @NonNull
  public final TextView privilegeTv1;

  @NonNull
  public final TextView privilegeTv2;

  @NonNull
  public final TextView privilegeTv3;

  @NonNull
  public final TextView privilegeTv4;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView timeLimitDayTv;

  @NonNull
  public final TextView timeLimitTimeTv;

  @NonNull
  public final TextView timeLimitTitleTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * A nested binding rather than a View: the included layout's own views are reached through this
   * object, and its pending work is driven by the concrete class.
   */
  @NonNull
  public final ItemVipCenterCommonActivitiesLayoutBinding twoYearLayout;

  @NonNull
  public final RelativeLayout vipHeaderRl;

  @NonNull
  public final TextView vipStateTv;

  @NonNull
  public final ImageView vipTagIv;

  @NonNull
  public final TextView vipTagTv;

  /**
   * Model for the layout's expressions; stays null until the concrete setter stores one.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order; the concrete class passes each
   * view from its matching slot and every one is stored unchanged.
   */
  public ActivityVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activitiesRv, ImageView backIv, View badge, Barrier barrierFirstRowBottom,
      Barrier barrierSecondRowBottom, Barrier barrierTop, TextView codeTv, POPEmptyView emptyView,
      Guideline guidelineVerticalCenter, RelativeLayout headAvatarRl, ImageView headIv,
      ImageView imgHuangguan, RelativeLayout inviteRl, LinearLayout linkLl,
      RelativeLayout newRechargeRewardRl, TextView nickNameTv, TextView privilegeTitleTv,
      TextView privilegeTv1, TextView privilegeTv2, TextView privilegeTv3, TextView privilegeTv4,
      RecyclerView productRv, NestedScrollView scrollView, TextView timeLimitDayTv,
      TextView timeLimitTimeTv, TextView timeLimitTitleTv, TextView tipTv, RelativeLayout titleRl,
      TextView titleTv, ItemVipCenterCommonActivitiesLayoutBinding twoYearLayout,
      RelativeLayout vipHeaderRl, TextView vipStateTv, ImageView vipTagIv, TextView vipTagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesRv = activitiesRv;
    this.backIv = backIv;
    this.badge = badge;
    this.barrierFirstRowBottom = barrierFirstRowBottom;
    this.barrierSecondRowBottom = barrierSecondRowBottom;
    this.barrierTop = barrierTop;
    this.codeTv = codeTv;
    this.emptyView = emptyView;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.headAvatarRl = headAvatarRl;
    this.headIv = headIv;
    this.imgHuangguan = imgHuangguan;
    this.inviteRl = inviteRl;
    this.linkLl = linkLl;
    this.newRechargeRewardRl = newRechargeRewardRl;
    this.nickNameTv = nickNameTv;
    this.privilegeTitleTv = privilegeTitleTv;
    this.privilegeTv1 = privilegeTv1;
    this.privilegeTv2 = privilegeTv2;
    this.privilegeTv3 = privilegeTv3;
    this.privilegeTv4 = privilegeTv4;
    this.productRv = productRv;
    this.scrollView = scrollView;
    this.timeLimitDayTv = timeLimitDayTv;
    this.timeLimitTimeTv = timeLimitTimeTv;
    this.timeLimitTitleTv = timeLimitTitleTv;
    this.tipTv = tipTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.twoYearLayout = twoYearLayout;
    this.vipHeaderRl = vipHeaderRl;
    this.vipStateTv = vipStateTv;
    this.vipTagIv = vipTagIv;
    this.vipTagTv = vipTagTv;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the model marks anything
   * dirty or triggers a rebind.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on as is, so inflation proceeds with null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_vip_center, attaching to root only when attachToRoot is true, and returns
    // its binding.
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, null, false, component);
  }

  public static ActivityVipCenterBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_vip_center.
    return (ActivityVipCenterBinding)bind(component, view, R.layout.activity_vip_center);
  }
}
