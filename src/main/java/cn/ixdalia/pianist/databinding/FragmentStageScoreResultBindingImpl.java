/*
 * Implements the score result binding as a view lookup: mapBindings fills a 12-slot array from the
 * layout, and the constructor hands slots 1 to 11 to the parent's fields and keeps slot 0 as the
 * root. The dirty flags still go through the usual cycle, set by invalidateAll and cleared by
 * executeBindings. The binding pass writes no view values, and setStageItem just stores the item.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class FragmentStageScoreResultBindingImpl extends FragmentStageScoreResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 11 and slot 0 is the root, so the array passed to the constructor
        // has 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.state_bar, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.sheet_title_tv, 3);
        sViewsWithIds.put(R.id.hands_top_tv, 4);
        sViewsWithIds.put(R.id.wrong_tv, 5);
        sViewsWithIds.put(R.id.score_tv, 6);
        sViewsWithIds.put(R.id.re_play_pop_tv, 7);
        sViewsWithIds.put(R.id.re_play_iv, 8);
        sViewsWithIds.put(R.id.course_info_rl, 9);
        sViewsWithIds.put(R.id.course_iv, 10);
        sViewsWithIds.put(R.id.but_num_tv, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentStageScoreResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from parameter order: slot 11 becomes butNumTv, the first view parameter,
     * and slot 1 becomes stateBar.
     */
    public FragmentStageScoreResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a pass, which here only clears the flag again.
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
            // Non-zero only between invalidateAll and the next executeBindings, because
            // setStageItem never touches the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 39 goes to setStageItem; any other id is ignored and reported as false.
        if (39 == variableId) {
            setStageItem((cn.ixdalia.pianist.pojo.StageItemNotify) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the layout does not bind this variable, so no rebind is requested
    @Override
    public void setStageItem(@Nullable cn.ixdalia.pianist.pojo.StageItemNotify StageItem) {
        this.mStageItem = StageItem;
    }


    @Override
    public void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stageItem
        flag 1 (0x2L): null
    flag mapping end*/
}
