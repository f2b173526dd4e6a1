/*
 * Fills the top ranking entry from one ActivitiesRanking: the user name goes into nickNameTv and
 * the score text into rankScoreTv. The avatar image, its container, the title and rl are located
 * by id only, and this class writes to none of them. setRanking or setVariable sets bit 0x1, and
 * invalidateAll sets bit 0x2. Each of them requests a rebind. executeBindings clears the bits
 * under the lock and rewrites both texts when either bit was set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ItemGameActivitiesTopRankingLayoutBindingImpl extends ItemGameActivitiesTopRankingLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds =  new android.util.SparseIntArray();
        // Four id-mapped views fill slots 3 to 6; slot 6, found by R.id.avatar, becomes avatarIv
        // in the constructor.
        sViewsWithIds.put(R.id.ranking_title_tv, 3);
        sViewsWithIds.put(R.id.rl, 4);
        sViewsWithIds.put(R.id.avatar_rl, 5);
        sViewsWithIds.put(R.id.avatar, 6);
    }
    // views
    @NonNull
    public final RelativeLayout rootRl;

    public ItemGameActivitiesTopRankingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 and 2 the name and score texts found by binding tags, and
        // 3 to 6 the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemGameActivitiesTopRankingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.rootRl = (android.widget.RelativeLayout) bindings[0];
        this.rootRl.setTag(null);
        // Only the tag-located views are cleared; the four id-mapped views keep whatever tags they
        // have.
        this.nickNameTv.setTag(null);
        this.rankScoreTv.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass run without a ranking, which shows no name and "0.0".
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
        // Id 46 matches the id setRanking notifies; any other id returns false and changes
        // nothing.
        if (46 == variableId) {
            setRanking((cn.ixdalia.pianist.pojo.ActivitiesRanking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRanking(@Nullable cn.ixdalia.pianist.pojo.ActivitiesRanking ranking) {
        this.activitiesRanking = ranking;
        synchronized(this) {
            // OR preserves a pending 0x2; a ranking set before the first pass leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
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
            // Snapshot and reset under the lock, so a setter racing the pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.ActivitiesRanking ranking = this.activitiesRanking;
        java.lang.String rankingUserName = null;
        java.lang.String rankingScoreJavaLangString = null;
        double rankingScore = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null ranking skips both getters, but the score text still becomes "0.0"; a
                // score of 12 becomes "12.0".
                if (ranking != null) {
                    // read ranking.userName
                    rankingUserName = ranking.getUserName();
                    // read ranking.score
                    rankingScore = ranking.getScore();
                }


                // read String.valueOf(ranking.score)
                rankingScoreJavaLangString = java.lang.String.valueOf(rankingScore);
        }
        // Mask 0x3 covers both bits, so either one rewrites both text views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameTv, rankingUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankScoreTv, rankingScoreJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ranking
        flag 1 (0x2L): null
    flag mapping end*/
}
