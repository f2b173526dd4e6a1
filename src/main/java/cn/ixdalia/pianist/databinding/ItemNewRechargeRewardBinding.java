/*
 * Declares the binding for the recharge reward item layout: four text views kept as final fields,
 * the bound VipProductItem, and static factories. All inflate overloads end in inflateInternal
 * with item_new_recharge_reward, and the two without a component use the default one. Both bind
 * overloads end in ViewDataBinding.bind with that same resource. setVipProductItem is left to the
 * subclass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.VipProductItem;

public abstract class ItemNewRechargeRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeLimitDayTv;

  @NonNull
  public final TextView timeLimitNewRechargeTv;

  @NonNull
  public final TextView timeLimitTimeTv;

  @NonNull
  public final TextView timeLimitTitleTv;

  @Bindable
  public VipProductItem mVipProductItem;

  public ItemNewRechargeRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView timeLimitDayTv, TextView timeLimitNewRechargeTv,
      TextView timeLimitTimeTv, TextView timeLimitTitleTv) {
    // Each view is stored after the base constructor returns, so all four fields are set before
    // any caller gets the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.timeLimitDayTv = timeLimitDayTv;
    this.timeLimitNewRechargeTv = timeLimitNewRechargeTv;
    this.timeLimitTimeTv = timeLimitTimeTv;
    this.timeLimitTitleTv = timeLimitTitleTv;
  }

  public abstract void setVipProductItem(@Nullable VipProductItem vipProductItem);

  @Nullable
  public VipProductItem getVipProductItem() {
    return mVipProductItem;
  }

  @NonNull
  public static ItemNewRechargeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater build layout parameters for it; attachToRoot decides
    // whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewRechargeRewardBinding>inflateInternal(inflater, R.layout.item_new_recharge_reward, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNewRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewRechargeRewardBinding>inflateInternal(inflater, R.layout.item_new_recharge_reward, null, false, component);
  }

  public static ItemNewRechargeRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewRechargeRewardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from item_new_recharge_reward, binding it without inflating
    // again.
    return (ItemNewRechargeRewardBinding)bind(component, view, R.layout.item_new_recharge_reward);
  }
}
