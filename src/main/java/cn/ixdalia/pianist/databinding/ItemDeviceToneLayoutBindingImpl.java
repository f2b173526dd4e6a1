/*
 * Binds one ToneItem to a row by writing its title to toneTitle. setToneItem stores the item and
 * sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings takes and zeroes the flags under the lock and updates the title when either bit
 * was set. Only three view slots exist, with slot 0 feeding rootLayout.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDeviceToneLayoutBindingImpl extends ItemDeviceToneLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tone_iv is found by id and placed in slot 2, which the constructor passes on as
        // toneImage.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tone_iv, 2);
    }

    public ItemDeviceToneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemDeviceToneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // toneImage, located by id, is not among the views whose tags are cleared.
        this.rootLayout.setTag(null);
        this.toneTitle.setTag(null);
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
        // Only id 61 is accepted; other ids return false.
        if (61 == variableId) {
            setToneItem((cn.ixdalia.pianist.pojo.ToneItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToneItem(@Nullable cn.ixdalia.pianist.pojo.ToneItem ToneItem) {
        this.mToneItem = ToneItem;
        synchronized(this) {
            // ORed so a pending 0x2 from invalidateAll is kept: 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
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
        java.lang.String toneItemTitle = null;
        // One read of the field, so the whole pass works on a single item.
        cn.ixdalia.pianist.pojo.ToneItem toneItem = mToneItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the title stays null, and null is still written to toneTitle.
                if (toneItem != null) {
                    // read toneItem.title
                    toneItemTitle = toneItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toneTitle, toneItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toneItem
        flag 1 (0x2L): null
    flag mapping end*/
}
