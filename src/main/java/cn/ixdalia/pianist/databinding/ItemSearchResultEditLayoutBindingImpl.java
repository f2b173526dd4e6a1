/*
 * Implements the edit-request row binding with two dirty bits: 0x1 when votingEditData is set, and
 * 0x2 when everything is invalidated. setVotingEditData stores the object, sets its bit, announces
 * the change and asks for a rebind. executeBindings later takes and clears the flags under the
 * lock. If either bit was set, it copies the edit title into titleTv and the edit user into
 * editTv. A null variable or a null field is written as null text rather than leaving the old
 * value in place.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/item_search_result_edit_layout by their ids and writes the votingEditData variable into them.
 */
public class ItemSearchResultEditLayoutBindingImpl extends ItemSearchResultEditLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        // These slots are what the three-argument constructor indexes. edit_tv sits in slot 2 but
        // is the base class's first view argument.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.edit_tv, 2);
        sViewsWithIds.put(R.id.vote_tv, 3);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemSearchResultEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemSearchResultEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the variable is a plain object, not an observable, so no field listener
        // is registered and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind. executeBindings tests against the mask 0x3, so this bit
            // alone is enough to rewrite both texts.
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
        // 73 is the same id this class notifies in setVotingEditData. Any other id returns false,
        // which tells the caller this layout has no such variable.
        if (73 == variableId) {
            // A value of the wrong type passed for id 73 throws ClassCastException here.
            setVotingEditData((cn.ixdalia.pianist.pojo.VotingEditData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVotingEditData(@Nullable cn.ixdalia.pianist.pojo.VotingEditData VotingEditData) {
        this.mVotingEditData = VotingEditData;
        synchronized(this) {
            // The OR keeps any pending 0x2 from invalidateAll. The setter adds its own bit instead
            // of replacing the mask.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the property changed. This happens before the
        // scheduled rebind runs.
        notifyPropertyChanged(73);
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
            // After this reset, any change made during the pass sets new flags and triggers
            // another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.VotingEditData votingEditData = mVotingEditData;
        java.lang.String votingEditDataEditTitle = null;
        java.lang.String votingEditDataEdit_user = null;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero. So both
        // texts are written, as null, even if no data was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each getter is guarded separately, so a null item leaves both strings null.
            if (votingEditData != null) {
                votingEditDataEditTitle = votingEditData.getEditTitle();
            }
            if (votingEditData != null) {
                votingEditDataEdit_user = votingEditData.getEdit_user();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, votingEditDataEditTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTv, votingEditDataEdit_user);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
