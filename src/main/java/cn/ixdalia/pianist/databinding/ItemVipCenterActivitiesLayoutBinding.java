/*
 * Exposes the buyText, priceTitleText and titleText views of the item_vip_center_activities_layout
 * layout and holds the VipProductItem they display. Instances come from the static inflate and
 * bind factories, which forward R.layout.item_vip_center_activities_layout to ViewDataBinding,
 * using DataBindingUtil.getDefaultComponent when no component is given. The subclass implements
 * setProduct, recording the product and scheduling the text update.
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

public abstract class ItemVipCenterActivitiesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView priceTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Product last given to setProduct, null before that; getProduct returns it and the subclass
   * reads its texts on each rebind.
   */
  @Bindable
  public VipProductItem mProduct;

  /**
   * The three text views arrive already located, in field order.
   */
  public ItemVipCenterActivitiesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buyTv, TextView priceTitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyText = buyTv;
    this.priceTitleText = priceTitleTv;
    this.titleText = titleTv;
  }

  public abstract void setProduct(@Nullable VipProductItem product);

  @Nullable
  public VipProductItem getProduct() {
    return mProduct;
  }

  @NonNull
  public static ItemVipCenterActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipCenterActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipCenterActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipCenterActivitiesLayoutBinding>inflateInternal(inflater, R.layout.item_vip_center_activities_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVipCenterActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVipCenterActivitiesLayoutBinding>inflateInternal(inflater, R.layout.item_vip_center_activities_layout, null, false, component);
  }

  public static ItemVipCenterActivitiesLayoutBinding bind(@NonNull View view) {
    // Wraps an existing root view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipCenterActivitiesLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for this layout id.
    return (ItemVipCenterActivitiesLayoutBinding)bind(component, view, R.layout.item_vip_center_activities_layout);
  }
}
