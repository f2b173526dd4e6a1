/*
 * Gives typed access to the free-sheet item's two hand-mode labels, free flag, cover image and
 * root layout, together with the bound VipProductItem. The title view is not exposed here; only
 * the subclass holds it. Inflation and binding go through ViewDataBinding with
 * item_vip_free_sheet_layout, and the default component is filled in when none is given.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.VipProductItem;
import cn.ixdalia.pianist.widget.RoundedImageView;

public abstract class ItemVipFreeSheetLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView bothHandsTv;
    @NonNull
    public final TextView freeFlagTv;
    @NonNull
    public final TextView rightHandsTv;
    /**
     * The image view that the subclass fills from the item's cover.
     */
    @NonNull
    public final RoundedImageView sheetIv;
    /**
     * The inflated root, slot 0 in the subclass's bindings array.
     */
    @NonNull
    public final RelativeLayout sheetRootLayout;

    /**
     * Stored by setItem and returned as is by getItem. It is null before the first set.
     */
    @Bindable
    public VipProductItem mItem;

    /**
     * Stores the resolved views. freeFlagTv is passed in but is never written by the subclass.
     */
    public ItemVipFreeSheetLayoutBinding(Object _bindingComponent, View _root, int
            _localFieldCount, TextView bothHandsTv, TextView freeFlagTv, TextView rightHandsTv,
                                         RoundedImageView sheetIv, RelativeLayout sheetRootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bothHandsTv = bothHandsTv;
        this.freeFlagTv = freeFlagTv;
        this.rightHandsTv = rightHandsTv;
        this.sheetIv = sheetIv;
        this.sheetRootLayout = sheetRootLayout;
    }

    /**
     * Implementations mark the item dirty and request a rebind; the views change on the next pass.
     */
    public abstract void setItem(@Nullable VipProductItem item);

    @Nullable
    public VipProductItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemVipFreeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipFreeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipFreeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_free_sheet_layout, null, false, component);
    }

    @Deprecated

    @NonNull
    public static ItemVipFreeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads converge here or on the null/false variant with the same layout
        // id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_free_sheet_layout, root, attachToRoot, component);
    }

    public static ItemVipFreeSheetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipFreeSheetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails for a view that was not inflated from item_vip_free_sheet_layout.
        return (ItemVipFreeSheetLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_vip_free_sheet_layout);
    }
}
