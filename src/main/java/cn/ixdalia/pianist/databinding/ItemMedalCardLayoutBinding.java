/*
 * Ties the item_medal_card_layout layout to one MedalCard value and exposes its card-row list and
 * time text as final fields. Every inflate or bind overload without a component forwards to the
 * one that takes DataBindingUtil's default component, and all of them end in inflateInternal or
 * the base bind with this layout id. The subclass implements setMedalCard to update the views.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.MedalCard;

public abstract class ItemMedalCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView cardRowView;

    @NonNull
    public final TextView timeText;

    /**
     * Last value given to setMedalCard; it may be null.
     */
    @Bindable
    public MedalCard medalCard;

    /**
     * Both views are kept by reference for the life of the binding. The list's contents are not
     * driven by the MedalCard variable; only the text views are.
     */
    public ItemMedalCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView cardRowRv, TextView timeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRowView = cardRowRv;
        this.timeText = timeTv;
    }

    public abstract void setMedalCard(@Nullable MedalCard medalCard);

    @Nullable
    public MedalCard getMedalCard() {
        return medalCard;
    }

    @NonNull
    public static ItemMedalCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMedalCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // With no parent, the returned root is detached, and the caller must attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_medal_card_layout, null, false, _bindingComponent);
    }

    @NonNull
    public static ItemMedalCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMedalCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ItemMedalCardLayoutBinding>inflateInternal(inflater, R.layout.item_medal_card_layout, root, attachToRoot, _bindingComponent);
    }

    public static ItemMedalCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMedalCardLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only when view is the root of an item_medal_card_layout layout.
        return (ItemMedalCardLayoutBinding)bind(_bindingComponent, view, R.layout.item_medal_card_layout);
    }
}
