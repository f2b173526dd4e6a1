/*
 * Declares the typed view fields and the bindable SheetViewModel slot for the looping player
 * layout. It also provides static factories that either inflate
 * R.layout.activity_looping_player_log or bind an already inflated tree of it. Each bind and
 * inflate overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. The deprecated overloads then call ViewDataBinding's bind or
 * inflateInternal and cast the result. Subclasses pass the located views to the constructor and
 * implement setSheetViewModel.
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
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.LogPlayerView;

public abstract class ActivityLoopingPlayerLogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final LogPlayerView logPlayer;
    @NonNull
    public final ImageView logoIv;
    @NonNull
    public final ImageView nextIv;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final RelativeLayout playerRl;
    @NonNull
    public final ImageView playerSkinIv;
    @NonNull
    public final ImageView previousIv;
    @NonNull
    public final View stateBar;
    @NonNull
    public final RelativeLayout titleRl;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageView toneIv;
    /**
     * Written by the subclass in setSheetViewModel; null until a model is set.
     */
    @Bindable
    public SheetViewModel mSheetViewModel;

    /**
     * Stores each view as given, and the fields are final, so the view set is fixed for the
     * binding's life. _localFieldCount tells ViewDataBinding how many observable fields it must
     * track.
     */
    public ActivityLoopingPlayerLogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, LogPlayerView logPlayer, ImageView logoIv, ImageView nextIv, ImageView playIv, RelativeLayout playerRl, ImageView playerSkinIv, ImageView previousIv, View stateBar, RelativeLayout titleRl, TextView titleTv, ImageView toneIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.logPlayer = logPlayer;
        this.logoIv = logoIv;
        this.nextIv = nextIv;
        this.playIv = playIv;
        this.playerRl = playerRl;
        this.playerSkinIv = playerSkinIv;
        this.previousIv = previousIv;
        this.stateBar = stateBar;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
        this.toneIv = toneIv;
    }

    public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

    @Nullable
    public SheetViewModel getSheetViewModel() {
        return mSheetViewModel;
    }

    public static ActivityLoopingPlayerLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoopingPlayerLogBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding type registered for this layout and builds it over the existing
        // tree. The cast assumes the view really is that layout's root.
        return (ActivityLoopingPlayerLogBinding)bind(component, view, R.layout.activity_looping_player_log);
    }

    @NonNull
    public static ActivityLoopingPlayerLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoopingPlayerLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoopingPlayerLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLoopingPlayerLogBinding)inflateInternal(inflater, R.layout.activity_looping_player_log, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLoopingPlayerLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's layout params from the XML are not
        // applied, and the caller must add the root to a parent itself.
        return (ActivityLoopingPlayerLogBinding)inflateInternal(inflater, R.layout.activity_looping_player_log, (ViewGroup)null, false, component);
    }
}
