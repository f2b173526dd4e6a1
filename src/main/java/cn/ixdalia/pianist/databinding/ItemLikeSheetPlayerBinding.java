/*
 * Ties the item_like_sheet_player layout to one LikedSheetUser value and exposes the avatar image,
 * cover image, cover container and star-count text as final fields. Callers get an instance
 * through inflate or bind. Each overload without a component argument forwards to the one that
 * takes DataBindingUtil's default component, and every path ends in inflateInternal or the base
 * bind with the same layout id. The subclass that implements setLikedSheetUser turns the stored
 * value into view content.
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
import cn.ixdalia.pianist.pojo.LikedSheetUser;

public abstract class ItemLikeSheetPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final RelativeLayout coverContainer;

    @NonNull
    public final TextView starNumView;

    /**
     * Last value handed to setLikedSheetUser. It may be null, and getLikedSheetUser returns it as
     * stored.
     */
    @Bindable
    public LikedSheetUser likedSheetUser;

    /**
     * The four views must come from the same inflated layout. They are kept by reference in final
     * fields, so they stay the same for the life of the binding.
     */
    public ItemLikeSheetPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarIv,
            ImageView coverIv, RelativeLayout ivRl, TextView starNumTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarIv;
        this.coverView = coverIv;
        this.coverContainer = ivRl;
        this.starNumView = starNumTv;
    }

    public abstract void setLikedSheetUser(@Nullable LikedSheetUser likedSheetUser);

    @Nullable
    public LikedSheetUser getLikedSheetUser() {
        return likedSheetUser;
    }

    @NonNull
    public static ItemLikeSheetPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLikeSheetPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // With no parent and attachToRoot false, the inflated root comes back detached, and the
        // caller must add it to a view tree itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_like_sheet_player, null, false, _bindingComponent);
    }

    @NonNull
    public static ItemLikeSheetPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLikeSheetPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ItemLikeSheetPlayerBinding>inflateInternal(inflater, R.layout.item_like_sheet_player, root, attachToRoot, _bindingComponent);
    }

    public static ItemLikeSheetPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLikeSheetPlayerBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast assumes view is the root of an item_like_sheet_player layout, because the
        // lookup is keyed by that layout id.
        return (ItemLikeSheetPlayerBinding)bind(_bindingComponent, view, R.layout.item_like_sheet_player);
    }
}
