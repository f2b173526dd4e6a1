/*
 * Declares the fourteen view fields and the bindable RechargeRewardItem for the
 * item_recharge_reward layout, and leaves setReward to a concrete subclass. The views are public
 * and final, so code holding the binding reaches each one directly. The static inflate and bind
 * methods forward to ViewDataBinding with the default binding component and cast the result to
 * this type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RechargeRewardItem;

public abstract class ItemRechargeRewardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout countdownLl;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final TextView newVipGiftTitleTv;

  @NonNull
  public final LinearLayout openVipRl;

  @NonNull
  public final TextView openVipTv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RelativeLayout productInfoRl;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final TextView rewardDaysTv;

  @NonNull
  public final RelativeLayout stateRl;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeLimitDayTv;

  @NonNull
  public final TextView timeLimitTimeTv;

  /**
   * Set by setReward and returned by getReward; nothing here observes changes inside the item.
   */
  @Bindable
  public RechargeRewardItem mReward;

  /**
   * Fields are assigned in parameter order, which differs from the order of the layout's slots, so
   * the subclass must pass each view in its matching parameter position.
   */
  public ItemRechargeRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout countdownLl, TextView flagTv, TextView newVipGiftTitleTv,
      LinearLayout openVipRl, TextView openVipTv, TextView originPriceTv, TextView priceTv,
      RelativeLayout productInfoRl, TextView productTv, TextView rewardDaysTv,
      RelativeLayout stateRl, TextView stateTv, TextView timeLimitDayTv, TextView timeLimitTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownLl = countdownLl;
    this.flagTv = flagTv;
    this.newVipGiftTitleTv = newVipGiftTitleTv;
    this.openVipRl = openVipRl;
    this.openVipTv = openVipTv;
    this.originPriceTv = originPriceTv;
    this.priceTv = priceTv;
    this.productInfoRl = productInfoRl;
    this.productTv = productTv;
    this.rewardDaysTv = rewardDaysTv;
    this.stateRl = stateRl;
    this.stateTv = stateTv;
    this.timeLimitDayTv = timeLimitDayTv;
    this.timeLimitTimeTv = timeLimitTimeTv;
  }

  /**
   * Each implementation decides whether storing a reward also refreshes the views.
   */
  public abstract void setReward(@Nullable RechargeRewardItem reward);

  @Nullable
  public RechargeRewardItem getReward() {
    return mReward;
  }

  @NonNull
  public static ItemRechargeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemRechargeRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recharge_reward, null, false, bindingComponent);
  }

  @NonNull
  public static ItemRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemRechargeRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recharge_reward, root, attachToRoot, bindingComponent);
  }

  public static ItemRechargeRewardBinding bind(@NonNull View view) {
    // Wraps an already inflated view of item_recharge_reward instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeRewardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemRechargeRewardBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_recharge_reward);
  }
}
