/*
 * Gives typed access to the text views and the card container of item_vip_center_product_layout,
 * together with the VipProductItem bound to them. The inflate and bind overloads all resolve
 * through ViewDataBinding using that one layout id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The item is stored in mItem by the subclass's
 * setItem, which also schedules the view update.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.VipProductItem;

public abstract class ItemVipCenterProductLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView buyTv;
    @NonNull
    public final TextView priceOriginTitleTv;
    @NonNull
    public final TextView priceSubTitleTv;
    @NonNull
    public final TextView priceTitleTv;
    @NonNull
    public final TextView promotionTitleTv;
    @NonNull
    public final TextView titleTv;
    /**
     * The card container, which the subclass takes from slot 0, the root of the inflated layout.
     */
    @NonNull
    public final LinearLayout vipProductCardLl;

    /**
     * Null until setItem runs. getItem returns it as stored, with no copy.
     */
    @Bindable
    public VipProductItem mItem;

    /**
     * Only records the views passed in. The subclass resolves them from the inflated tree and
     * passes 0 as _localFieldCount.
     */
    public ItemVipCenterProductLayoutBinding(Object _bindingComponent,
                                             View _root, int _localFieldCount, TextView buyTv, TextView priceOriginTitleTv,
                                             TextView priceSubTitleTv, TextView priceTitleTv, TextView promotionTitleTv, TextView titleTv,
                                             LinearLayout vipProductCardLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyTv = buyTv;
        this.priceOriginTitleTv = priceOriginTitleTv;
        this.priceSubTitleTv = priceSubTitleTv;
        this.priceTitleTv = priceTitleTv;
        this.promotionTitleTv = promotionTitleTv;
        this.titleTv = titleTv;
        this.vipProductCardLl = vipProductCardLl;
    }

    /**
     * Implementations flag the item as changed and request a rebind, so the views update on the
     * next binding pass rather than inside this call.
     */
    public abstract void setItem(@Nullable VipProductItem item);

    @Nullable
    public VipProductItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemVipCenterProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipCenterProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipCenterProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_center_product_layout, null, false, component);
    }

    @Deprecated

    @NonNull
    public static ItemVipCenterProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The only overload taking a parent; the others reach the same inflateInternal call with
        // null and false or with the values given.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_center_product_layout, root, attachToRoot, component);
    }

    public static ItemVipCenterProductLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipCenterProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view. The cast fails unless the view's layout is
        // item_vip_center_product_layout.
        return (ItemVipCenterProductLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_vip_center_product_layout);
    }
}
