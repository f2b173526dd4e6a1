/*
 * Binds a PhoneToneData item to a tone row: the constructor collects the row's views into a slot
 * array, hands them to the base class, then calls invalidateAll so the first pass runs even before
 * any data arrives. setPhoneToneData stores the value, raises dirty bit 0x1 and asks for a rebind.
 * executeBindings later takes and clears the flags under the lock and writes the tone name into
 * toneNameTv. Only the tone name is driven here; the download icon, progress bar and the other
 * layouts are just exposed for outside code.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ItemPhoneToneLayoutBindingImpl extends ItemPhoneToneLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views found by resource ID to slots: slot 2 is the tone layout, 3 the download icon
        // and 4 the progress bar. Slots 0 and 1, the root and the name text, are absent here and
        // are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tone_ll, 2);
        sViewsWithIds.put(R.id.download_iv, 3);
        sViewsWithIds.put(R.id.download_pb, 4);
    }

    public ItemPhoneToneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array gets 5 slots, indices 0 to 4, matching the highest slot used above and in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemPhoneToneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The tags on these two views only served to locate them during mapping; clearing them
        // leaves the view tag free for other use.
        this.toneNameTv.setTag(null);
        this.toneSelectedBg.setTag(null);
        setRootTag(root);
        // With no data set yet, the first pass writes a null name, so the text starts empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind. executeBindings tests the mask 0x3, so either
                // this bit or the data bit 0x1 causes the text to be written.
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
        // 61 is the variable ID for phoneToneData. Any other ID returns false, so the caller
        // learns that this binding has no such variable.
        if (61 == variableId) {
            setPhoneToneData((cn.ixdalia.pianist.pojo.PhoneToneData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneToneData(@Nullable cn.ixdalia.pianist.pojo.PhoneToneData PhoneToneData) {
        this.mPhoneToneData = PhoneToneData;
        synchronized(this) {
            // OR is used rather than plain assignment so that a pending full-rebind bit is kept.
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
            // Flags are copied and reset inside the lock. A setter that runs while binding is in
            // progress sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.PhoneToneData PhoneToneData = mPhoneToneData;
        java.lang.String phoneToneDataToneName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null, which clears the text instead of keeping the
                // previous row's name.
                if (PhoneToneData != null) {
                    // read phoneToneData.toneName
                    phoneToneDataToneName = PhoneToneData.getToneName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toneNameTv, phoneToneDataToneName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneToneData
        flag 1 (0x2L): null
    flag mapping end*/
}
