/*
 * Concrete binding for the player layout. mapBindings fills a 2-slot array, with the root
 * RelativeLayout in slot 0 and the view with id fragment_cv in slot 1, which becomes
 * fragmentContainer. dirtyFlags, read and written under synchronized(this), tracks whether a
 * rebind is pending, and executeBindings only resets it.
 */
package cn.ixdalia.pianist.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivitySheetPlayerBindingImpl extends ActivitySheetPlayerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 must match the bindings[1] read in the three-argument constructor and stay below
        // the array size of 2.
        sViewsWithIds.put(R.id.fragment_cv, 1);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public ActivitySheetPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 2 covers slot 0 for the root plus the single registered view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stays true only for id 54; any other id returns false with nothing changed.
        boolean variableSet = true;
        // 54 is the variable id of the sheet view model
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        // Stores the model; no dirty flag is set and no rebind is requested.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work, since hasPendingBindings tests only against 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields exist, so change reports are never handled.
        return false;
    }

    public ActivitySheetPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Called last so the binding stays pending until its first executeBindings, with every
        // field already assigned.
        invalidateAll();
    }

}
