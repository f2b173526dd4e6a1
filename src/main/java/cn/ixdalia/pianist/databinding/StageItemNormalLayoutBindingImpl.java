/*
 * Implements the stage item binding by mapping the inflated views into an eleven-slot array, then
 * keeping the title TextView in step with the bound StageItem. State lives in mDirtyFlags:
 * setStageItem sets bit 0x1, invalidateAll sets bit 0x2, and both then request a rebind. When the
 * rebind runs, executeBindings takes and clears the flags under the lock. If either bit was set,
 * it reads the item's title and writes it to the title view.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.StageItem;
import cn.ixdalia.pianist.widget.CircularProgressView;
import cn.ixdalia.pianist.widget.StageRatingBar;

public class StageItemNormalLayoutBindingImpl extends StageItemNormalLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps child ids to fixed array slots 2 to 10; slot 0 (the root LinearLayout) and slot 1
        // (the title view) are not listed here and are handled by the constructor after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stage_focus_fl, 2);
        sViewsWithIds.put(R.id.stage_title_layout, 3);
        sViewsWithIds.put(R.id.stage_iv, 4);
        sViewsWithIds.put(R.id.pv, 5);
        sViewsWithIds.put(R.id.play_iv, 6);
        sViewsWithIds.put(R.id.stage_icon_iv, 7);
        sViewsWithIds.put(R.id.stage_state_tv, 8);
        sViewsWithIds.put(R.id.stage_rb, 9);
        sViewsWithIds.put(R.id.stage_locked_iv, 10);
    }

    public StageItemNormalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and fills 11 slots; sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public StageItemNormalLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (CircularProgressView) bindings[5]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[10]
            , (StageRatingBar) bindings[9]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[1]
            );
        // Slots 0 and 1 are reset to a null tag once mapped; setRootTag then ties the root back to
        // this binding.
        this.stageLl.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first executeBindings
        // still sees a dirty bit and sets the title even if no item is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops any pending 0x1, which does no harm because
                // both bits lead to the same work.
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

    // 57 is the binding id of the stage item variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false and leaves the binding unchanged,
        // and a value that is not a StageItem fails at the cast.
        if (57 == variableId) {
            setStageItem((StageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStageItem(@Nullable StageItem StageItem) {
        this.mStageItem = StageItem;
        synchronized(this) {
            // Or-ing keeps a pending 0x2 from invalidateAll; the flag is set under the lock
            // because executeBindings reads and clears it during the rebind pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshotting then zeroing the flags in one locked step means a setStageItem call
        // arriving during the pass sets a fresh bit and requests another rebind instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String javaLangStringTitle = null;
        StageItem stageItem = mStageItem;

        // The mask 0x3 covers both flags. For example, dirtyFlags 0x2 after construction gives 0x2
        // & 0x3 = 0x2, so the title is read; with no item the title stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (stageItem != null) {
                    // read stageItem.title
                    javaLangStringTitle = stageItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes null straight to the adapter when there is no item or the item has no title.
            TextViewBindingAdapter.setText(this.titleTv, javaLangStringTitle);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stageItem
        flag 1 (0x2L): null
    flag mapping end*/
}
