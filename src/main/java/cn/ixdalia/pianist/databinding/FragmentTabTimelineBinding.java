/*
 * Declares the typed handle for the timeline tab layout. It holds a final reference to each
 * identified view and the bindable home view model, while a subclass supplies setViewModel and the
 * dirty-flag logic. The static inflate and bind methods are the entry points: the two
 * non-deprecated inflate forms and the one-argument bind fill in the default binding component and
 * fall through to the deprecated forms. Those forms call into ViewDataBinding with the
 * fragment_tab_timeline layout, so callers get a view handle without casting or looking up ids
 * themselves.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTabTimelineBinding extends ViewDataBinding {
    @NonNull
    public final cn.ixdalia.pianist.widget.BleImageView bleBt;
    @NonNull
    public final cn.ixdalia.pianist.widget.POPEmptyView emptyView;
    @NonNull
    public final android.widget.TextView excellentPlayerMoreTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView excellentPlayerRv;
    @NonNull
    public final android.widget.RelativeLayout excellentPlayerTitleRl;
    @NonNull
    public final android.widget.TextView excellentPlayerTitleTv;
    @NonNull
    public final android.widget.TextView rhythmCreateMoreTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rhythmCreateRv;
    @NonNull
    public final android.widget.RelativeLayout rhythmCreateTitleRl;
    @NonNull
    public final android.widget.TextView rhythmCreateTitleTv;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final android.view.View statusHeightBar;
    @NonNull
    public final androidx.core.widget.NestedScrollView timeSv;
    @NonNull
    public final android.widget.ImageView timelineBgIv;
    @NonNull
    public final android.widget.LinearLayout titleLl;
    @NonNull
    public final android.view.View titleShadow;
    @NonNull
    public final android.view.View titleSpace;
    @NonNull
    public final android.widget.TextView whisperSubTitleTv;
    @NonNull
    public final android.widget.TextView whisperTitleTv;
    /**
     * Holds the model last passed to setViewModel; getViewModel returns it, and it stays null
     * until a model is set.
     */
    @Bindable
    public cn.ixdalia.pianist.model.HomeViewModel mViewModel;

    /**
     * Receives views already found by the subclass and stores them unchanged; the local field
     * count is passed straight to ViewDataBinding, and the subclass in this document passes 0
     * because it watches no observable fields.
     */
    public FragmentTabTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.ixdalia.pianist.widget.BleImageView bleBt
        , cn.ixdalia.pianist.widget.POPEmptyView emptyView
        , android.widget.TextView excellentPlayerMoreTv
        , androidx.recyclerview.widget.RecyclerView excellentPlayerRv
        , android.widget.RelativeLayout excellentPlayerTitleRl
        , android.widget.TextView excellentPlayerTitleTv
        , android.widget.TextView rhythmCreateMoreTv
        , androidx.recyclerview.widget.RecyclerView rhythmCreateRv
        , android.widget.RelativeLayout rhythmCreateTitleRl
        , android.widget.TextView rhythmCreateTitleTv
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , android.view.View statusHeightBar
        , androidx.core.widget.NestedScrollView timeSv
        , android.widget.ImageView timelineBgIv
        , android.widget.LinearLayout titleLl
        , android.view.View titleShadow
        , android.view.View titleSpace
        , android.widget.TextView whisperSubTitleTv
        , android.widget.TextView whisperTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bleBt = bleBt;
        this.emptyView = emptyView;
        this.excellentPlayerMoreTv = excellentPlayerMoreTv;
        this.excellentPlayerRv = excellentPlayerRv;
        this.excellentPlayerTitleRl = excellentPlayerTitleRl;
        this.excellentPlayerTitleTv = excellentPlayerTitleTv;
        this.rhythmCreateMoreTv = rhythmCreateMoreTv;
        this.rhythmCreateRv = rhythmCreateRv;
        this.rhythmCreateTitleRl = rhythmCreateTitleRl;
        this.rhythmCreateTitleTv = rhythmCreateTitleTv;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusHeightBar = statusHeightBar;
        this.timeSv = timeSv;
        this.timelineBgIv = timelineBgIv;
        this.titleLl = titleLl;
        this.titleShadow = titleShadow;
        this.titleSpace = titleSpace;
        this.whisperSubTitleTv = whisperSubTitleTv;
        this.whisperTitleTv = whisperTitleTv;
    }
    /**
     * The subclass decides whether setting the model schedules a rebind; the implementation in
     * this document only stores it.
     */
    public abstract void setViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel ViewModel);
    @Nullable
    public cn.ixdalia.pianist.model.HomeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentTabTimelineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTabTimelineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTabTimelineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so this form never attaches; the result is cast because
        // inflateInternal returns the base binding type.
        return (FragmentTabTimelineBinding) ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.fragment_tab_timeline, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentTabTimelineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate forms end here with the fixed fragment_tab_timeline layout id, which is why
        // the cast to this type is expected to hold.
        return (FragmentTabTimelineBinding) ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.fragment_tab_timeline, root, attachToRoot, component);
    }
    /**
     * Wraps a view tree that was inflated without this class, using the default component.
     */
    public static FragmentTabTimelineBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTabTimelineBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id, which picks the binding class for
        // that layout.
        return (FragmentTabTimelineBinding)bind(component, view, cn.ixdalia.pianist.R.layout.fragment_tab_timeline);
    }
}
