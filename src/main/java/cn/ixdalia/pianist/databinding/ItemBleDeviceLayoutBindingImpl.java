/*
 * Binds the BLE device item layout to a DeviceWrapper. setDeviceWrapper and invalidateAll set
 * change bits in mDirtyFlags under the object's lock and go through requestRebind to
 * executeBindings. executeBindings clears the bits and passes the connect TextView and the current
 * wrapper, possibly null, to bindConnectDevice. The name and MAC views are mapped but receive no
 * bound values.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.midi.entity.DeviceWrapper;

import app.binding.ClickBindingAdaptersKt;

public class ItemBleDeviceLayoutBindingImpl extends ItemBleDeviceLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here are found by id instead of by tag: device_name_tv goes to slot 2 and
        // device_mac_tv to slot 3 of the mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.device_name_tv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.device_mac_tv, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBleDeviceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root, 1 the connect view found by tag, and 2 and 3 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemBleDeviceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tag-located views carry binding tags to clear; the two id-located views are
        // left as they are.
        this.connectTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // 14 matches the id passed to notifyPropertyChanged; other ids return false.
        if (14 == variableId) {
            setDeviceWrapper((cn.ixdalia.pianist.midi.entity.DeviceWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceWrapper(@Nullable DeviceWrapper DeviceWrapper) {
        this.mDeviceWrapper = DeviceWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.midi.entity.DeviceWrapper deviceWrapper = mDeviceWrapper;

        // Either bit, 0x1 from the setter or 0x2 from invalidateAll, reruns the adapter. No null
        // check is made here, so the adapter itself receives null when no wrapper is set.
        if ((dirtyFlags & 0x3L) != 0) {

            ClickBindingAdaptersKt.bindConnectDevice(this.connectTv, deviceWrapper);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceWrapper
        flag 1 (0x2L): null
    flag mapping end*/
}
