/*
 * Fills the sheet title and author texts of a voting row from a VotingBean; the other twelve views
 * are only located, not bound. setVoting or setVariable stores the bean, sets dirty flag 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the object's lock and writes
 * the title and author, or null for both when no bean is set. The constructor ends with
 * invalidateAll, so a first pass is requested.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemVotingLayoutBindingImpl extends ItemVotingLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve views are found by id into slots 3 to 14 of a 15-slot array. Slots 0 (the root),
        // 1 and 2 are filled by mapBindings without this table, and they are the ones whose tags
        // get cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_right, 3);
        sViewsWithIds.put(R.id.reward_iv, 4);
        sViewsWithIds.put(R.id.reward_day_tv, 5);
        sViewsWithIds.put(R.id.vote_num_tv, 6);
        sViewsWithIds.put(R.id.edit_avatar_iv, 7);
        sViewsWithIds.put(R.id.edit_nickname_tv, 8);
        sViewsWithIds.put(R.id.vote_ll, 9);
        sViewsWithIds.put(R.id.vote_tv, 10);
        sViewsWithIds.put(R.id.edit_tv, 11);
        sViewsWithIds.put(R.id.edit_progress_fl, 12);
        sViewsWithIds.put(R.id.edit_pb, 13);
        sViewsWithIds.put(R.id.edit_progress_tv, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemVotingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus fourteen views, indexed as the next constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ItemVotingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so the indices jump: slot 7 goes
        // to editAvatarIv, 2 to sheetAuthorTv and 1 to sheetNameTv. A swap between two TextView
        // slots would still compile and cast, so keep each index paired with its id entry above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // The root RelativeLayout has no field in the parent, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the two bound text views and the root have their tags cleared; the twelve views
        // found by id are left alone.
        this.sheetAuthorTv.setTag(null);
        this.sheetNameTv.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial mask into 0x2 and requests the first pass, which writes null
        // texts if no bean has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing; 0x2 alone still passes the 0x3 test, so both
                // texts are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a pass is pending; there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the id setVoting sends to notifyPropertyChanged. Any other id returns false with
        // no change, and a value of another type fails the cast.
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
            // Flag 0 (0x1); the bean field itself is written before the lock is taken.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered to trigger this.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear inside the lock: a setVoting after this point leaves a new bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.VotingBean voting = mVoting;
        java.lang.String votingTitle = null;
        java.lang.String votingAuthor = null;

        // Both strings depend only on voting, so one 0x3 mask covers both flags; a null voting
        // leaves both null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (voting != null) {
                    // read voting.title
                    votingTitle = voting.getTitle();
                    // read voting.author
                    votingAuthor = voting.getAuthor();
                }
        }
        // For example, dirtyFlags 0x1 & 0x3 = 0x1, so author and title are both written in the
        // same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetAuthorTv, votingAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetNameTv, votingTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voting
        flag 1 (0x2L): invalidateAll
    */
}
