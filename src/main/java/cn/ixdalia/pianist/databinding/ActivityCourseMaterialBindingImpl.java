/*
 * Concrete binding for the course-material layout. Six view ids map to array slots, mapBindings
 * fills the array with the root at index 0, and the constructor passes the slots to the parent in
 * parameter order. No expression is evaluated: invalidateAll sets bit 0x2L and requests a rebind,
 * hasPendingBindings checks for a non-zero value, and executeBindings clears the bits. setVariable
 * accepts only the SheetVM variable id.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityCourseMaterialBindingImpl extends ActivityCourseMaterialBinding  {

    /**
     * Null because the layout has no includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array; indexes 1 to 6 are used,
        // with 0 reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363970, 2);
        sViewsWithIds.put(2131361962, 3);
        sViewsWithIds.put(2131363977, 4);
        sViewsWithIds.put(R.id.material_rv, 5);
        sViewsWithIds.put(R.id.course_eighty_tv, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityCourseMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 7: one slot for the root and six for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 6 and 4 both hold TextViews: courseEightyTv takes slot 6 and titleTv takes slot 4.
     * Swapping them would not throw, but each field would get the other view, so keep this order
     * in step with sViewsWithIds.
     */
    public ActivityCourseMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // setRootTag then tags the root with this binding; the old tag is cleared first.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit used here; any non-zero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller knows nothing was set.
        boolean variableSet = true;
        // 54 is the id of the SheetVM variable
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
        // Only the field is written; no dirty bit is needed because executeBindings uses no model
        // value.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated from the model, so this just resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
