/*
 * Supplies the concrete binding for activity_zero_based. A static table maps fourteen view ids to
 * slots 1 through 14 of the array that mapBindings fills, and slot 0 holds the root. The array
 * constructor hands the slots to the abstract parent in its parameter order, then tags the root
 * and forces a first rebind. The layout has no binding expressions and no observed fields. So
 * executeBindings only clears mDirtyFlags, and setting the CourseViewModel stores it without
 * updating any view.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityZeroBasedBindingImpl extends ActivityZeroBasedBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot. Slot 0 is not listed because mapBindings
        // places the root view there itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_bar, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.title_rl, 3);
        sViewsWithIds.put(R.id.back_iv, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.sv, 6);
        sViewsWithIds.put(R.id.timeline_bg_iv, 7);
        sViewsWithIds.put(R.id.course_rv, 8);
        sViewsWithIds.put(R.id.tv_suggestion, 9);
        sViewsWithIds.put(R.id.tv_need_know, 10);
        sViewsWithIds.put(R.id.tips_rv, 11);
        sViewsWithIds.put(R.id.buy_ll, 12);
        sViewsWithIds.put(R.id.tv_zero_based_down_tips, 13);
        sViewsWithIds.put(R.id.buy_tv, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityZeroBasedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: one root slot plus the fourteen id entries above. A new id would
        // need both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityZeroBasedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing is observed. Each cast picks the slot from the
        // table, for example back_iv is slot 4 and becomes backIcon, and buy_tv is slot 14 and
        // becomes buyText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty. hasPendingBindings then reports true
                // until executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings through the library rather than running it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that invalidateAll and executeBindings use
            // when writing them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is handled. Any other id leaves the binding unchanged and returns
        // false, so a caller can tell the variable is not part of this layout.
        if (10 == variableId) {
            setCourseViewModel((cn.ixdalia.pianist.model.CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseViewModel(@Nullable cn.ixdalia.pianist.model.CourseViewModel CourseViewModel) {
        // The value is only stored. The dirty flags are not touched and no rebind is requested,
        // which matches an executeBindings that reads no variable.
        this.mCourseViewModel = CourseViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so a change is never reported as needing a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no binding expressions, clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
