/*
 * Declares the views and the bindable DeviceViewModel for the manufacturer list layout. It offers
 * factories that inflate R.layout.activity_manufacturer_list or bind an existing tree of it. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward, and the
 * deprecated ones call ViewDataBinding.bind or inflateInternal and cast. A subclass supplies the
 * views and, through setDeviceViewModel, decides when the model triggers a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.DeviceViewModel;

public abstract class ActivityManufacturerListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final RecyclerView manufacturerRv;
    @NonNull
    public final RelativeLayout titleRl;
    @NonNull
    public final TextView titleTv;
    /**
     * Written by the subclass's setDeviceViewModel and read back by getDeviceViewModel; null until
     * set.
     */
    @Bindable
    public DeviceViewModel mDeviceViewModel;

    /**
     * The four views arrive already located and cast. _localFieldCount is the number of observable
     * fields the subclass watches.
     */
    public ActivityManufacturerListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, RecyclerView manufacturerRv, RelativeLayout titleRl, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.manufacturerRv = manufacturerRv;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
    }

    public abstract void setDeviceViewModel(@Nullable DeviceViewModel deviceViewModel);

    @Nullable
    public DeviceViewModel getDeviceViewModel() {
        return mDeviceViewModel;
    }

    public static ActivityManufacturerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityManufacturerListBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding type registered for this layout id over the given view. The cast
        // assumes the view is that layout's root.
        return (ActivityManufacturerListBinding)bind(component, view, R.layout.activity_manufacturer_list);
    }

    @NonNull
    public static ActivityManufacturerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManufacturerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityManufacturerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityManufacturerListBinding)inflateInternal(inflater, R.layout.activity_manufacturer_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityManufacturerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root to a
        // hierarchy.
        return (ActivityManufacturerListBinding)inflateInternal(inflater, R.layout.activity_manufacturer_list, (ViewGroup)null, false, component);
    }
}
