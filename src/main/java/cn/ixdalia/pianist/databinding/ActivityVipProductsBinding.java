/*
 * Defines the typed view holder for the activity_vip_products layout: nineteen final view fields,
 * each reached by its id, and one bindable UserViewModel slot. Callers get an instance only
 * through an inflate overload or bind. Each of these ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_vip_products, which hand back a concrete subclass
 * because this class is abstract. The constructor stores views that a subclass has already looked
 * up, so the fields are set once and never change. The view model is written by the subclass's
 * setUserVm and read back by getUserVm.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityVipProductsBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final LinearLayout freeLl;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final RelativeLayout newRechargeRewardRl;

  @NonNull
  public final RecyclerView productsRv;

  @NonNull
  public final TextView serviceTipTv;

  @NonNull
  public final RelativeLayout sheetRl;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView timeLimitDayTv;

  @NonNull
  public final TextView timeLimitTimeTv;

  @NonNull
  public final TextView timeLimitTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView vipTitleTv;

  @Bindable
  public UserViewModel mUserVm;

  /**
   * The subclass passes its looked-up views by position, so this parameter order is part of the
   * contract. Many parameters are TextViews, so swapping two of them would still compile and would
   * quietly give a field the wrong view. _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityVipProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementTv, TextView authorTv, ImageView closeIv, ImageView coverIv,
      POPEmptyView emptyView, LinearLayout freeLl, RelativeLayout ivRl,
      RelativeLayout newRechargeRewardRl, RecyclerView productsRv, TextView serviceTipTv,
      RelativeLayout sheetRl, TextView startTv, View stateBar, TextView subTitleTv,
      TextView timeLimitDayTv, TextView timeLimitTimeTv, TextView timeLimitTitleTv,
      TextView titleTv, TextView vipTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementTv = agreementTv;
    this.authorTv = authorTv;
    this.closeIv = closeIv;
    this.coverIv = coverIv;
    this.emptyView = emptyView;
    this.freeLl = freeLl;
    this.ivRl = ivRl;
    this.newRechargeRewardRl = newRechargeRewardRl;
    this.productsRv = productsRv;
    this.serviceTipTv = serviceTipTv;
    this.sheetRl = sheetRl;
    this.startTv = startTv;
    this.stateBar = stateBar;
    this.subTitleTv = subTitleTv;
    this.timeLimitDayTv = timeLimitDayTv;
    this.timeLimitTimeTv = timeLimitTimeTv;
    this.timeLimitTitleTv = timeLimitTitleTv;
    this.titleTv = titleTv;
    this.vipTitleTv = vipTitleTv;
  }

  /**
   * The subclass implements this. Its version only stores the reference in mUserVm.
   */
  public abstract void setUserVm(@Nullable UserViewModel userVm);

  @Nullable
  public UserViewModel getUserVm() {
    return mUserVm;
  }

  /**
   * Uses the default DataBindingComponent, then defers to the four-argument overload, which does
   * the actual inflation.
   */
  @NonNull
  public static ActivityVipProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  @NonNull
  public static ActivityVipProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here. This overload and the two-argument one below are the only ones
   * that call inflateInternal, and every other inflate path passes through one of them.
   */
  @NonNull
  @Deprecated
  public static ActivityVipProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipProductsBinding>inflateInternal(inflater, R.layout.activity_vip_products, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVipProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipProductsBinding>inflateInternal(inflater, R.layout.activity_vip_products, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, using the default component.
   */
  public static ActivityVipProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view against R.layout.activity_vip_products. The cast holds
    // only if the view really came from that layout.
    return (ActivityVipProductsBinding)bind(component, view, R.layout.activity_vip_products);
  }
}
