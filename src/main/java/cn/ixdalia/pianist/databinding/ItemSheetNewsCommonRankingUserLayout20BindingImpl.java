/*
 * Binds one RankingUserInfo to a ranking row: its icon goes through loadCircleImage into avatarIv,
 * its title into nicknameTv and its subTitle into scoreTv. The constructor maps the inflated view
 * tree into nine slots, hands eight of them to the superclass and calls invalidateAll to force a
 * first pass. setVariable and setRankingUserInfo store the model, set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the object's lock and writes the
 * three views, so the model is read only during that pass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemSheetNewsCommonRankingUserLayout20BindingImpl extends ItemSheetNewsCommonRankingUserLayout20Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 4 to 8; slot 0 is the root LinearLayout and slots 1 to 3
        // are the bound views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_seq, 4);
        sViewsWithIds.put(R.id.img_seq, 5);
        sViewsWithIds.put(R.id.right_user_ll, 6);
        sViewsWithIds.put(R.id.right_vip_tag_iv, 7);
        sViewsWithIds.put(R.id.right_play_iv, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemSheetNewsCommonRankingUserLayout20BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the slot array for indices 0 to 8, so it must stay above the largest
        // slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemSheetNewsCommonRankingUserLayout20BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable model fields are tracked, which is why
        // onFieldChange can return false for every call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the bound views after mapBindings has used them to find their slots.
        this.avatarIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv.setTag(null);
        this.scoreTv.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags field initializer, so the all-ones start value is replaced by
        // 0x2 before any binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 a new model; executeBindings treats
                // either one the same through its 0x3 mask.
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
        // Only variable id 64 is accepted; any other id returns false and leaves the model
        // unchanged, and a value of another type for id 64 makes the cast throw
        // ClassCastException.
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
            // OR-ing keeps a pending 0x2 refresh bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 64 that setVariable accepts.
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
            // Snapshot and clear under the lock, so a setter call that lands while the views are
            // being written sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rankingUserInfoSubTitle = null;
        java.lang.String rankingUserInfoIcon = null;
        cn.ixdalia.pianist.pojo.RankingUserInfo rankingUserInfo = mRankingUserInfo;
        java.lang.String rankingUserInfoTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three strings stay null, and those nulls are still pushed
                // to the views below.
                if (rankingUserInfo != null) {
                    // read rankingUserInfo.subTitle
                    rankingUserInfoSubTitle = rankingUserInfo.getSubTitle();
                    // read rankingUserInfo.title
                    rankingUserInfoTitle = rankingUserInfo.getTitle();
                    // read rankingUserInfo.icon
                    rankingUserInfoIcon = rankingUserInfo.getIcon();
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
