/*
 * Maps the rhythm-unit row's LinearLayout root and six id-bearing views, and writes a RhythmUnit's
 * title and score text into them. setRhythmUnit or setVariable stores the unit, sets dirty bit 0x1
 * and schedules a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock and, when either bit was set, reads the two strings and sets them on titleTv and
 * scoreTv. The lock, unlock, play and rank views are exposed but not written here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/item_rhythm_unit_layout by their ids and writes the rhythmUnit variable into them.
 */
public class ItemRhythmUnitLayoutBindingImpl extends ItemRhythmUnitLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.score_tv, 2);
        sViewsWithIds.put(R.id.lock_iv, 3);
        sViewsWithIds.put(R.id.unlock_iv, 4);
        sViewsWithIds.put(R.id.play_btn, 5);
        sViewsWithIds.put(R.id.rank_btn, 6);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemRhythmUnitLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7: the root in slot 0 and the six listed ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemRhythmUnitLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order (lock, play, rank, score, title, unlock), so the slots
        // read are 3, 5, 6, 2, 1, 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, separate from the unit bit 0x1.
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
        // Only id 50 is accepted; other ids return false. A value that is not a RhythmUnit throws
        // ClassCastException.
        if (50 == variableId) {
            setRhythmUnit((cn.ixdalia.pianist.pojo.RhythmUnit) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRhythmUnit(@Nullable cn.ixdalia.pianist.pojo.RhythmUnit RhythmUnit) {
        this.mRhythmUnit = RhythmUnit;
        synchronized(this) {
            // ORed so a pending 0x2 survives; construction plus one setRhythmUnit gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 50 hear of the change now; the texts are written in the next
        // executeBindings.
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
        cn.ixdalia.pianist.pojo.RhythmUnit rhythmUnit = mRhythmUnit;
        java.lang.String rhythmUnitTitle = null;
        java.lang.String rhythmUnitScore = null;
        // Mask 0x3: a new unit or a full rebind both cause the getters to run.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null unit leaves both title and score null, and null is then passed to each text
            // adapter.
            if (rhythmUnit != null) {
                rhythmUnitTitle = rhythmUnit.getTitle();
            }
            if (rhythmUnit != null) {
                // The score is already a String here and is shown as returned, with no number
                // formatting.
                rhythmUnitScore = rhythmUnit.getScore();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, rhythmUnitTitle);
            // Both writes sit under the same mask as the reads, so a pass with no dirty bits
            // changes neither text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, rhythmUnitScore);
        }
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
