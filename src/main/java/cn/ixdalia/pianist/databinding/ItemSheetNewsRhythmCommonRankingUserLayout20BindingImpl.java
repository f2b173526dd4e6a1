/*
 * Concrete binding for the ranking row. It maps the root and seven views with ids into slots,
 * passes them to the base constructor and tracks pending work in a two-bit dirty mask.
 * setRhythmRank and invalidateAll set bits and ask for a rebind. Later, executeBindings takes and
 * clears the mask under the object lock and, if either bit is set, writes avatar, user name and
 * score into their views. The other views are found but never written here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/item_sheet_news_rhythm_common_ranking_user_layout2_0 by their ids and writes the rhythmRank variable into them.
 */
public class ItemSheetNewsRhythmCommonRankingUserLayout20BindingImpl extends ItemSheetNewsRhythmCommonRankingUserLayout20Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes. The 8 passed to mapBindings is the slot count
     * and must stay one more than the highest index.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_seq, 1);
        sViewsWithIds.put(R.id.tv_seq, 2);
        sViewsWithIds.put(R.id.avatar_iv, 3);
        sViewsWithIds.put(R.id.nickname_tv, 4);
        sViewsWithIds.put(R.id.right_vip_tag_iv, 5);
        sViewsWithIds.put(R.id.score_tv, 6);
        sViewsWithIds.put(R.id.right_play_iv, 7);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemSheetNewsRhythmCommonRankingUserLayout20BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 8-element array with the root and the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemSheetNewsRhythmCommonRankingUserLayout20BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are watched. The casts must
        // match both the layout's view types and the base constructor's parameter order, which
        // puts avatar (slot 3) before the sequence image (slot 1).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used. setRootTag then stores this
        // binding on the root so later lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes every bound view even if no row has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything. Assigning instead of OR-ing is enough because
            // executeBindings treats bits 0x1 and 0x2 the same.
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
        // 64 is the only variable id accepted. Any other id returns false, so the caller learns
        // the variable was not taken and nothing changes.
        if (64 == variableId) {
            setRhythmRank((cn.ixdalia.pianist.pojo.RhythmRank) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRhythmRank(@Nullable cn.ixdalia.pianist.pojo.RhythmRank RhythmRank) {
        // The field is written before the dirty bit is set, so executeBindings, which reads
        // mRhythmRank after taking the mask, sees the new value.
        this.mRhythmRank = RhythmRank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 64, then defers the view writes to executeBindings.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask inside the lock means a setter that runs during binding
            // leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.RhythmRank rhythmRank = mRhythmRank;
        java.lang.String rhythmRankAvatar = null;
        java.lang.String rhythmRankUserName = null;
        double rhythmRankScore = 0;
        // Mask 0x3 tests both bits. With a null rhythmRank the locals keep their defaults: null
        // avatar, null name and score 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (rhythmRank != null) {
                rhythmRankAvatar = rhythmRank.getAvatar();
            }
            if (rhythmRank != null) {
                rhythmRankUserName = rhythmRank.getUserName();
            }
            if (rhythmRank != null) {
                rhythmRankScore = rhythmRank.getScore();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.BindingAdaptersKt.loadCircleImage(this.avatarIv, rhythmRankAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, rhythmRankUserName);
            // Score is a double, so the text uses Java's double formatting: a score of 95 shows as
            // 95.0, and a null row shows 0.0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, java.lang.String.valueOf(rhythmRankScore));
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any binding runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
