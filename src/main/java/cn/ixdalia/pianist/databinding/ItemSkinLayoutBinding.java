/*
 * Declares the view holder for the skin item layout. It keeps the lock background, lock icon,
 * selected icon, skin background and skin image views, plus the bound SkinItem, and leaves setSkin
 * to a subclass. Every static inflate and bind overload ends in inflateInternal or bind with
 * R.layout.item_skin_layout. The overloads without a component fill in DataBindingUtil's default
 * one.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.SkinItem;

public abstract class ItemSkinLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View lockBg;

    @NonNull
    public final ImageView lockIv;

    @NonNull
    public final ImageView selectedIv;

    @NonNull
    public final View skinBg;

    @NonNull
    public final ImageView skinIv;

    /**
     * Current SkinItem, null until setSkin stores one; getSkin returns this field as is.
     */
    @Bindable
    public SkinItem mSkin;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 0. The views must arrive in this parameter order.
     */
    public ItemSkinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View lockBg, ImageView lockIv, ImageView selectedIv, View skinBg, ImageView skinIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockBg = lockBg;
        this.lockIv = lockIv;
        this.selectedIv = selectedIv;
        this.skinBg = skinBg;
        this.skinIv = skinIv;
    }

    public abstract void setSkin(@Nullable SkinItem skin);

    @Nullable
    public SkinItem getSkin() {
        return mSkin;
    }

    @NonNull
    public static ItemSkinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflated view is added to parent; when it is false,
        // parent, if given, only supplies layout params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        return ViewDataBinding.<ItemSkinLayoutBinding>inflateInternal(inflater, R.layout.item_skin_layout, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemSkinLayoutBinding>inflateInternal(inflater, R.layout.item_skin_layout, null, false, component);
    }

    public static ItemSkinLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSkinLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast expects the view to come from
        // item_skin_layout.
        return (ItemSkinLayoutBinding)bind(component, view, R.layout.item_skin_layout);
    }
}
