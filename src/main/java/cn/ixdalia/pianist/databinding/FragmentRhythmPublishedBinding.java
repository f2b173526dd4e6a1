/*
 * Holds the typed views of the published rhythm layout, an empty view, an image, a container, a
 * SwipeRefreshLayout and a RecyclerView, plus a bindable SheetViewModel. It also provides static
 * inflate and bind entry points for R.layout.fragment_rhythm_published. The overloads without a
 * component fetch DataBindingUtil's default component and pass it to the deprecated overloads,
 * which call ViewDataBinding and cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class FragmentRhythmPublishedBinding extends ViewDataBinding {

    @NonNull
    public final POPEmptyView emptyView;
    @NonNull
    public final ImageView ivCreateNone;
    @NonNull
    public final RelativeLayout rlCreationNone;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView votingRv;
    @Bindable
    public SheetViewModel mSheetViewModel;

    /**
     * The SwipeRefreshLayout arrives as sf and is stored in swipeRefresh; every other view goes
     * into the field of the same name. A caller must pass arguments in exactly this order, since
     * two views of the same static type would otherwise land silently in the wrong fields.
     */
    public FragmentRhythmPublishedBinding(Object _bindingComponent, View _root, int _localFieldCount, POPEmptyView emptyView, ImageView ivCreateNone, RelativeLayout rlCreationNone, SwipeRefreshLayout sf, RecyclerView votingRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.ivCreateNone = ivCreateNone;
        this.rlCreationNone = rlCreationNone;
        this.swipeRefresh = sf;
        this.votingRv = votingRv;
    }

    /**
     * The subclass decides what storing the model involves; getSheetViewModel only reads
     * mSheetViewModel back.
     */
    public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

    @Nullable
    public SheetViewModel getSheetViewModel() {
        // Returns null until setSheetViewModel has stored a model.
        return mSheetViewModel;
    }

    @NonNull
    public static FragmentRhythmPublishedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRhythmPublishedBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // With no parent and no attaching, the caller must add the returned root to a hierarchy
        // itself.
        return ViewDataBinding.<FragmentRhythmPublishedBinding>inflateInternal(inflater,
                R.layout.fragment_rhythm_published, null, false, component);
    }

    @NonNull
    public static FragmentRhythmPublishedBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated root
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRhythmPublishedBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRhythmPublishedBinding>inflateInternal(inflater,
                R.layout.fragment_rhythm_published, root, attachToRoot, component);
    }

    public static FragmentRhythmPublishedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRhythmPublishedBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // Matches the view against this layout's id and casts the base result to this type.
        return (FragmentRhythmPublishedBinding) bind(component, view, R.layout.fragment_rhythm_published);
    }
}
