/*
 * Declares the data-binding holder for beyer_course_item_layout, with typed fields for its seven
 * views and a bindable CourseItem variable. A concrete subclass implements setCourse and the
 * refresh of the views. The static inflate and bind overloads here only choose the layout resource
 * and the binding component, then hand off to ViewDataBinding, which builds that subclass.
 * Overloads without a component use DataBindingUtil's default component, and the ones that take a
 * component explicitly are marked deprecated.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CourseItem;

public abstract class BeyerCourseItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView courseStageTv;

    @NonNull
    public final TextView courseTypeTitleTv;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final ImageView lockIv;

    @NonNull
    public final RelativeLayout recommendSheetFl;

    @NonNull
    public final TextView recommendSheetTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Last value passed to setCourse, which subclasses read when rebinding views. It is null until
     * a course is set, and getCourse returns it unchanged.
     */
    @Bindable
    public CourseItem mCourse;

    /**
     * _localFieldCount is the number of observable fields the binding watches. The views arrive
     * already resolved by the subclass and are only stored here.
     */
    public BeyerCourseItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView courseStageTv, TextView courseTypeTitleTv,
            LinearLayout layoutTitle, ImageView lockIv, RelativeLayout recommendSheetFl,
            TextView recommendSheetTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseStageTv = courseStageTv;
        this.courseTypeTitleTv = courseTypeTitleTv;
        this.layoutTitle = layoutTitle;
        this.lockIv = lockIv;
        this.recommendSheetFl = recommendSheetFl;
        this.recommendSheetTv = recommendSheetTv;
        this.titleTv = titleTv;
    }

    /**
     * Implementations store the course and schedule a rebind so the views reflect it, and null is
     * accepted.
     */
    public abstract void setCourse(@Nullable CourseItem course);

    @Nullable
    public CourseItem getCourse() {
        return mCourse;
    }

    @NonNull
    public static BeyerCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BeyerCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BeyerCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.beyer_course_item_layout and returns the binding built
        // for it. It attaches the tree to root only when attachToRoot is true.
        return ViewDataBinding.<BeyerCourseItemLayoutBinding>inflateInternal(inflater, R.layout.beyer_course_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BeyerCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Works like the four-argument form with no parent and no attaching, so the caller must
        // add the root view itself.
        return ViewDataBinding.<BeyerCourseItemLayoutBinding>inflateInternal(inflater, R.layout.beyer_course_item_layout, null, false, component);
    }

    public static BeyerCourseItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BeyerCourseItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view already inflated from this layout, and the cast assumes
        // the view came from beyer_course_item_layout.
        return (BeyerCourseItemLayoutBinding)bind(component, view, R.layout.beyer_course_item_layout);
    }
}
