/*
 * Shows a ManufacturerProtocol's logo in the device icon and its name in the title text.
 * setManufacturerProtocol and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the instance lock, then reads the two public
 * fields directly and hands them to the adapters.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdaptersKt;
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol;

public class ItemManufacturerLayoutBindingImpl extends ItemManufacturerLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is reached through its binding tag, so no id map is needed.
        sViewsWithIds = null;
    }

    public ItemManufacturerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the icon and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemManufacturerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout receives slot 0, which is the same view as root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.deviceIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.toneTitleText.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass fills both views.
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
        // 14 is the only accepted id and matches the id notified by setManufacturerProtocol. Any
        // other id returns false without changing anything.
        if (14 == variableId) {
            setManufacturerProtocol((ManufacturerProtocol) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManufacturerProtocol(@Nullable ManufacturerProtocol Device) {
        this.manufacturerProtocol = Device;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to clear the flags, so a
            // change that arrives during a pass survives into the next one.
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
        java.lang.String toneName = null;
        java.lang.String toneUrl = null;
        ManufacturerProtocol manufacturerProtocol = this.manufacturerProtocol;

        // Either flag passes the mask (0x1, 0x2, or both as 0x3). With flags at 0, nothing is read
        // or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null protocol leaves both values null, and null is passed to the image and
                // text adapters.
                if (manufacturerProtocol != null) {
                    // read manufacturerProtocol.name
                    toneName = manufacturerProtocol.name;
                    // read manufacturerProtocol.logo
                    toneUrl = manufacturerProtocol.logo;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdaptersKt.loadCornersImage(this.deviceIcon, toneUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toneTitleText, toneName);
        }
    }
    // dirty flag: 0x1L manufacturerProtocol changed, 0x2L invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
