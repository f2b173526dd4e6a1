/*
 * Concrete binding for the Beyer course details layout. mapBindings walks the root into a 33-slot
 * array, and the second constructor casts slots 1 to 32 into the superclass's thirty-two view
 * fields and slot 0 into the root RelativeLayout. It then tags the root and marks itself dirty.
 * The course view model only enters through setVariable or setCourseViewModel and is stored as is,
 * and executeBindings resets the dirty flags without touching any view. mDirtyFlags is read and
 * written only inside blocks synchronized on this instance.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityBeyerCourseDetailsBindingImpl extends ActivityBeyerCourseDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 32 are each used once and slot 0 is kept for the root, so mapBindings needs
        // 33. Adding a view means a new slot here, a larger count in the constructor call and a
        // matching cast in the argument list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363970, 2);
        sViewsWithIds.put(2131361962, 3);
        sViewsWithIds.put(2131363977, 4);
        sViewsWithIds.put(2131363688, 5);
        sViewsWithIds.put(R.id.how_to_achieve_tv, 6);
        sViewsWithIds.put(R.id.learning_target_rl, 7);
        sViewsWithIds.put(R.id.time_tv, 8);
        sViewsWithIds.put(R.id.condition_tv, 9);
        sViewsWithIds.put(R.id.progress_tv, 10);
        sViewsWithIds.put(R.id.notation_pb, 11);
        sViewsWithIds.put(R.id.excellent_top_ll, 12);
        sViewsWithIds.put(R.id.excellent_top_fl, 13);
        sViewsWithIds.put(R.id.excellent_bottom_rl, 14);
        sViewsWithIds.put(R.id.excellent_require_tv, 15);
        sViewsWithIds.put(R.id.excellent_reward_tv, 16);
        sViewsWithIds.put(R.id.recharge_time_tv, 17);
        sViewsWithIds.put(R.id.excellent_challenge_iv, 18);
        sViewsWithIds.put(R.id.excellent_progress_tv, 19);
        sViewsWithIds.put(R.id.excellent_pb, 20);
        sViewsWithIds.put(R.id.excellent_reward_iv, 21);
        sViewsWithIds.put(R.id.amazing_top_ll, 22);
        sViewsWithIds.put(R.id.amazing_top_fl, 23);
        sViewsWithIds.put(R.id.amazing_bottom_rl, 24);
        sViewsWithIds.put(R.id.amazing_require_tv, 25);
        sViewsWithIds.put(R.id.amazing_reward_tv, 26);
        sViewsWithIds.put(R.id.amazing_recharge_time_tv, 27);
        sViewsWithIds.put(R.id.amazing_challenge_iv, 28);
        sViewsWithIds.put(R.id.amazing_progress_tv, 29);
        sViewsWithIds.put(R.id.amazing_pb, 30);
        sViewsWithIds.put(R.id.amazing_reward_iv, 31);
        // courseList takes the last slot, 32, though it is the thirteenth view argument passed to
        // the superclass.
        sViewsWithIds.put(2131362226, 32);
    }
    /**
     * Holds -1 until the constructor's invalidateAll overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityBeyerCourseDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActivityBeyerCourseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. The first view argument is
        // bindings[24], the view keyed by R.id.amazing_bottom_rl, which becomes
        // amazingBottomLayout. A wrong slot here either throws ClassCastException or silently
        // binds a view of the same type to the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (cn.ixdalia.pianist.widget.SimpleProgressBar) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (cn.ixdalia.pianist.widget.SimpleProgressBar) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the inflated root carried before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so scheduling the rebind does not happen while
        // holding this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 10 returns false, telling the caller this layout has no such variable.
        if (10 == variableId) {
            setCourseViewModel((cn.ixdalia.pianist.model.CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseViewModel(@Nullable cn.ixdalia.pianist.model.CourseViewModel CourseVM) {
        this.mCourseViewModel = CourseVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given zero local fields, so no observable is
        // registered that could report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Leaves every view untouched; afterwards hasPendingBindings is false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
