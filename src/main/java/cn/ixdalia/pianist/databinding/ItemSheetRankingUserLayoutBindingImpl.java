/*
 * Concrete binding that writes a RankingUserInfo into a ranking row: circular avatar, title, rank
 * number and subtitle, with navigation to the user's uri bound on the root and on an inner
 * LinearLayout. setUser and invalidateAll mark dirty bits 0x1 and 0x2 and request a rebind;
 * executeBindings clears the bits under the object's lock and, if either was set, reads the user
 * and its nested rank and updates all six targets. The constructor casts eight mapped views and
 * finishes with invalidateAll so the first pass always runs.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RankingUserInfo;

public class ItemSheetRankingUserLayoutBindingImpl extends ItemSheetRankingUserLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView3;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_avatar_rl, 6);
        sViewsWithIds.put(R.id.num_tv_bg, 7);
    }


    public ItemSheetRankingUserLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        // Eight slots, 0 to 7; slots 0 and 3 are the two views this class keeps itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemSheetRankingUserLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[7], (android.widget.TextView) bindings[5], (android.widget.RelativeLayout) bindings[6]);
        // Tags are cleared on each mapped view that gets a binding, then setRootTag links this
        // binding to its root.
        this.avatarIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.nicknameTv.setTag(null);
        this.numTv.setTag(null);
        this.scoreTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 64 is the only variable this binding takes; a non-null value of another type fails
        // the RankingUserInfo cast with ClassCastException.
        if (64 == variableId) {
            setUser((RankingUserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable RankingUserInfo User) {
        mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 64 matches the id in setVariable, and listeners are told before the rebind
        // is scheduled.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there is nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps a setUser during this pass from being lost; it
        // sets bit 0x1 again and requests a new rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userSubTitle = null;
        java.lang.String avatar = null;
        java.lang.String stringValueOfUserRankRank = null;
        java.lang.String userTitle = null;
        cn.ixdalia.pianist.pojo.UserRank userRank = null;
        cn.ixdalia.pianist.pojo.RankingUserInfo user = mUser;
        int userRankRank = 0;
        java.lang.String uri = null;

        // Either bit in 0x3 triggers the read; after setUser on a fresh binding the flags are 0x2
        // | 0x1 = 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.subTitle
                    userSubTitle = user.getSubTitle();
                    // read user.icon
                    avatar = user.getIcon();
                    // read user.title
                    userTitle = user.getTitle();
                    // read user.uri
                    uri = user.getUri();
                    // read user.rank
                    userRank = user.getRank();
                }

                // A user with no rank object leaves the number at 0, so numTv shows "0"; a rank of
                // 12 shows "12".
                if (userRank != null) {
                    // read user.rank.rank
                    userRankRank = userRank.getRank();
                }


            // read String.valueOf(user.rank.rank)
            stringValueOfUserRankRank = java.lang.String.valueOf(userRankRank);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.BindingAdaptersKt.loadCircleImage(this.avatarIv, avatar);
            // The row and the inner LinearLayout navigate to the same uri, which is null when no
            // user is set.
            app.binding.ClickBindingAdaptersKt.bindNavigation(this.mboundView0, uri);
            app.binding.ClickBindingAdaptersKt.bindNavigation(this.mboundView3, uri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, userTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numTv, stringValueOfUserRankRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, userSubTitle);
        }
    }
}
