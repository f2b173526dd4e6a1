/*
 * Maps the rhythm-setting row's LinearLayout root, title text and delete image, and writes a
 * Rhythm's title into the title. setRhythm or setVariable stores the rhythm, sets dirty bit 0x1
 * and schedules a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock. When either bit was set, it reads the title and sets it on titleTv; deleteIv is
 * only exposed, never written here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/item_rhythm_setting_layout by their ids and writes the rhythm variable into them.
 */
public class ItemRhythmSettingLayoutBindingImpl extends ItemRhythmSettingLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.delete_iv, 2);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemRhythmSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3: the root in slot 0, title_tv in slot 1 and delete_iv in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemRhythmSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the delete image first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, separate from the rhythm bit 0x1.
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
        // Only id 50 is accepted; other ids return false. A value that is not a Rhythm throws
        // ClassCastException.
        if (50 == variableId) {
            setRhythm((cn.ixdalia.pianist.pojo.Rhythm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRhythm(@Nullable cn.ixdalia.pianist.pojo.Rhythm Rhythm) {
        this.mRhythm = Rhythm;
        synchronized(this) {
            // ORed so a pending 0x2 survives; construction plus one setRhythm gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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
        cn.ixdalia.pianist.pojo.Rhythm rhythm = mRhythm;
        java.lang.String rhythmTitle = null;
        // Mask 0x3: either a new rhythm or a full rebind makes the title be read and written.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null rhythm, the title stays null and null is passed to the text adapter.
            if (rhythm != null) {
                rhythmTitle = rhythm.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The write sits under the same mask as the read, so a pass with no dirty bits leaves
            // the text as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, rhythmTitle);
        }
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
