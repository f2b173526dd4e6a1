/*
 * Maps the calendar day layout's root RelativeLayout and round point view and accepts a
 * ConversionDay, but writes nothing from it. setConversionDay only stores the field, without
 * setting a dirty bit, notifying or requesting a rebind, and executeBindings just clears
 * mDirtyFlags. invalidateAll still sets a bit and requests a rebind, and that pass only resets the
 * flags.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.pojo.ConversionDay;

public class ItemCalendarDayLayoutBindingImpl extends ItemCalendarDayLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // round_point is located by id into slot 1; the root in slot 0 is found by tag.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.round_point, 1);
    }

    public ItemCalendarDayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots, so bindings[0] and bindings[1] below are the only indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemCalendarDayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // rectBg is the root and the only tag-located view, so only its tag is cleared.
        this.rectBg.setTag(null);
        setRootTag(root);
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
        // 13 is the only variable id this binding accepts; other ids return false and are ignored.
        if (13 == variableId) {
            setConversionDay((cn.ixdalia.pianist.pojo.ConversionDay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversionDay(@Nullable ConversionDay ConversionDay) {
        this.mConversionDay = ConversionDay;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view update happens here, so clearing the flags makes hasPendingBindings report
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conversionDay
        flag 1 (0x2L): null
    flag mapping end*/
}
