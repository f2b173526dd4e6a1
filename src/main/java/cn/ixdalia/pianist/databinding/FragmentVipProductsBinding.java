/*
 * Declares the handle for the VIP products layout: final references to its seven identified views
 * plus the bindable user view model, whose setter a subclass supplies. Callers obtain it through
 * the static inflate or bind methods, and the non-deprecated ones add the default binding
 * component. All of them end in ViewDataBinding calls fixed to the fragment_vip_products layout,
 * whose result is cast to this type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVipProductsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView agreementTv;
    @NonNull
    public final android.widget.ImageView closeIv;
    @NonNull
    public final cn.ixdalia.pianist.widget.POPEmptyView emptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productsRv;
    @NonNull
    public final android.widget.TextView serviceTipTv;
    @NonNull
    public final android.view.View stateBar;
    @NonNull
    public final android.widget.TextView vipTitleTv;
    /**
     * Holds the model given to setUserViewModel; getUserViewModel returns it, and it is null until
     * one is set.
     */
    @Bindable
    public cn.ixdalia.pianist.model.UserViewModel mUserViewModel;

    /**
     * Takes the views in alphabetical order of their field names and stores each unchanged; the
     * first three arguments go to ViewDataBinding.
     */
    public FragmentVipProductsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView agreementTv
        , android.widget.ImageView closeIv
        , cn.ixdalia.pianist.widget.POPEmptyView emptyView
        , androidx.recyclerview.widget.RecyclerView productsRv
        , android.widget.TextView serviceTipTv
        , android.view.View stateBar
        , android.widget.TextView vipTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementTv = agreementTv;
        this.closeIv = closeIv;
        this.emptyView = emptyView;
        this.productsRv = productsRv;
        this.serviceTipTv = serviceTipTv;
        this.stateBar = stateBar;
        this.vipTitleTv = vipTitleTv;
    }
    public abstract void setUserViewModel(@Nullable cn.ixdalia.pianist.model.UserViewModel UserViewModel);
    @Nullable
    public cn.ixdalia.pianist.model.UserViewModel getUserViewModel() {
        return mUserViewModel;
    }
    @NonNull
    public static FragmentVipProductsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipProductsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the result is never attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVipProductsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentVipProductsBinding) ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.fragment_vip_products, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentVipProductsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate form ends here; the fixed fragment_vip_products id is what makes the cast
        // to this type expected to hold.
        return (FragmentVipProductsBinding) ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.fragment_vip_products, root, attachToRoot, component);
    }
    public static FragmentVipProductsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVipProductsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects view to be the root of an inflated fragment_vip_products tree, looks up the
        // binding for that layout and casts it.
        return (FragmentVipProductsBinding)bind(component, view, cn.ixdalia.pianist.R.layout.fragment_vip_products);
    }
}
