/*
 * Ties the item_manufacturer_layout layout to one ManufacturerProtocol value and exposes its
 * device icon, root container and title text as final fields. Instances come from inflate or bind.
 * Overloads without a component forward to those that take DataBindingUtil's default component,
 * and every path ends in inflateInternal or the base bind with this layout id. The implementing
 * subclass decides how setManufacturerProtocol reaches the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol;

public abstract class ItemManufacturerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView toneTitleText;

    /**
     * Value last passed to setManufacturerProtocol, possibly null. getManufacturerProtocol returns
     * it unchanged.
     */
    @Bindable
    public ManufacturerProtocol manufacturerProtocol;

    /**
     * rootRl receives the layout's own root view (slot 0 in the implementation) and is kept by
     * reference alongside the icon and title.
     */
    public ItemManufacturerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deviceIv,
            RelativeLayout rootRl, TextView toneTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceIcon = deviceIv;
        this.rootLayout = rootRl;
        this.toneTitleText = toneTitleTv;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind, so a null value
     * clears both views on the next pass.
     */
    public abstract void setManufacturerProtocol(@Nullable ManufacturerProtocol manufacturerProtocol);

    @Nullable
    public ManufacturerProtocol getManufacturerProtocol() {
        return manufacturerProtocol;
    }

    @NonNull
    public static ItemManufacturerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemManufacturerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_manufacturer_layout, null, false, _bindingComponent);
    }

    @NonNull
    public static ItemManufacturerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemManufacturerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<ItemManufacturerLayoutBinding>inflateInternal(inflater, R.layout.item_manufacturer_layout, root, attachToRoot, _bindingComponent);
    }

    public static ItemManufacturerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemManufacturerLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Works only for the root of an item_manufacturer_layout layout, because the lookup is
        // keyed by that layout id.
        return (ItemManufacturerLayoutBinding)bind(_bindingComponent, view, R.layout.item_manufacturer_layout);
    }
}
