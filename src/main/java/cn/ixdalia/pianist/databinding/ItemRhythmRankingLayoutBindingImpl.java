/*
 * Maps the ranking row's LinearLayout root and four id-bearing views and writes a Ranking into
 * them. setRanking or setVariable stores the ranking, sets dirty bit 0x1 and schedules a rebind;
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock. When
 * either bit was set, it reads avatar, user name and score from the ranking and pushes them into
 * the avatar image, name text and score text. The index text is never written here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/item_rhythm_ranking_layout by their ids and writes the ranking variable into them.
 */
public class ItemRhythmRankingLayoutBindingImpl extends ItemRhythmRankingLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_index, 1);
        sViewsWithIds.put(R.id.avatar_iv, 2);
        sViewsWithIds.put(R.id.nickname_tv, 3);
        sViewsWithIds.put(R.id.score_tv, 4);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemRhythmRankingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5: the root in slot 0 and tv_index, avatar_iv, nickname_tv and score_tv in slots 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemRhythmRankingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (avatar, nickname, score, index), so the
        // slots read are 2, 3, 4, 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, kept apart from the ranking bit 0x1.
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
        // Only id 46 is accepted; any other id returns false. A value that is not a Ranking throws
        // ClassCastException.
        if (46 == variableId) {
            setRanking((cn.ixdalia.pianist.pojo.Ranking) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRanking(@Nullable cn.ixdalia.pianist.pojo.Ranking Ranking) {
        this.mRanking = Ranking;
        synchronized(this) {
            // ORed so a pending 0x2 is kept; construction then setRanking leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 46 hear of the change now; the views are written later, in
        // executeBindings.
        notifyPropertyChanged(46);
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
        // mRanking is read after the flags are taken. A setRanking that lands after this read sets
        // 0x1 again, so the next pass picks it up.
        cn.ixdalia.pianist.pojo.Ranking ranking = mRanking;
        java.lang.String rankingAvatar = null;
        java.lang.String rankingUserName = null;
        float rankingScore = 0;
        // The mask 0x3 covers both the ranking bit and the full-rebind bit. For example, flags 0x3
        // taken after construction and one setRanking run each getter once.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null ranking keeps the defaults: null avatar, null name and score 0.
            if (ranking != null) {
                rankingAvatar = ranking.getAvatar();
            }
            if (ranking != null) {
                rankingUserName = ranking.getUserName();
            }
            if (ranking != null) {
                rankingScore = ranking.getScore();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar string, null when there is no ranking, goes to the app's circle-image
            // helper for avatarIv.
            app.binding.BindingAdaptersKt.loadCircleImage(this.avatarIv, rankingAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, rankingUserName);
            // The float score is shown via String.valueOf, so 95.5f shows as 95.5, 90f as 90.0,
            // and a null ranking as 0.0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, java.lang.String.valueOf(rankingScore));
        }
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
