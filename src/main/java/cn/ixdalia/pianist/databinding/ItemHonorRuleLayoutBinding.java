/*
 * Declares the six views and the HonorAward variable that a binding for item_honor_rule_layout
 * exposes, plus static factories. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent and forward to the deprecated ones. Those call
 * inflateInternal or bind with the layout id and cast the result. A subclass passes in the located
 * views and implements setHonorAward.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.HonorAward;

public abstract class ItemHonorRuleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView honorIv;
    @NonNull
    public final TextView honorTitleTv;
    /**
     * Neither this binding nor its implementation in this document sets an adapter or items on
     * honorUsersRv.
     */
    @NonNull
    public final RecyclerView honorUsersRv;
    @NonNull
    public final TextView moreTv;
    @NonNull
    public final TextView numberCountTv;
    @NonNull
    public final TextView qualityTv;
    /**
     * Holds the award last passed to setHonorAward. getHonorAward returns it, and it is null until
     * one is set.
     */
    @Bindable
    public HonorAward mHonorAward;

    /**
     * Views arrive already located, so this class never looks anything up itself.
     */
    public ItemHonorRuleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView honorIv
        , TextView honorTitleTv
        , RecyclerView honorUsersRv
        , TextView moreTv
        , TextView numberCountTv
        , TextView qualityTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.honorIv = honorIv;
        this.honorTitleTv = honorTitleTv;
        this.honorUsersRv = honorUsersRv;
        this.moreTv = moreTv;
        this.numberCountTv = numberCountTv;
        this.qualityTv = qualityTv;
    }
    public abstract void setHonorAward(@Nullable HonorAward honorAward);
    @Nullable
    public HonorAward getHonorAward() {
        return mHonorAward;
    }
    @NonNull
    public static ItemHonorRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHonorRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHonorRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot set to false, so the view is left unattached for
        // the caller to place.
        return (ItemHonorRuleLayoutBinding)inflateInternal(inflater, R.layout.item_honor_rule_layout, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ItemHonorRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemHonorRuleLayoutBinding)inflateInternal(inflater, R.layout.item_honor_rule_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemHonorRuleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHonorRuleLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast fails with a ClassCastException if the view's layout maps to a different
        // binding type.
        return (ItemHonorRuleLayoutBinding)bind(bindingComponent, view, cn.ixdalia.pianist.R.layout.item_honor_rule_layout);
    }
}
