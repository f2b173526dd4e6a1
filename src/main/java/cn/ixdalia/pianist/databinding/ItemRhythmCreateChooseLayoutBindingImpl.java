/*
 * Completes the choose-item binding. A static table assigns seven view ids to slots 1 to 7, and
 * the constructor resolves those views from the inflated tree and hands them to the parent. A
 * single dirty-flag word records whether a rebind is owed: invalidateAll sets a bit and requests a
 * rebind, executeBindings clears the word, and hasPendingBindings reads it, each under the
 * instance lock. No view is written from the Rhythm value.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemRhythmCreateChooseLayoutBindingImpl extends ItemRhythmCreateChooseLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is an index into the array that mapBindings returns; index 0 is reserved for
        // the root, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_rhythm_choose, 1);
        sViewsWithIds.put(R.id.tv_title_letter, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.iv_rhythm_listen, 4);
        sViewsWithIds.put(R.id.iv_rhythm_change, 5);
        sViewsWithIds.put(R.id.view_rhythm_shadow, 6);
        sViewsWithIds.put(R.id.circle_progress_bar, 7);
    }

    public ItemRhythmCreateChooseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root at index 0 plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemRhythmCreateChooseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0, the root card, is passed on as cardSelected. The 0 tells the parent that no
        // observable fields are tracked, and onFieldChange ignores every change by returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (cn.ixdalia.pianist.widget.CircleProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.cardSelected.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so the all-ones start value of
        // mDirtyFlags is overwritten with 0x2 here. hasPendingBindings then reports true until
        // executeBindings clears it.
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
        if (46 == variableId) {
            setRhythm((cn.ixdalia.pianist.pojo.Rhythm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRhythm(@Nullable cn.ixdalia.pianist.pojo.Rhythm Rhythm) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mRhythm = Rhythm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
