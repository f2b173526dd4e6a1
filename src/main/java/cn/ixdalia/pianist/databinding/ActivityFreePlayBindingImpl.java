/*
 * Concrete binding for activity_free_play. It finds the layout's views through a static id-to-slot
 * table, hands them to the abstract parent in the parent's parameter order, and tracks pending
 * work in one dirty-flag word. No expression here reads the CourseViewModel, so a rebind only
 * clears the flags and leaves the views as they are.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityFreePlayBindingImpl extends ActivityFreePlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the bindings array; slot 0 is kept for the root layout,
        // so these 7 ids need an 8-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.content_sv, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.course_rv, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityFreePlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 8-element array, one slot for
        // each index in sViewsWithIds plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityFreePlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched. Each index must match
        // the table, e.g. back_iv was put at 2, so bindings[2] becomes backIv; a mismatch casts
        // the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can find it later
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing 0x2L replaces the all-ones starting value, so after construction
        // hasPendingBindings reports true until executeBindings zeroes the word.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Runs outside the lock; the base class schedules the rebind instead of running
        // executeBindings right here.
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
        // Returns true only for the handled id and leaves the view model untouched otherwise. A
        // non-null variable of another type makes the cast throw, while null passes through and
        // clears the field.
        boolean variableSet = true;
        // 10 is the BR id of the view model variable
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
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads this field.
        this.mCourseViewModel = CourseVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so every change report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all pending flags under the same lock that invalidateAll and
            // hasPendingBindings use, so the word is never read while it is being written.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
