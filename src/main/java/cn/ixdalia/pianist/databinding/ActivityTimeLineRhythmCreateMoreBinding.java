/*
 * Declares the typed handles for the rhythm list screen: a RecyclerView with a SwipeRefreshLayout,
 * a POPEmptyView, back and sort icons, and a title bar, plus one bindable SheetViewModel slot.
 * Each overload without a component passes DataBindingUtil's default component to its deprecated
 * twin. That twin builds or wraps R.layout.activity_time_line_rhythm_create_more through the base
 * class and casts the result to this type. The views are final and set once by the constructor.
 * Only mSheetViewModel changes later, through an abstract setter that a subclass must provide.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * Represents the binding for activity_time_line_rhythm_create_more.xml
 */
public abstract class ActivityTimeLineRhythmCreateMoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final POPEmptyView emptyView;
    @NonNull
    public final ImageView sortIv;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RelativeLayout titleRl;
    @NonNull
    public final TextView titleTv;
    /**
     * Null until setSheetViewModel is called; getSheetViewModel returns the stored reference.
     */
    @Bindable
    public SheetViewModel mSheetViewModel;

    /**
     * Fields are renamed on storage: rhythmSortIv fills sortIv, rhythmRv fills recyclerView and
     * swipeRl fills swipeRefresh. Parameters are positional, so a subclass must pass the views in
     * exactly this sequence.
     */
    public ActivityTimeLineRhythmCreateMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      ImageView backIv, POPEmptyView emptyView, ImageView rhythmSortIv, RecyclerView rhythmRv, SwipeRefreshLayout swipeRl, RelativeLayout titleRl, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.emptyView = emptyView;
        this.sortIv = rhythmSortIv;
        this.recyclerView = rhythmRv;
        this.swipeRefresh = swipeRl;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
    }

    /**
     * How the model reaches the views, if at all, is up to the subclass.
     */
    public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

    @Nullable
    public SheetViewModel getSheetViewModel() {
        return mSheetViewModel;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivityTimeLineRhythmCreateMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTimeLineRhythmCreateMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityTimeLineRhythmCreateMoreBinding) inflateInternal(inflater, R.layout.activity_time_line_rhythm_create_more, null, false, component);
    }

    @NonNull
    public static ActivityTimeLineRhythmCreateMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the layout id maps to a subclass of this type; parent supplies
     * layout params, and attachToParent decides whether the root is also added to parent.
     */
    @Deprecated
    @NonNull
    public static ActivityTimeLineRhythmCreateMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ActivityTimeLineRhythmCreateMoreBinding) inflateInternal(inflater, R.layout.activity_time_line_rhythm_create_more, parent, attachToParent, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static ActivityTimeLineRhythmCreateMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTimeLineRhythmCreateMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTimeLineRhythmCreateMoreBinding) bind(component, view, R.layout.activity_time_line_rhythm_create_more);
    }
}
