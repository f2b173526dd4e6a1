/*
 * Implements the protocol item binding, which sets one TextView to ProtocolParams.getParamsName().
 * It maps three views once at construction. Changes are recorded as bits in mDirtyFlags, where
 * setProtocolParams sets 0x1 and invalidateAll sets 0x2. executeBindings swaps the mask for zero
 * under the lock and rewrites the text when either bit is present. The checked ImageView is only
 * exposed to callers and is never bound here.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ProtocolParams;

public class ItemProtocolLayoutBindingImpl extends ItemProtocolLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // checked_iv goes in slot 2. Slot 0 (the RelativeLayout root) and slot 1 (the TextView)
        // have no id entry.
        sViewsWithIds.put(R.id.checked_iv, 2);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemProtocolLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of slots mapBindings fills, indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemProtocolLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Removes the marker tag that was used to locate this view, so the tag can be used by
        // other code.
        this.mboundView1.setTag(null);
        // Records this binding on the root view, so a later bind of that view finds it.
        setRootTag(root);
        // This overwrites the all-ones value from the field initializer with 0x2 and queues the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops a pending 0x1, which is harmless because 0x2 alone
                // still passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a setter or invalidateAll counts as pending until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the BR id of the bound ProtocolParams variable
        if (40 == variableId) {
            setProtocolParams((cn.ixdalia.pianist.pojo.ProtocolParams) variable);
        }
        else {
            // Any id other than 40 is not declared by this layout, so false is returned and
            // nothing changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProtocolParams(@Nullable ProtocolParams ProtocolParams) {
        this.mProtocolParams = ProtocolParams;
        synchronized(this) {
            // ORing keeps a pending 0x2, so an earlier full invalidation still applies.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 40 hear of the change before the rebind is queued.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever watched here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called while this pass runs sets new bits and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String protocolParamsParamsName = null;
        cn.ixdalia.pianist.pojo.ProtocolParams protocolParams = mProtocolParams;

        // Example: setProtocolParams gives 0x1 & 0x3 = 0x1, and invalidateAll gives 0x2 & 0x3 =
        // 0x2. Both read the name, while a mask of 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {



                // If no params are set, the name stays null and that null is still passed on to
                // the view.
                if (protocolParams != null) {
                    // read protocolParams.paramsName
                    protocolParamsParamsName = protocolParams.getParamsName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, protocolParamsParamsName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): protocolParams
        flag 1 (0x2L): null
    flag mapping end*/
}
