/*
 * Fills a ranking row from one ActivitiesRanking: the avatar string goes through loadCircleImage
 * into avatarIv, the user name into nicknameTv, and the score, turned into text with
 * String.valueOf, into scoreTv. indexTv is located by id only and is never written here.
 * setRanking or setVariable sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings clears the bits under the lock and rewrites all three views when either bit was
 * set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemGameActivitiesRankingLayoutBindingImpl extends ItemGameActivitiesRankingLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds =  new android.util.SparseIntArray();
        // indexTv is the only view found by id; it fills slot 4, which the constructor passes as
        // the second view argument.
        sViewsWithIds.put(R.id.index_tv, 4);
    }
    // views
    @NonNull
    public final RelativeLayout rootRl;

    public ItemGameActivitiesRankingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root RelativeLayout, 1 to 3 are the avatar, nickname and score
        // views found by binding tags, and 4 is the id-mapped index view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemGameActivitiesRankingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only views found through binding tags get their tags cleared; indexTv was found by id
        // and is left alone.
        this.avatarIv.setTag(null);
        this.rootRl = (android.widget.RelativeLayout) bindings[0];
        this.rootRl.setTag(null);
        this.nicknameTv.setTag(null);
        this.scoreTv.setTag(null);
        setRootTag(root);
        // Bit 0x2 stays pending, so the row is written once even without setRanking; a null
        // ranking then shows no name and a score of "0.0".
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
        // Id 46 is the same id setRanking passes to notifyPropertyChanged; any other id returns
        // false.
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
        // Writes the base class field that getActivitiesRanking returns.
        this.activitiesRanking = ranking;
        synchronized(this) {
            // OR keeps a pending 0x2 bit; setting a ranking before the first pass leaves 0x3.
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
            // Copy and clear under the lock, so a setRanking call during the pass sets a new bit
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.ActivitiesRanking ranking = this.activitiesRanking;
        java.lang.String rankingUserName = null;
        java.lang.String rankingAvatar = null;
        java.lang.String rankingScoreJavaLangString = null;
        // These defaults stand when ranking is null: both strings stay null and the score stays 0.
        double rankingScore = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ranking the getters are skipped but String.valueOf still runs on the
                // default, giving "0.0"; a score of 95.5 gives "95.5", and 100 gives "100.0".
                if (ranking != null) {
                    // read ranking.userName
                    rankingUserName = ranking.getUserName();
                    // read ranking.avatar
                    rankingAvatar = ranking.getAvatar();
                    // read ranking.score
                    rankingScore = ranking.getScore();
                }


                // read String.valueOf(ranking.score)
                rankingScoreJavaLangString = java.lang.String.valueOf(rankingScore);
        }
        // Both bits drive the same three views, so any change rewrites the avatar, the name and
        // the score together.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCircleImage(this.avatarIv, rankingAvatar);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, rankingUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, rankingScoreJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ranking
        flag 1 (0x2L): null
    flag mapping end*/
}
