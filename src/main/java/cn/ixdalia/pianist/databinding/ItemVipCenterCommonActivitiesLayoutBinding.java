/*
 * Gives typed access to the seven text views of item_vip_center_common_activities_layout and holds
 * the VipProductItem they display. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in ViewDataBinding.bind. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). Since the class is abstract,
 * callers always receive a subclass that implements setItem and turns the stored item into view
 * text.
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

public abstract class ItemVipCenterCommonActivitiesLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView buyTv;
    @NonNull
    public final TextView priceOriginTitleTv;
    @NonNull
    public final TextView priceSubTitleTv;
    @NonNull
    public final TextView priceTitleTv;
    @NonNull
    public final TextView productSubTitleTv;
    @NonNull
    public final TextView productTitleTv;
    @NonNull
    public final TextView promotionTitleTv;

    /**
     * Written by setItem before the rebind is scheduled and read back by getItem. It stays null
     * until an item is set.
     */
    @Bindable
    public VipProductItem mItem;

    /**
     * Takes views already resolved from the inflated tree. _localFieldCount is forwarded unchanged
     * to ViewDataBinding; the subclass passes 0 because it observes no fields.
     */
    public ItemVipCenterCommonActivitiesLayoutBinding(Object _bindingComponent,
                                                      View _root, int _localFieldCount, TextView buyTv, TextView priceOriginTitleTv,
                                                      TextView priceSubTitleTv, TextView priceTitleTv, TextView productSubTitleTv,
                                                      TextView productTitleTv, TextView promotionTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyTv = buyTv;
        this.priceOriginTitleTv = priceOriginTitleTv;
        this.priceSubTitleTv = priceSubTitleTv;
        this.priceTitleTv = priceTitleTv;
        this.productSubTitleTv = productSubTitleTv;
        this.productTitleTv = productTitleTv;
        this.promotionTitleTv = promotionTitleTv;
    }

    /**
     * Implementations store the item, mark it dirty and schedule executeBindings. A null item
     * leaves the bound views with null text.
     */
    public abstract void setItem(@Nullable VipProductItem item);

    @Nullable
    public VipProductItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemVipCenterCommonActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params from a container and is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipCenterCommonActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipCenterCommonActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the caller must attach the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_center_common_activities_layout, null, false, component);
    }

    @Deprecated

    @NonNull
    public static ItemVipCenterCommonActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root at once; root is then needed
        // to supply layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_center_common_activities_layout, root, attachToRoot, component);
    }

    public static ItemVipCenterCommonActivitiesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipCenterCommonActivitiesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds for a view inflated from item_vip_center_common_activities_layout,
        // because the binding class is resolved from that layout id.
        return (ItemVipCenterCommonActivitiesLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_vip_center_common_activities_layout);
    }
}
