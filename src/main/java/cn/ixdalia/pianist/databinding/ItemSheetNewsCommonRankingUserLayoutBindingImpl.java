/*
 * Binds a MergeRankingUser to a row with two user blocks. rightHandUser fills avatarIv, nicknameTv
 * and scoreTv, and bothHandsUser fills bothHandsAvatarIv, bothHandsNicknameTv and
 * bothHandsScoreTv. The constructor maps the view tree into fourteen slots, passes them to the
 * superclass in its parameter order and calls invalidateAll to force a first pass. setVariable and
 * setMergeRankingUser record the model and set a dirty bit. executeBindings takes the bits under
 * the lock, walks from the model to each sub-user to each string with null checks at both levels,
 * then writes all six views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemSheetNewsCommonRankingUserLayoutBindingImpl extends ItemSheetNewsCommonRankingUserLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 13 are found by resource id; slot 0 is the root and slots 1 to 6 are the six
        // bound views whose tags the constructor clears.
        sViewsWithIds.put(R.id.right_user_ll, 7);
        sViewsWithIds.put(R.id.right_vip_tag_iv, 8);
        sViewsWithIds.put(R.id.right_play_iv, 9);
        sViewsWithIds.put(R.id.ranking_tag_tv, 10);
        sViewsWithIds.put(R.id.both_user_ll, 11);
        sViewsWithIds.put(R.id.both_vip_tag_iv, 12);
        sViewsWithIds.put(R.id.both_play_iv, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemSheetNewsCommonRankingUserLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13, so the count must stay above 13, the largest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ItemSheetNewsCommonRankingUserLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order: bothPlayIv comes from
        // slot 13 and bothUserLl from slot 11. A type mismatch from reordering throws
        // ClassCastException, and a same-type swap binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the bound views and the root after mapBindings has located them.
        this.avatarIv.setTag(null);
        this.bothHandsAvatarIv.setTag(null);
        this.bothHandsNicknameTv.setTag(null);
        this.bothHandsScoreTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv.setTag(null);
        this.scoreTv.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, replacing its all-ones start value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, separate from the model bit 0x1 set by
                // setMergeRankingUser.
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
        // Id 64 is the only accepted variable and the same id setMergeRankingUser notifies with;
        // other ids return false.
        if (64 == variableId) {
            setMergeRankingUser((cn.ixdalia.pianist.pojo.MergeRankingUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMergeRankingUser(@Nullable cn.ixdalia.pianist.pojo.MergeRankingUser User) {
        this.mMergeRankingUser = User;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 refresh bit rather than clearing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the superclass was given 0, so no field
        // change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a concurrent setter sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.RankingUserInfo mergeRankingUserBothHandsUser = null;
        cn.ixdalia.pianist.pojo.MergeRankingUser mergeRankingUser = mMergeRankingUser;
        java.lang.String mergeRankingUserBothHandsUserTitle = null;
        java.lang.String mergeRankingUserRightHandUserIcon = null;
        java.lang.String mergeRankingUserBothHandsUserSubTitle = null;
        java.lang.String mergeRankingUserBothHandsUserIcon = null;
        java.lang.String mergeRankingUserRightHandUserSubTitle = null;
        java.lang.String mergeRankingUserRightHandUserTitle = null;
        cn.ixdalia.pianist.pojo.RankingUserInfo mergeRankingUserRightHandUser = null;

        // Either bit in 0x3 causes all six values to be read again. There is no per-user dirty
        // tracking, so replacing the model rewrites both blocks.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (mergeRankingUser != null) {
                    // read mergeRankingUser.bothHandsUser
                    mergeRankingUserBothHandsUser = mergeRankingUser.getBothHandsUser();
                    // read mergeRankingUser.rightHandUser
                    mergeRankingUserRightHandUser = mergeRankingUser.getRightHandUser();
                }
            }
            // This check also covers a null model: the local then stays null, so the three
            // both-hands strings stay null.
            if (mergeRankingUserBothHandsUser != null) {
                // read mergeRankingUser.bothHandsUser.title
                mergeRankingUserBothHandsUserTitle = mergeRankingUserBothHandsUser.getTitle();
                // read mergeRankingUser.bothHandsUser.subTitle
                mergeRankingUserBothHandsUserSubTitle = mergeRankingUserBothHandsUser.getSubTitle();
                // read mergeRankingUser.bothHandsUser.icon
                mergeRankingUserBothHandsUserIcon = mergeRankingUserBothHandsUser.getIcon();
            }
            // For example, with rightHandUser set and bothHandsUser null, the right block shows
            // that user's icon, title and subTitle while the both-hands block receives three
            // nulls.
            if (mergeRankingUserRightHandUser != null) {
                // read mergeRankingUser.rightHandUser.subTitle
                mergeRankingUserRightHandUserSubTitle = mergeRankingUserRightHandUser.getSubTitle();
                // read mergeRankingUser.rightHandUser.icon
                mergeRankingUserRightHandUserIcon = mergeRankingUserRightHandUser.getIcon();
                // read mergeRankingUser.rightHandUser.title
                mergeRankingUserRightHandUserTitle = mergeRankingUserRightHandUser.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The right-hand user's icon goes into avatarIv, and its title and subTitle go into
            // nicknameTv and scoreTv, not into the bothHands views.
            BindingAdaptersKt.loadCircleImage(this.avatarIv, mergeRankingUserRightHandUserIcon);
            BindingAdaptersKt.loadCircleImage(this.bothHandsAvatarIv, mergeRankingUserBothHandsUserIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bothHandsNicknameTv, mergeRankingUserBothHandsUserTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bothHandsScoreTv, mergeRankingUserBothHandsUserSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, mergeRankingUserRightHandUserTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, mergeRankingUserRightHandUserSubTitle);
        }
    }
    // dirty flag


    public long mDirtyFlags = 0xffffffffffffffffL;
}
