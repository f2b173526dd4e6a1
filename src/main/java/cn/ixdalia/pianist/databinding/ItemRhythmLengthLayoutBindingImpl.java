/*
 * Locates the rhythm length item's views and holds a RhythmLengthBean. No bound expression reads
 * the bean, so executeBindings only clears the dirty flags. The root LinearLayout sits in slot 0,
 * and viewLength is reached through its id in slot 1. invalidateAll still schedules a pass, and
 * that pass does nothing but reset the flags.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemRhythmLengthLayoutBindingImpl extends ItemRhythmLengthLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // viewLength has an id but no binding tag, so it is mapped here to slot 1.
        sViewsWithIds.put(R.id.view_length, 1);
    }

    public ItemRhythmLengthLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the tagged root at 0 and viewLength at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    public ItemRhythmLengthLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // Only the root had a binding tag to clear; viewLength was found by its id.
        this.llLength.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a pass. hasPendingBindings stays true until that pass zeroes
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 35 is the only accepted variable. It is stored but never shown.
        if (35 == variableId) {
            setMine((cn.ixdalia.pianist.pojo.RhythmLengthBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMine(@Nullable cn.ixdalia.pianist.pojo.RhythmLengthBean Mine) {
        // no binding expression reads this variable, so no rebind is requested
        this.mMine = Mine;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; zeroing the flags is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
