/*
 * Keeps the manufacturer RecyclerView in step with DeviceViewModel's protocols list. Setting the
 * model, or any change to the list, sets a dirty bit and schedules executeBindings. That pass
 * reads the list again, moves the list listener to it and hands it to bindManufacturerList. The
 * list is watched as observable field 0. The dirty word has three bits: 0x1 for a list change, 0x2
 * for a new model and 0x4 for invalidateAll.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivityManufacturerListBindingImpl extends ActivityManufacturerListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // manufacturerRv at slot 1 is not listed here: mapBindings locates it by its view tag,
        // which the constructor then clears. Slots 2 to 4 come from ids, and the 5 slots cover 0
        // through 4.
        sViewsWithIds.put(R.id.title_rl, 2);
        sViewsWithIds.put(R.id.close_iv, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityManufacturerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityManufacturerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot, used for the protocols list.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.manufacturerRv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask in executeBindings, so a full invalidation
                // re-reads the list and calls the adapter.
                mDirtyFlags = 0x4L;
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
        if (15 == variableId) {
            setDeviceViewModel((cn.ixdalia.pianist.model.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceViewModel(@Nullable cn.ixdalia.pianist.model.DeviceViewModel DeviceViewModel) {
        this.mDeviceViewModel = DeviceViewModel;
        synchronized(this) {
            // 0x2 is caught by the same 0x7 mask, so the next pass re-reads protocols from the new
            // model. notifyPropertyChanged(15) tells callbacks on this binding that the property
            // changed before the rebind is queued.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the list registered in executeBindings. No other ids are
                // tracked, so they return false.
                return onManufacturerListChanged((androidx.databinding.ObservableArrayList<cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol>) object, fieldId);
        }
        return false;
    }
    public final boolean onManufacturerListChanged(androidx.databinding.ObservableArrayList<cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol> ManufacturerListChanged, int fieldId) {
        // List-change callbacks report fieldId 0. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags set during this pass trigger a later
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.model.DeviceViewModel deviceViewModel = mDeviceViewModel;
        androidx.databinding.ObservableArrayList<cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol> deviceViewModelProtocols = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null model the list stays null. updateRegistration then drops the
                // listener on the old list, and the adapter receives null.
                if (deviceViewModel != null) {
                    // read deviceViewModel.protocols
                    deviceViewModelProtocols = deviceViewModel.getProtocols();
                }
                // Moves the field-0 listener to the list just read, so only the current model's
                // list reports changes. Example: a model swap sets 0x2, and 0x2 & 0x7 is nonzero,
                // so the new list gets the listener and the old one loses it.
                updateRegistration(0, deviceViewModelProtocols);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // bindManufacturerList receives the list even when it is null.
            app.binding.BindingAdaptersKt.bindManufacturerList(this.manufacturerRv, deviceViewModelProtocols);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceViewModel.protocols
        flag 1 (0x2L): deviceViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
