/*
 * Binds one DeviceProtocolBean to a row whose name text view shows the bean's protocol name.
 * setProtocolBean stores the bean and sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and
 * each requests a rebind. executeBindings later snapshots and clears the flags under the lock and
 * writes the name when either bit was set. The switch and value view are only located here, by
 * resource id.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDeviceProtocolLayoutBindingImpl extends ItemDeviceProtocolLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both views are looked up by id and placed in slots 2 and 3, which the constructor hands
        // over as protocolSwitch and protocolValueView.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.protocol_switch, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.protocol_value_tv, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemDeviceProtocolLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemDeviceProtocolLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tag-located views get their tags cleared; the two id-located views are left
        // alone.
        this.protocolNameView.setTag(null);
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
        // Only id 45 is accepted; other ids return false and leave the bean unchanged.
        if (45 == variableId) {
            setProtocolBean((cn.ixdalia.pianist.pojo.DeviceProtocolBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProtocolBean(@Nullable cn.ixdalia.pianist.pojo.DeviceProtocolBean ProtocolBean) {
        this.mProtocolBean = ProtocolBean;
        synchronized(this) {
            // ORed so a pending 0x2 stays set: 0x2 | 0x1 is 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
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
            // Clearing inside the lock means bits set afterward start a new pending pass instead
            // of being dropped.
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.DeviceProtocolBean protocolBean = mProtocolBean;
        java.lang.String protocolBeanProtocolName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the name null, and that null is still written to the view.
                if (protocolBean != null) {
                    // read protocolBean.protocolName
                    protocolBeanProtocolName = protocolBean.getProtocolName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.protocolNameView, protocolBeanProtocolName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): protocolBean
        flag 1 (0x2L): null
    flag mapping end*/
}
