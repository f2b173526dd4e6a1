/*
 * Wraps the country-code list screen's inflated view tree in a binding object. A static table maps
 * view ids to slots in an array that mapBindings fills, and the constructor passes those slots to
 * the parent as typed view fields. The one variable, a SheetViewModel, is stored but never read,
 * so executeBindings only clears the dirty flags and writes nothing to any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCountryCodeListBindingImpl extends ActivityCountryCodeListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the bindings array. Slot 0 is kept for the root,
        // so the highest slot, 6, fits the array length of 7 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.country_rv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.indexBar, 3);
        sViewsWithIds.put(2131363970, 4);
        sViewsWithIds.put(2131361962, 5);
        sViewsWithIds.put(2131363977, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityCountryCodeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id appears in
        // sViewsWithIds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCountryCodeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 5 is
        // passed first as an ImageView, slot 1 is cast to POPEmptyView and slot 3 to IndexBar.
        // Moving an entry in the id table without updating these casts would throw
        // ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (cn.ixdalia.pianist.widget.IndexBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag before setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer with the single bit 0x2,
                // so hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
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
        // Any other id returns false and leaves the model unchanged; a non-null value of another
        // type throws ClassCastException.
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
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
