/*
 * Concrete binding for fragment_rhythm_unpublished. The constructor maps the view tree once,
 * passes the three id views up to the parent and then invalidates, which puts a dirty bit in place
 * and requests a rebind. The layout reads no variable, so setSheetViewModel only stores the model
 * and onFieldChange reports no change. Because executeBindings just zeroes the dirty flags,
 * hasPendingBindings turns false after the first pass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRhythmUnpublishedBindingImpl extends FragmentRhythmUnpublishedBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to the slot of the bindings array that the second constructor reads.
        // Slot 0 holds the root layout, so mapBindings is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_creation_none, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_create_none, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.voting_rv_unpublished, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentRhythmUnpublishedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentRhythmUnpublishedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable object is watched. For that reason
        // onFieldChange is never expected to report a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The mapping tag on the root layout is cleared here, before setRootTag stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call comes last, after every field has been set, because requestRebind can lead to
        // executeBindings running.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 0x2, which replaces the all-ones start value; any nonzero
                // value counts as pending.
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
        // Id 54 is the only id this binding accepts. Any other id returns false and changes
        // nothing, so a caller can try the same id on several bindings.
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
        // The model is only stored here: no dirty bit is set and no rebind is requested, because
        // no view in this layout reads it.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound in this layout, so only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
