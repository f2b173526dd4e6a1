/*
 * Implements the list-item binding. A static table assigns ten view ids to array slots 1 to 10,
 * and mapBindings fills an eleven-slot array with the root at index 0. The constructor casts those
 * slots into the parent's fields and tags the root so the binding can be found again. After that,
 * a dirty-flag word tracks pending work: invalidateAll marks it and requests a rebind, and
 * executeBindings clears it. Setting the bean neither marks it nor updates any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemRhythmCreateListLayoutBindingImpl extends ItemRhythmCreateListLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers fix where each view lands in the bindings array; changing one requires
        // changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.card_rhythm_create, 1);
        sViewsWithIds.put(R.id.iv_rhythm_create_item_cover, 2);
        sViewsWithIds.put(R.id.tv_star, 3);
        sViewsWithIds.put(R.id.tv_rhythm_create_title, 4);
        sViewsWithIds.put(R.id.tv_rhythm_create_rhythm_title, 5);
        sViewsWithIds.put(R.id.tv_rhythm_create_description, 6);
        sViewsWithIds.put(R.id.rl_rhythm_create_good_num, 7);
        sViewsWithIds.put(R.id.tv_rhythm_create_good_num, 8);
        sViewsWithIds.put(R.id.tv_rhythm_create_reload, 9);
        sViewsWithIds.put(R.id.iv_earned_vip, 10);
    }

    public ItemRhythmCreateListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 for the root and 1 to 10 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemRhythmCreateListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to RelativeLayout and becomes rlRhythmPublished, so the root's type must
        // stay a RelativeLayout or this cast fails.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's existing tag before setRootTag stores this binding on it.
        this.rlRhythmPublished.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x2, leaving one pending rebind after
        // construction.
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
        // Only id 73 is routed to the bean setter; any other id returns false, telling the caller
        // that this layout has no such variable.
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
        // Plain assignment: the views are untouched and hasPendingBindings is unaffected.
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
