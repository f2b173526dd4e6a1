/*
 * Declares the typed binding for the Beyer course details layout, exposing final references to its
 * thirty-two views plus a bindable course view model. Two parallel view groups have names starting
 * with excellent and amazing; each has a top frame and layout, a bottom layout, requirement and
 * reward texts, a challenge and reward image, a progress text and a SimpleProgressBar. Only the
 * constructor assigns the views, and the subclass supplies the model setter. The static inflate
 * and bind overloads resolve R.layout.activity_beyer_course_details through ViewDataBinding, with
 * the overloads that take no component using DataBindingUtil's default one.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import cn.ixdalia.pianist.model.CourseViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;
import cn.ixdalia.pianist.widget.SimpleProgressBar;

public abstract class ActivityBeyerCourseDetailsBinding extends ViewDataBinding {

    /**
     * The amazing fields are fed from slots 22 to 31 of the implementation's bindings array. They
     * mirror the excellent ones but add amazingRechargeTimeText.
     */
    @NonNull
    public final RelativeLayout amazingBottomLayout;

    @NonNull
    public final ImageView amazingChallengeImage;

    /**
     * Typed as the project's SimpleProgressBar, unlike notationProgressBar, which is a platform
     * ProgressBar, so the two kinds of bar are driven through different APIs.
     */
    @NonNull
    public final SimpleProgressBar amazingProgressBar;

    @NonNull
    public final TextView amazingProgressText;

    @NonNull
    public final TextView amazingRechargeTimeText;

    @NonNull
    public final TextView amazingRequireText;

    @NonNull
    public final ImageView amazingRewardImage;

    @NonNull
    public final TextView amazingRewardText;

    @NonNull
    public final FrameLayout amazingTopFrame;

    @NonNull
    public final LinearLayout amazingTopLayout;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView conditionText;

    @NonNull
    public final RecyclerView courseList;

    @NonNull
    public final POPEmptyView emptyView;

    /**
     * The excellent fields are fed from slots 12 to 16 and 18 to 21. Slot 17, between them, goes
     * to rechargeTimeText, which has no excellent prefix.
     */
    @NonNull
    public final RelativeLayout excellentBottomLayout;

    @NonNull
    public final ImageView excellentChallengeImage;

    @NonNull
    public final SimpleProgressBar excellentProgressBar;

    @NonNull
    public final TextView excellentProgressText;

    @NonNull
    public final TextView excellentRequireText;

    @NonNull
    public final ImageView excellentRewardImage;

    @NonNull
    public final TextView excellentRewardText;

    @NonNull
    public final FrameLayout excellentTopFrame;

    @NonNull
    public final LinearLayout excellentTopLayout;

    @NonNull
    public final TextView howToAchieveText;

    @NonNull
    public final RelativeLayout learningTargetLayout;

    /**
     * Fed from slot 11 and declared as the platform ProgressBar, so the standard progress and max
     * setters apply to it directly.
     */
    @NonNull
    public final ProgressBar notationProgressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView rechargeTimeText;

    /**
     * Declared as SwipeRefreshLayout, so callers can set its refresh listener and refreshing state
     * on this field without casting.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Null until the subclass setter stores a model; getCourseViewModel returns it unchanged.
     */
    @Bindable
    public CourseViewModel mCourseViewModel;

    /**
     * Takes thirty-two view parameters in alphabetical order, and the implementation's cast list
     * must follow this exact order. Many parameters share the TextView type, so swapping two of
     * them would compile yet wire the wrong views.
     */
    public ActivityBeyerCourseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout amazingBottomLayout, ImageView amazingChallengeImage, SimpleProgressBar amazingProgressBar, TextView amazingProgressText, TextView amazingRechargeTimeText, TextView amazingRequireText, ImageView amazingRewardImage, TextView amazingRewardText, FrameLayout amazingTopFrame, LinearLayout amazingTopLayout, ImageView backIv, TextView conditionText, RecyclerView courseList, POPEmptyView emptyView, RelativeLayout excellentBottomLayout, ImageView excellentChallengeImage, SimpleProgressBar excellentProgressBar, TextView excellentProgressText, TextView excellentRequireText, ImageView excellentRewardImage, TextView excellentRewardText, FrameLayout excellentTopFrame, LinearLayout excellentTopLayout, TextView howToAchieveText, RelativeLayout learningTargetLayout, ProgressBar notationProgressBar, TextView progressText, TextView rechargeTimeText, SwipeRefreshLayout swipeRefresh, TextView timeText, RelativeLayout titleLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amazingBottomLayout = amazingBottomLayout;
        this.amazingChallengeImage = amazingChallengeImage;
        this.amazingProgressBar = amazingProgressBar;
        this.amazingProgressText = amazingProgressText;
        this.amazingRechargeTimeText = amazingRechargeTimeText;
        this.amazingRequireText = amazingRequireText;
        this.amazingRewardImage = amazingRewardImage;
        this.amazingRewardText = amazingRewardText;
        this.amazingTopFrame = amazingTopFrame;
        this.amazingTopLayout = amazingTopLayout;
        this.backIv = backIv;
        this.conditionText = conditionText;
        this.courseList = courseList;
        this.emptyView = emptyView;
        this.excellentBottomLayout = excellentBottomLayout;
        this.excellentChallengeImage = excellentChallengeImage;
        this.excellentProgressBar = excellentProgressBar;
        this.excellentProgressText = excellentProgressText;
        this.excellentRequireText = excellentRequireText;
        this.excellentRewardImage = excellentRewardImage;
        this.excellentRewardText = excellentRewardText;
        this.excellentTopFrame = excellentTopFrame;
        this.excellentTopLayout = excellentTopLayout;
        this.howToAchieveText = howToAchieveText;
        this.learningTargetLayout = learningTargetLayout;
        this.notationProgressBar = notationProgressBar;
        this.progressText = progressText;
        this.rechargeTimeText = rechargeTimeText;
        this.swipeRefresh = swipeRefresh;
        this.timeText = timeText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    /**
     * The implementation only stores the model here; no rebind follows from setting it.
     */
    public abstract void setCourseViewModel(@Nullable CourseViewModel courseViewModel);

    @Nullable
    public CourseViewModel getCourseViewModel() {
        return mCourseViewModel;
    }

    /**
     * Supplies the default component and inflates with no parent, so the root is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityBeyerCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component. attachToRoot is false and no parent is given, so layout params
     * on the layout's root element are not resolved against a parent.
     */
    @Deprecated
    @NonNull
    public static ActivityBeyerCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityBeyerCourseDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_beyer_course_details, null, false, component);
    }

    /**
     * Supplies the default component. When attachToRoot is false, root only provides layout params
     * for the inflated tree.
     */
    @NonNull
    public static ActivityBeyerCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component variant of the previous overload; the cast assumes inflateInternal
     * returns this layout's binding.
     */
    @Deprecated
    @NonNull
    public static ActivityBeyerCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBeyerCourseDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_beyer_course_details, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from activity_beyer_course_details, using the default
     * component.
     */
    public static ActivityBeyerCourseDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes ViewDataBinding.bind returns this layout's binding for the given view.
     */
    @Deprecated
    public static ActivityBeyerCourseDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBeyerCourseDetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_beyer_course_details);
    }
}
