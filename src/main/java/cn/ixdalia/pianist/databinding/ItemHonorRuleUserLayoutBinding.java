/*
 * Declares the avatar, avatar-container and tag views and the HonorUser variable that a binding
 * for item_honor_rule_user_layout exposes, with inflate and bind factories. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent and forward to the deprecated ones,
 * which call inflateInternal or bind with the layout id. Subclasses hand in the located views and
 * implement setUser.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.HonorUser;

public abstract class ItemHonorRuleUserLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView userHeadIv;
    @NonNull
    public final RelativeLayout userHeadRl;
    @NonNull
    public final ImageView vipTagIv;
    /**
     * The user last set through setUser. It is null until then, and getUser returns it as it is.
     */
    @Bindable
    public HonorUser mUser;

    /**
     * Only three views are exposed here. The nickname TextView that the implementation binds is
     * kept there as mboundView2.
     */
    public ItemHonorRuleUserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView userHeadIv
        , RelativeLayout userHeadRl
        , ImageView vipTagIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userHeadIv = userHeadIv;
        this.userHeadRl = userHeadRl;
        this.vipTagIv = vipTagIv;
    }
    public abstract void setUser(@Nullable HonorUser user);
    @Nullable
    public HonorUser getUser() {
        return mUser;
    }
    @NonNull
    public static ItemHonorRuleUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHonorRuleUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHonorRuleUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and leaves the view unattached.
        return (ItemHonorRuleUserLayoutBinding)inflateInternal(inflater, R.layout.item_honor_rule_user_layout, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ItemHonorRuleUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemHonorRuleUserLayoutBinding)inflateInternal(inflater, R.layout.item_honor_rule_user_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemHonorRuleUserLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHonorRuleUserLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts whatever binding the library returns for this layout id. Any other type raises a
        // ClassCastException.
        return (ItemHonorRuleUserLayoutBinding)bind(bindingComponent, view, cn.ixdalia.pianist.R.layout.item_honor_rule_user_layout);
    }
}
