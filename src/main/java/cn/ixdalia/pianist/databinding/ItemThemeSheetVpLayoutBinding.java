/*
 * Holds the binding for a layout whose root is a RecyclerView, exposed as themeSheetRv, with no
 * data variables. The static inflate overloads all reach inflateInternal with
 * R.layout.item_theme_sheet_vp_layout, and the bind overloads wrap an existing view of that
 * layout. Overloads without a component use DataBindingUtil's default one.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;

public abstract class ItemThemeSheetVpLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView themeSheetRv;

    public ItemThemeSheetVpLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView themeSheetRv) {
        super(_bindingComponent, _root, _localFieldCount);
        // The RecyclerView is the only view this binding keeps; filling it with data is left to
        // whoever holds the binding.
        this.themeSheetRv = themeSheetRv;
    }

    @NonNull
    public static ItemThemeSheetVpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThemeSheetVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null; when given, it supplies layout params, and it receives the view only
        // if attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemThemeSheetVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        return ViewDataBinding.<ItemThemeSheetVpLayoutBinding>inflateInternal(inflater, R.layout.item_theme_sheet_vp_layout, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemThemeSheetVpLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and false, so the view comes back detached.
        return ViewDataBinding.<ItemThemeSheetVpLayoutBinding>inflateInternal(inflater, R.layout.item_theme_sheet_vp_layout, null, false, component);
    }

    public static ItemThemeSheetVpLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemThemeSheetVpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be a root of item_theme_sheet_vp_layout.
        return (ItemThemeSheetVpLayoutBinding)bind(component, view, R.layout.item_theme_sheet_vp_layout);
    }
}
