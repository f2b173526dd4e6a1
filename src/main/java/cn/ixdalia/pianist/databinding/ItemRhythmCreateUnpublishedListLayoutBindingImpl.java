/*
 * Implements the unpublished-item binding. A static table assigns eleven view ids to array slots 1
 * to 11. The constructor resolves twelve slots and passes the eleven child views to the parent. It
 * keeps the root, slot 0, in its own field because the parent exposes no field for it. A
 * dirty-flag word, guarded by the instance lock, records pending rebinds. invalidateAll sets that
 * word and executeBindings clears it, and neither one nor the bean setter writes to any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemRhythmCreateUnpublishedListLayoutBindingImpl extends ItemRhythmCreateUnpublishedListLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The values are indices into the bindings array; index 0 is reserved for the root, so the
        // ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_rhythm_create, 1);
        sViewsWithIds.put(R.id.iv_rhythm_create_item_cover, 2);
        sViewsWithIds.put(R.id.tv_star, 3);
        sViewsWithIds.put(R.id.tv_rhythm_create_title, 4);
        sViewsWithIds.put(R.id.tv_rhythm_create_rhythm_title, 5);
        sViewsWithIds.put(R.id.rl_rhythm_tips, 6);
        sViewsWithIds.put(R.id.tv_rhythm_creation_tips, 7);
        sViewsWithIds.put(R.id.iv_rhythm_delete, 8);
        sViewsWithIds.put(R.id.rl_rhythm_creation_btn, 9);
        sViewsWithIds.put(R.id.tv_rhythm_edit, 10);
        sViewsWithIds.put(R.id.tv_rhythm_publish, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemRhythmCreateUnpublishedListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemRhythmCreateUnpublishedListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not passed to the parent here; it is stored below as mboundView0.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a RelativeLayout for this cast to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran before this body, so the all-ones start value is overwritten with
        // 0x2, and one rebind is pending after construction.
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
        // Any variable id other than 73 makes this return false and leaves the bean unchanged.
        if (73 == variableId) {
            setRhythmCreateBean((cn.ixdalia.pianist.pojo.RhythmCreateBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRhythmCreateBean(@Nullable cn.ixdalia.pianist.pojo.RhythmCreateBean RhythmCreateBean) {
        // Only records the bean; no flag is set and no rebind is requested.
        this.mRhythmCreateBean = RhythmCreateBean;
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
