/*
 * Shows a stage item's prompt and title in two TextViews, driven by a bitmask of dirty flags that
 * is read and written under synchronized(this). The constructor maps the layout's views into an
 * array, hands them to the superclass and then calls invalidateAll, which marks flag 0x2 and asks
 * for a rebind. setStageItem stores the item, sets flag 0x1 and also asks for a rebind.
 * executeBindings takes and clears the flags, and if either bit is set it copies the item's prompt
 * and title into the text views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class StageItemNormalLayoutBindingV26Impl extends StageItemNormalLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slots 0 to 2 are not listed
        // here and are filled from the views themselves.
        sViewsWithIds.put(R.id.stage_focus_fl, 3);
        sViewsWithIds.put(R.id.stage_title_layout, 4);
        sViewsWithIds.put(R.id.stage_iv, 5);
        sViewsWithIds.put(R.id.pv, 6);
        sViewsWithIds.put(R.id.stage_mask_iv, 7);
        sViewsWithIds.put(R.id.stage_icon_iv, 8);
        sViewsWithIds.put(R.id.stage_rb, 9);
        sViewsWithIds.put(R.id.stage_locked_iv, 10);
    }

    public StageItemNormalLayoutBindingV26Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 11 covers every slot from 0 to 10 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public StageItemNormalLayoutBindingV26Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type, and the order must match the superclass
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (cn.ixdalia.pianist.widget.CircularProgressView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (cn.ixdalia.pianist.widget.StageRatingBar) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the three views whose slots are not in the id table.
        this.stageLl.setTag(null);
        this.stageStateTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending flags are replaced by 0x2, which
                // the 0x3 mask still matches.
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
        // Id 57 is the stage variable, and the same id is passed to notifyPropertyChanged.
        if (57 == variableId) {
            setStageItem((cn.ixdalia.pianist.pojo.StageItem) variable);
        }
        else {
            // Any id other than 57 returns false, so the caller knows the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStageItem(@Nullable cn.ixdalia.pianist.pojo.StageItem Stage) {
        this.mStageItem = Stage;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change made while binding runs
            // sets fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stagePrompt = null;
        cn.ixdalia.pianist.pojo.StageItem stage = mStageItem;
        java.lang.String stageTitle = null;

        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so both texts are set even
        // before any item arrives.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, and the TextViews are given null text.
                if (stage != null) {
                    // read Stage.prompt
                    stagePrompt = stage.getPrompt();
                    // read Stage.title
                    stageTitle = stage.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stageStateTv, stagePrompt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, stageTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Stage
        flag 1 (0x2L): null
    flag mapping end*/
}
