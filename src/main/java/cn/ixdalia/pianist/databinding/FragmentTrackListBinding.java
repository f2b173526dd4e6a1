/*
 * Declares the handle for the track list layout: final references to its empty view, list and
 * swipe-refresh container, plus the bindable sheet view model, with setSheetViewModel left to a
 * subclass. The static inflate and bind methods fill in the default component where none is given.
 * They end in ViewDataBinding calls tied to the fragment_track_list layout, which return the
 * matching subclass as this type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTrackListBinding extends ViewDataBinding {
    @NonNull
    public final cn.ixdalia.pianist.widget.POPEmptyView emptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView trackRv;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout trackSr;
    /**
     * Set only through setSheetViewModel and read through getSheetViewModel; null until a model is
     * assigned.
     */
    @Bindable
    public cn.ixdalia.pianist.model.SheetViewModel mSheetViewModel;

    /**
     * Stores the given views as they are; ViewDataBinding receives the component, the root and the
     * local field count.
     */
    public FragmentTrackListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.ixdalia.pianist.widget.POPEmptyView emptyView
        , androidx.recyclerview.widget.RecyclerView trackRv
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout trackSr
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.trackRv = trackRv;
        this.trackSr = trackSr;
    }
    public abstract void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel);
    @Nullable
    public cn.ixdalia.pianist.model.SheetViewModel getSheetViewModel() {
        return mSheetViewModel;
    }
    @NonNull
    public static FragmentTrackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTrackListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTrackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, since the parent passed is null.
        return (FragmentTrackListBinding) ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.fragment_track_list, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentTrackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentTrackListBinding) ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.fragment_track_list, root, attachToRoot, component);
    }
    public static FragmentTrackListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTrackListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Works only if view is the root of a fragment_track_list tree; the result is cast from
        // the base binding type.
        return (FragmentTrackListBinding)bind(component, view, cn.ixdalia.pianist.R.layout.fragment_track_list);
    }
}
