/*
 * Gives the collected-sheets screen typed handles to its six views, among them a RecyclerView, a
 * SwipeRefreshLayout and a POPEmptyView, plus one bindable CollectedBean slot. Each overload
 * without a component passes DataBindingUtil's default component to its deprecated twin. That twin
 * builds or wraps R.layout.activity_sheets_collected through the base class and casts the result
 * to this type. The views are final and set once by the constructor. Only mCollectedBean changes
 * later, through the abstract setter that a subclass such as ActivitySheetsCollectedBindingImpl
 * supplies.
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
import cn.ixdalia.pianist.pojo.CollectedBean;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * Represents the binding for activity_sheets_collected.xml
 */
public abstract class ActivitySheetsCollectedBinding extends ViewDataBinding {
    /**
     * Stays null until setCollectedBean runs; getCollectedBean returns the stored reference.
     */
    @Bindable
    public CollectedBean mCollectedBean;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final RecyclerView collectRv;
    @NonNull
    public final POPEmptyView emptyView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RelativeLayout titleRl;
    @NonNull
    public final TextView titleTv;

    /**
     * Parameter names differ from the fields they fill: rv becomes collectRv and swipeRl becomes
     * swipeRefresh. The order here is the order in which a subclass must pass the views.
     */
    public ActivitySheetsCollectedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, RecyclerView rv, POPEmptyView emptyView, SwipeRefreshLayout swipeRl, RelativeLayout titleRl, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.collectRv = rv;
        this.emptyView = emptyView;
        this.swipeRefresh = swipeRl;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
    }

    public abstract void setCollectedBean(@Nullable CollectedBean collectedBean);

    @Nullable
    public CollectedBean getCollectedBean() {
        return mCollectedBean;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivitySheetsCollectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySheetsCollectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySheetsCollectedBinding) inflateInternal(inflater, R.layout.activity_sheets_collected, null, false, component);
    }

    @NonNull
    public static ActivitySheetsCollectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySheetsCollectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ActivitySheetsCollectedBinding) inflateInternal(inflater, R.layout.activity_sheets_collected, parent, attachToParent, component);
    }

    /**
     * For a view already inflated from activity_sheets_collected; the deprecated overload passes
     * the component and layout id to the base class bind.
     */
    public static ActivitySheetsCollectedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySheetsCollectedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySheetsCollectedBinding) bind(component, view, R.layout.activity_sheets_collected);
    }
}
