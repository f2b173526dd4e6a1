/*
 * Implements the ranking row binding. The constructor maps fifteen slots (the root plus fourteen
 * views), hands the fourteen views to the base in its parameter order, and marks the binding fully
 * dirty with 0x2. setMergeRankingUser sets 0x1 and schedules a rebind. executeBindings then takes
 * the right-hand user and the both-hands user out of the variable. For each hand it passes the
 * icon and the avatar view to loadCircleImage and writes the title into that hand's nickname view.
 * The two hands are resolved independently, so a missing both-hands user sends null icon and title
 * to that block only.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/item_sheet_news_ranking_user_layout by their ids and writes the mergeRankingUser variable into them.
 */
public class ItemSheetNewsRankingUserLayoutBindingImpl extends ItemSheetNewsRankingUserLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the ranking tag, 3 to 8 the right-hand block and 9 to 14 the
        // both-hands block. The constructor's casts depend on these numbers.
        sViewsWithIds.put(R.id.ranking_tag_iv, 1);
        sViewsWithIds.put(R.id.ranking_tag_tv, 2);
        sViewsWithIds.put(R.id.right_user_ll, 3);
        sViewsWithIds.put(R.id.avatar_iv, 4);
        sViewsWithIds.put(R.id.nickname_tv, 5);
        sViewsWithIds.put(R.id.right_vip_tag_iv, 6);
        sViewsWithIds.put(R.id.right_play_iv, 7);
        sViewsWithIds.put(R.id.right_empty_view, 8);
        sViewsWithIds.put(R.id.both_user_ll, 9);
        sViewsWithIds.put(R.id.both_hands_avatar_iv, 10);
        sViewsWithIds.put(R.id.both_hands_nickname_tv, 11);
        sViewsWithIds.put(R.id.both_vip_tag_iv, 12);
        sViewsWithIds.put(R.id.both_play_iv, 13);
        sViewsWithIds.put(R.id.both_empty_view, 14);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemSheetNewsRankingUserLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus fourteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ItemSheetNewsRankingUserLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's alphabetical parameter order, so the slots are
        // read out of order: avatarIv comes from slot 4, bothEmptyView from slot 14, and so on.
        // Reordering either list without the other hands a view to the wrong field, or fails the
        // cast when the types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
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
            // 0x2 marks a full rebind. It replaces the all-ones starting value and passes the 0x3
            // test in executeBindings.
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
        // 64 is the id this class also notifies in the setter. Any other id returns false, meaning
        // this layout has no such variable.
        if (64 == variableId) {
            setMergeRankingUser((cn.ixdalia.pianist.pojo.MergeRankingUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMergeRankingUser(@Nullable cn.ixdalia.pianist.pojo.MergeRankingUser MergeRankingUser) {
        this.mMergeRankingUser = MergeRankingUser;
        synchronized(this) {
            // The OR keeps any pending 0x2, so a set right after construction still counts as a
            // full rebind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners before the rebind. The views change only when the scheduled pass
        // runs.
        notifyPropertyChanged(64);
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
            // The flags are read and reset under the lock. A set made during the pass raises the
            // flag again and gets its own rebind.
            mDirtyFlags = 0;
        }
        // The merged object is read once into a local, so every view in this pass comes from the
        // same snapshot.
        cn.ixdalia.pianist.pojo.MergeRankingUser mergeRankingUser = mMergeRankingUser;
        cn.ixdalia.pianist.pojo.RankingUserInfo mergeRankingUserRightHandUser = null;
        java.lang.String mergeRankingUserRightHandUserIcon = null;
        java.lang.String mergeRankingUserRightHandUserTitle = null;
        cn.ixdalia.pianist.pojo.RankingUserInfo mergeRankingUserBothHandsUser = null;
        java.lang.String mergeRankingUserBothHandsUserIcon = null;
        java.lang.String mergeRankingUserBothHandsUserTitle = null;
        // Example: after construction the mask is 0x2, which passes the 0x3 test. So the first
        // pass runs with a null variable and sends null icons and titles to all four views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mergeRankingUser != null) {
                mergeRankingUserRightHandUser = mergeRankingUser.getRightHandUser();
            }
            // Icon and title are each guarded by that hand's user, not by the merged object. A
            // present merged object with a null right-hand user still yields nulls for that hand.
            if (mergeRankingUserRightHandUser != null) {
                mergeRankingUserRightHandUserIcon = mergeRankingUserRightHandUser.getIcon();
            }
            if (mergeRankingUserRightHandUser != null) {
                mergeRankingUserRightHandUserTitle = mergeRankingUserRightHandUser.getTitle();
            }
            if (mergeRankingUser != null) {
                mergeRankingUserBothHandsUser = mergeRankingUser.getBothHandsUser();
            }
            if (mergeRankingUserBothHandsUser != null) {
                mergeRankingUserBothHandsUserIcon = mergeRankingUserBothHandsUser.getIcon();
            }
            if (mergeRankingUserBothHandsUser != null) {
                mergeRankingUserBothHandsUserTitle = mergeRankingUserBothHandsUser.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both avatars go through loadCircleImage even when the icon is null, so what happens
            // with null is decided by that method.
            app.binding.BindingAdaptersKt.loadCircleImage(this.avatarIv, mergeRankingUserRightHandUserIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, mergeRankingUserRightHandUserTitle);
            app.binding.BindingAdaptersKt.loadCircleImage(this.bothHandsAvatarIv, mergeRankingUserBothHandsUserIcon);
            // The both-hands nickname is written in the same pass as the right-hand one. Both
            // hands refresh together whenever either dirty bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bothHandsNicknameTv, mergeRankingUserBothHandsUserTitle);
        }
    }

    /**
     * Starts as all ones. The constructor's invalidateAll runs after this initializer and replaces
     * the value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
