/*
 * Gives typed access to the product card views of item_vip_product_layout and holds the bound
 * VipProductItem. Unlike the VIP center card, it has no original-price view. Inflate and bind
 * overloads pass the layout id to ViewDataBinding and fill in the default binding component when
 * none is given. A concrete subclass provides setItem and performs the view updates.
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

public abstract class ItemVipProductLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView buyTv;
    @NonNull
    public final TextView priceSubTitleTv;
    @NonNull
    public final TextView priceTitleTv;
    @NonNull
    public final TextView promotionTitleTv;
    @NonNull
    public final TextView titleTv;
    /**
     * The card container that wraps the text views.
     */
    @NonNull
    public final LinearLayout vipProductCardLl;

    /**
     * Set through the subclass's setItem. getItem returns it unchanged and may return null.
     */
    @Bindable
    public VipProductItem mItem;

    /**
     * Records the views resolved from the inflated layout; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public ItemVipProductLayoutBinding(Object _bindingComponent, View _root, int
            _localFieldCount, TextView buyTv, TextView priceSubTitleTv, TextView priceTitleTv,
                                       TextView promotionTitleTv, TextView titleTv, LinearLayout vipProductCardLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyTv = buyTv;
        this.priceSubTitleTv = priceSubTitleTv;
        this.priceTitleTv = priceTitleTv;
        this.promotionTitleTv = promotionTitleTv;
        this.titleTv = titleTv;
        this.vipProductCardLl = vipProductCardLl;
    }

    /**
     * Implementations store the item and request a rebind, so the text updates on the next binding
     * pass.
     */
    public abstract void setItem(@Nullable VipProductItem item);

    @Nullable
    public VipProductItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemVipProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component. The caller attaches the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_product_layout, null, false, component);
    }

    @Deprecated

    @NonNull
    public static ItemVipProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; with attachToRoot true the view is also added to it
        // immediately.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_product_layout, root, attachToRoot, component);
    }

    public static ItemVipProductLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view whose layout is item_vip_product_layout, otherwise the cast fails.
        return (ItemVipProductLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_vip_product_layout);
    }
}
