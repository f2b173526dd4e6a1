/*
 * Implements the voting-sheet row binding. Views are found once by slot, and a two-bit dirty mask
 * decides when executeBindings rewrites titleTv and voteNumTv: 0x1 for a new votingSheet, 0x2 for
 * invalidateAll. setVotingSheet is the only place that sets 0x1. The text for voteNumTv comes two
 * levels deep, from the sheet's RightTitle, and each level is null-checked, so any missing link
 * writes null text. No field of the sheet is observed, so changes made inside the same object
 * appear only after the setter or invalidateAll is called again.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/item_search_result_voting_layout by their ids and writes the votingSheet variable into them.
 */
public class ItemSearchResultVotingLayoutBindingImpl extends ItemSearchResultVotingLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the constructor's casts: the ImageView is at 1 and the
        // TextViews are at 2 to 4.
        sViewsWithIds.put(R.id.cover_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.vote_num_tv, 3);
        sViewsWithIds.put(R.id.vote_tv, 4);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemSearchResultVotingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemSearchResultVotingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping read on the root before setRootTag stores this binding on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces the whole mask instead of OR-ing into it, so the initial
            // all-ones value is reduced to a single bit.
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
        // 73 is the id this class also notifies in setVotingSheet. Any other id returns false,
        // meaning this layout has no such variable.
        if (73 == variableId) {
            setVotingSheet((cn.ixdalia.pianist.pojo.VotingSheet) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVotingSheet(@Nullable cn.ixdalia.pianist.pojo.VotingSheet VotingSheet) {
        this.mVotingSheet = VotingSheet;
        synchronized(this) {
            // The OR keeps any pending 0x2 from invalidateAll. Both bits pass the 0x3 test used in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        // This only schedules the pass, so the views change later, when the pending bindings run,
        // not inside this call.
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
        // The sheet is read once into a local, so the whole pass works from one snapshot of the
        // field.
        cn.ixdalia.pianist.pojo.VotingSheet votingSheet = mVotingSheet;
        java.lang.String votingSheetTitle = null;
        cn.ixdalia.pianist.pojo.RightTitle votingSheetRightTitle = null;
        java.lang.String votingSheetRightTitleText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (votingSheet != null) {
                votingSheetTitle = votingSheet.getTitle();
            }
            if (votingSheet != null) {
                votingSheetRightTitle = votingSheet.getRightTitle();
            }
            // This checks the RightTitle, not the sheet. A sheet with no RightTitle still gets its
            // title written, while voteNumTv receives null.
            if (votingSheetRightTitle != null) {
                votingSheetRightTitleText = votingSheetRightTitle.getText();
            }
        }
        // Example: after setVotingSheet with a sheet whose RightTitle is null, the flags are 0x1.
        // titleTv then shows the title and voteNumTv gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, votingSheetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voteNumTv, votingSheetRightTitleText);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
