/*
 * Declares the views and the TopEntry variable that a binding for item_home_top_entries_layout
 * exposes, plus the static entry points that create one. The inflate overloads without a component
 * pass DataBindingUtil.getDefaultComponent to the deprecated overloads, which call inflateInternal
 * with the layout id. bind does the same for a view that already exists. Subclasses receive views
 * that are already located through the constructor and must implement setTopEntry; the
 * implementation here stores the value in mTopEntry and schedules a rebind.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.TopEntry;

public abstract class ItemHomeTopEntriesLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View badge;
    @NonNull
    public final TextView countdownTv;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final TextView subTitleTv;
    @NonNull
    public final LinearLayout titleLl;
    @NonNull
    public final TextView titleTv;
    /**
     * Read by getTopEntry and written by the subclass setter, never by this class. It is null
     * until an entry is set.
     */
    @Bindable
    public TopEntry mTopEntry;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The implementation
     * in this document passes 0.
     */
    public ItemHomeTopEntriesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View badge
        , TextView countdownTv
        , ImageView iconIv
        , TextView subTitleTv
        , LinearLayout titleLl
        , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.countdownTv = countdownTv;
        this.iconIv = iconIv;
        this.subTitleTv = subTitleTv;
        this.titleLl = titleLl;
        this.titleTv = titleTv;
    }
    public abstract void setTopEntry(@Nullable TopEntry topEntry);
    @Nullable
    public TopEntry getTopEntry() {
        return mTopEntry;
    }
    @NonNull
    public static ItemHomeTopEntriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeTopEntriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root gets no layout params from a container and
        // is left for the caller to attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeTopEntriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast assumes that the object built for this layout id is this type. A mismatch
        // surfaces here as a ClassCastException.
        return (ItemHomeTopEntriesLayoutBinding)inflateInternal(inflater, R.layout.item_home_top_entries_layout, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ItemHomeTopEntriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemHomeTopEntriesLayoutBinding)inflateInternal(inflater, R.layout.item_home_top_entries_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeTopEntriesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeTopEntriesLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the library can choose the binding class for the view. The cast
        // fails with a ClassCastException if that class is not this type.
        return (ItemHomeTopEntriesLayoutBinding)bind(bindingComponent, view, cn.ixdalia.pianist.R.layout.item_home_top_entries_layout);
    }
}
