/*
 * Binds one RankingUserInfo to a ranking row: its icon goes through loadCircleImage into avatarIv,
 * its title into nicknameTv and its subTitle into scoreTv. The constructor maps the view tree into
 * eight slots, passes seven to the superclass and calls invalidateAll for a first pass. Setting
 * the model marks a dirty bit and requests a rebind, and executeBindings takes and clears the bits
 * under the lock before writing. Only those three views are written; rightUserLl,
 * rightUserEmptyLl, rightVipTagIv and rightPlayIv are exposed as fields and are not touched here.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemSheetNewsRankingUserLayout20BindingImpl extends ItemSheetNewsRankingUserLayout20Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 4 to 7; slot 0 is the root and slots 1 to 3 are the bound views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.right_user_ll, 4);
        sViewsWithIds.put(R.id.right_vip_tag_iv, 5);
        sViewsWithIds.put(R.id.right_play_iv, 6);
        sViewsWithIds.put(R.id.right_user_empty_ll, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemSheetNewsRankingUserLayout20BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, so the count must stay above the largest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemSheetNewsRankingUserLayout20BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order, for example
        // rightUserEmptyLl from slot 7 and rightUserLl from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the bound views after mapBindings has used them.
        this.avatarIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv.setTag(null);
        this.scoreTv.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so its all-ones start value becomes 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; 0x1 marks a new model, and executeBindings
                // reacts to either.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 64 is accepted; other ids return false, and a non-RankingUserInfo value throws
        // ClassCastException at the cast.
        if (64 == variableId) {
            setRankingUserInfo((cn.ixdalia.pianist.pojo.RankingUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRankingUserInfo(@Nullable cn.ixdalia.pianist.pojo.RankingUserInfo User) {
        this.mRankingUserInfo = User;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is nothing to react to here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter call during the writes schedules
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String rankingUserInfoTitle = null;
        java.lang.String rankingUserInfoIcon = null;
        java.lang.String rankingUserInfoSubTitle = null;
        cn.ixdalia.pianist.pojo.RankingUserInfo rankingUserInfo = mRankingUserInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three strings null, and those nulls are still written
                // below.
                if (rankingUserInfo != null) {
                    // read rankingUserInfo.title
                    rankingUserInfoTitle = rankingUserInfo.getTitle();
                    // read rankingUserInfo.icon
                    rankingUserInfoIcon = rankingUserInfo.getIcon();
                    // read rankingUserInfo.subTitle
                    rankingUserInfoSubTitle = rankingUserInfo.getSubTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCircleImage(this.avatarIv, rankingUserInfoIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, rankingUserInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, rankingUserInfoSubTitle);
        }
    }
    // dirty flag


    public long mDirtyFlags = 0xffffffffffffffffL;
}
