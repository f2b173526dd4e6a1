/*
 * Declares the typed binding for the Beyer course layout. It holds final references to the
 * layout's nine views plus a bindable course view model, whose setter is left to the
 * implementation subclass. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_beyer_course. The
 * overloads without a component argument supply DataBindingUtil's default component, and each
 * result is cast to this type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.CourseViewModel;
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityBeyerCourseBinding extends ViewDataBinding {

    /**
     * Written only by the subclass setter and read back by getCourseViewModel; it stays null until
     * a model is set.
     */
    @Bindable
    public CourseViewModel mCourseViewModel;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final LinearLayout buyLayout;

    @NonNull
    public final TextView buyText;

    @NonNull
    public final DYDsBridgeWebView buyWarnWebView;

    @NonNull
    public final RecyclerView courseList;

    @NonNull
    public final POPEmptyView emptyView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order must match the casts in the implementation constructor, which pulls each
     * view from a fixed slot of the mapped bindings array. Several parameters share a type, so a
     * swapped pair would still compile but wire the wrong views.
     */
    public ActivityBeyerCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, LinearLayout buyLayout, TextView buyText, DYDsBridgeWebView buyWarnWebView, RecyclerView courseList, POPEmptyView emptyView, NestedScrollView scrollView, RelativeLayout titleLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.buyLayout = buyLayout;
        this.buyText = buyText;
        this.buyWarnWebView = buyWarnWebView;
        this.courseList = courseList;
        this.emptyView = emptyView;
        this.scrollView = scrollView;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    public abstract void setCourseViewModel(@Nullable CourseViewModel courseViewModel);

    @Nullable
    public CourseViewModel getCourseViewModel() {
        return mCourseViewModel;
    }

    /**
     * Supplies the default component and inflates with no parent, so the returned root is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityBeyerCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component. Because no parent is given, layout params on the layout's root
     * element are not resolved against a parent.
     */
    @Deprecated
    @NonNull
    public static ActivityBeyerCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityBeyerCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_beyer_course, null, false, component);
    }

    /**
     * Supplies the default component. With attachToRoot true the inflated tree is added to root;
     * otherwise root only provides layout params. The binding is returned either way.
     */
    @NonNull
    public static ActivityBeyerCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBeyerCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBeyerCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_beyer_course, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from activity_beyer_course, using the default component.
     */
    public static ActivityBeyerCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes ViewDataBinding.bind returns this layout's binding for the given view.
     */
    @Deprecated
    public static ActivityBeyerCourseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBeyerCourseBinding)ViewDataBinding.bind(component, view, R.layout.activity_beyer_course);
    }
}
