/*
 * Data-binding holder for beyer_top_item_layout that exposes its titleTv view and a bindable
 * CourseItem. Subclasses implement setCourse and the view updates. The static factories here only
 * pick the layout resource and binding component and delegate to ViewDataBinding. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CourseItem;

public abstract class BeyerTopItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTv;

    /**
     * Holds the course last given to setCourse. It is null until set, and getCourse returns it as
     * is.
     */
    @Bindable
    public CourseItem mCourse;

    public BeyerTopItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

    /**
     * Implementations record the course and request a rebind, and null is accepted.
     */
    public abstract void setCourse(@Nullable CourseItem course);

    @Nullable
    public CourseItem getCourse() {
        return mCourse;
    }

    @NonNull
    public static BeyerTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BeyerTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BeyerTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.beyer_top_item_layout and lets ViewDataBinding create and return the
        // matching binding. The tree is attached to root only if attachToRoot is true.
        return ViewDataBinding.<BeyerTopItemLayoutBinding>inflateInternal(inflater, R.layout.beyer_top_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BeyerTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BeyerTopItemLayoutBinding>inflateInternal(inflater, R.layout.beyer_top_item_layout, null, false, component);
    }

    public static BeyerTopItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BeyerTopItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view already inflated from this layout, and the cast presumes
        // that layout.
        return (BeyerTopItemLayoutBinding)bind(component, view, R.layout.beyer_top_item_layout);
    }
}
