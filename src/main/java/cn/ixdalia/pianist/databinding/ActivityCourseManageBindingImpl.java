/*
 * Concrete binding for the course-manage layout. It maps six view ids to array slots, lets
 * mapBindings collect those views plus the root, and hands the slots to the parent constructor. No
 * expressions are bound, so the dirty flags only record whether a rebind is pending: invalidateAll
 * sets bit 0x2L and requests a rebind, and executeBindings resets the flags to zero. Only the
 * UserVM variable id is accepted by setVariable.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCourseManageBindingImpl extends ActivityCourseManageBinding  {

    /**
     * No included layouts exist, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to bindings-array index; slots 1 to 6 are used because index 0 always holds
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363688, 2);
        sViewsWithIds.put(2131362226, 3);
        sViewsWithIds.put(2131363970, 4);
        sViewsWithIds.put(2131361962, 5);
        sViewsWithIds.put(2131363977, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityCourseManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the parent constructor, not slot order: backIv takes slot 5, courseRv
     * slot 3, emptyView slot 1, swipeRefreshLayout slot 2, titleRl slot 4 and titleTv slot 6.
     * Changing one side without the other breaks the casts or swaps views.
     */
    public ActivityCourseManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding starts with a pending rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough because there are no separate expressions to track.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a value written by invalidateAll or executeBindings on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports false for unknown ids so the caller can tell that the variable was not taken.
        boolean variableSet = true;
        // 65 is the id of the UserVM variable
        if (65 == variableId) {
            setUserViewModel((cn.ixdalia.pianist.model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable cn.ixdalia.pianist.model.UserViewModel UserVM) {
        // Assigns the field only; because no binding expression uses the model, nothing needs to
        // be marked dirty.
        this.mUserViewModel = UserVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change notification can never require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole rebind, since no view property is set from the model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
