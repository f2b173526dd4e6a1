/*
 * Implements the voting row binding. Only the sheet name and author text views follow the
 * VotingBean, and every other view is just exposed for callers to set up. setVoting stores the
 * bean, raises bit 0x1 and requests a rebind. executeBindings then reads and clears mDirtyFlags
 * under the lock and writes both texts in one pass. The constructor maps 16 slots through
 * mapBindings and calls invalidateAll, so a fresh binding always runs one full pass. All changes
 * to mDirtyFlags happen inside synchronized(this).
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;

public class ItemEditLogLayoutBindingImpl extends ItemEditLogLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 15 hold views found only by id. Slots 0 to 2 (the root, the sheet name and
        // the sheet author) come from binding tags, giving 16 slots in all, as passed in the
        // constructor.
        sViewsWithIds.put(R.id.edit_info_ll, 3);
        sViewsWithIds.put(R.id.progress_ll, 4);
        sViewsWithIds.put(R.id.edit_progress_fl, 5);
        sViewsWithIds.put(R.id.edit_pb, 6);
        sViewsWithIds.put(R.id.edit_progress_tv, 7);
        sViewsWithIds.put(R.id.edit_tv, 8);
        sViewsWithIds.put(R.id.revise_ll, 9);
        sViewsWithIds.put(R.id.revise_tv, 10);
        sViewsWithIds.put(R.id.state_tv, 11);
        sViewsWithIds.put(R.id.reward_rl, 12);
        sViewsWithIds.put(R.id.reward_iv, 13);
        sViewsWithIds.put(R.id.reward_day_tv, 14);
        sViewsWithIds.put(R.id.reward_receive_iv, 15);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemEditLogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemEditLogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // editInfoLl is slot 3 and editPb is slot 6, but they are passed first and second.
        // Reordering these arguments would hand views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two bound text views carried binding tags, so only their tags are
        // cleared here.
        this.sheetAuthorTv.setTag(null);
        this.sheetNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits, and 0x2 is inside the 0x3 mask, so both
                // texts are rewritten on the next pass even with no voting set.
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
        // 73 is the binding id of the voting variable. Other ids leave the state alone and return
        // false.
        if (73 == variableId) {
            setVoting((cn.ixdalia.pianist.pojo.VotingBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoting(@Nullable cn.ixdalia.pianist.pojo.VotingBean Voting) {
        this.mVoting = Voting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the binding hear about variable id 73 before the views are rebound.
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
            // Clearing inside the lock lets a setVoting call that arrives during this pass raise
            // bit 0x1 again and get its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String votingTitle = null;
        cn.ixdalia.pianist.pojo.VotingBean voting = mVoting;
        java.lang.String votingAuthor = null;

        // Example: after setVoting(bean) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title
        // and author are read. For a null bean both stay null and both text views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (voting != null) {
                    votingTitle = voting.getTitle();
                    votingAuthor = voting.getAuthor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together because one flag covers both values, so the author
            // and title cannot disagree with the current bean.
            TextViewBindingAdapter.setText(this.sheetAuthorTv, votingAuthor);
            TextViewBindingAdapter.setText(this.sheetNameTv, votingTitle);
        }
    }
    // bit 0 (0x1L): voting changed, bit 1 (0x2L): everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
