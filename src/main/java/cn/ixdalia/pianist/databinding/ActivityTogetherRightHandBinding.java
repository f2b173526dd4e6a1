/*
 * Declares the typed view fields and SheetViewModel variable for the activity_together_right_hand
 * layout, with factory methods to inflate or bind it. The constructor stores each view once in a
 * final field. The variable's setter is abstract and supplied by the implementing class. The
 * overloads without a component use DataBindingUtil's default component. They route through the
 * deprecated overloads, which pass this layout's resource id to the ViewDataBinding helpers.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.PracticePlayerView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityTogetherRightHandBinding extends ViewDataBinding {
    /**
     * All view fields are final and are assigned only in the constructor, in the order of its
     * parameters.
     */
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final RelativeLayout contentRl;
    @NonNull
    public final TextView countdownTv;
    @NonNull
    public final POPEmptyView emptyView;
    @NonNull
    public final ImageView logoIv;
    @NonNull
    public final ProgressBar notationPb;
    @NonNull
    public final FrameLayout particleFl;
    @NonNull
    public final RelativeLayout rlStart;
    @NonNull
    public final PracticePlayerView sequencePlayerView;
    @NonNull
    public final ImageView skinIv;
    @NonNull
    public final View stateBar;
    @NonNull
    public final RelativeLayout titleBarRl;
    @NonNull
    public final TextView tvSheetName;
    @Bindable
    public SheetViewModel mSheetViewModel;

    /**
     * The parameter order must line up with the implementing class's cast list. Several parameters
     * share a type (three ImageView, three RelativeLayout), so a swap would still compile but bind
     * the wrong views.
     */
    public ActivityTogetherRightHandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIv
        , RelativeLayout contentRl
        , TextView countdownTv
        , POPEmptyView emptyView
        , ImageView logoIv
        , ProgressBar notationPb
        , FrameLayout particleFl
        , RelativeLayout rlStart
        , PracticePlayerView sequencePlayerView
        , ImageView skinIv
        , View stateBar
        , RelativeLayout titleBarRl
        , TextView tvSheetName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.contentRl = contentRl;
        this.countdownTv = countdownTv;
        this.emptyView = emptyView;
        this.logoIv = logoIv;
        this.notationPb = notationPb;
        this.particleFl = particleFl;
        this.rlStart = rlStart;
        this.sequencePlayerView = sequencePlayerView;
        this.skinIv = skinIv;
        this.stateBar = stateBar;
        this.titleBarRl = titleBarRl;
        this.tvSheetName = tvSheetName;
    }

    /**
     * The implementation decides what setting the variable does. Null is permitted.
     */
    public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

    @Nullable
    public SheetViewModel getSheetViewModel() {
        return mSheetViewModel;
    }

    @NonNull
    public static ActivityTogetherRightHandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTogetherRightHandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTogetherRightHandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_together_right_hand. When attachToRoot is true and root is
        // non-null, the result is added to root.
        return ViewDataBinding.<ActivityTogetherRightHandBinding>inflateInternal(inflater, R.layout.activity_together_right_hand, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityTogetherRightHandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Shorthand for inflating with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityTogetherRightHandBinding>inflateInternal(inflater, R.layout.activity_together_right_hand, null, false, component);
    }

    public static ActivityTogetherRightHandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTogetherRightHandBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view that should be the root of activity_together_right_hand.
        // The generic binding is cast to this type.
        return (ActivityTogetherRightHandBinding)bind(component, view, R.layout.activity_together_right_hand);
    }
}
