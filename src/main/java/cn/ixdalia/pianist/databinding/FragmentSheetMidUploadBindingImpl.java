/*
 * Binds the sheet upload layout: it maps the root and six views with ids into a seven-slot array
 * and stores them in the base class fields. A dirty-bit word is set by invalidateAll and cleared
 * by executeBindings. No view takes a value from an expression, so a rebind does nothing but reset
 * the bits.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class FragmentSheetMidUploadBindingImpl extends FragmentSheetMidUploadBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithId;
    static {
        // No includes; ids map to slots 1 to 6, with slot 0 left for the root.
        sIncludes = null;
        sViewsWithId = new android.util.SparseIntArray();
        sViewsWithId.put(R.id.upload_rule_tv, 1);
        sViewsWithId.put(R.id.upload_format_tv, 2);
        sViewsWithId.put(R.id.upload_requirement_tv, 3);
        sViewsWithId.put(R.id.upload_tv, 4);
        sViewsWithId.put(R.id.upload_log_title_tv, 5);
        sViewsWithId.put(R.id.upload_rv, 6);
    }

    public FragmentSheetMidUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithId));
    }
    public FragmentSheetMidUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so the swipeRefresh field and the root view are the same
        // object.
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (cn.ixdalia.pianist.widget.HistoryTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag, and setRootTag then gives it the binding's own tag.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value; bit 0x2 is the only bit this class ever
                // sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves this false so the caller knows the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 54 is the BR id of the bound SheetViewModel variable
        if (54 == variableId) {
            setSheetViewModel((SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable SheetViewModel SheetVM) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is all a rebind does here, which lets hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
