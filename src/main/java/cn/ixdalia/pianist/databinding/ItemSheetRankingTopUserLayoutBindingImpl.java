/*
 * Concrete binding that copies a RankingUserInfo into the top-user row: avatar and bar images,
 * title, rank number and subtitle, plus navigation to the user's uri on the root, the avatar and
 * the play-log area. setUser and invalidateAll set dirty bits 0x1 and 0x2 and request a rebind;
 * executeBindings takes and clears the bits under the object's lock, reads the user and its nested
 * rank, and writes every target in one pass. The constructor casts nine mapped views, hands eight
 * to the parent and ends with invalidateAll so the first pass always runs.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RankingUserInfo;

public class ItemSheetRankingTopUserLayoutBindingImpl extends ItemSheetRankingTopUserLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set so the binding is dirty from construction; bit 0x1 is the user and
     * bit 0x2 a full refresh.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_avatar_rl, 7);
        sViewsWithIds.put(R.id.num_tv_bg, 8);
    }


    public ItemSheetRankingTopUserLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        // Nine slots, 0 to 8; slot 0 is the root RelativeLayout kept as mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemSheetRankingTopUserLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4], (androidx.cardview.widget.CardView) bindings[8], (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[2], (android.widget.RelativeLayout) bindings[7]);
        // Tags of the mapped views are cleared, then setRootTag links this binding to the root
        // view.
        this.avatarIv.setTag(null);
        this.barIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv.setTag(null);
        this.numTv.setTag(null);
        this.playLogRl.setTag(null);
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
        // Only variable id 64 is handled; other ids leave the binding unchanged and return false.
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
        // Notifies property 64, the same id setVariable matches, before scheduling the rebind.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observable fields exist to report
        // changes.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together; a setUser after this point sets bit 0x1 again and
        // requests another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userSubTitle = null;
        java.lang.String avatar = null;
        java.lang.String stringValueOfUserRankRank = null;
        java.lang.String userTitle = null;
        java.lang.String userBarIcon = null;
        cn.ixdalia.pianist.pojo.UserRank userRank = null;
        cn.ixdalia.pianist.pojo.RankingUserInfo user = mUser;
        int userRankRank = 0;
        java.lang.String uri = null;

        // 0x3 covers both bits, so either a new user or invalidateAll triggers the read and the
        // view writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves every string null and the rank at 0, so numTv shows "0" and
                // bindNavigation gets a null uri.
                if (user != null) {
                    // read user.subTitle
                    userSubTitle = user.getSubTitle();
                    // read user.icon
                    avatar = user.getIcon();
                    // read user.title
                    userTitle = user.getTitle();
                    // read user.barIcon
                    userBarIcon = user.getBarIcon();
                    // read user.uri
                    uri = user.getUri();
                    // read user.rank
                    userRank = user.getRank();
                }

                // The rank object can be null even when the user is not; the rank number then
                // stays 0.
                if (userRank != null) {
                    // read user.rank.rank
                    userRankRank = userRank.getRank();
                }


            // read String.valueOf(user.rank.rank)
            stringValueOfUserRankRank = java.lang.String.valueOf(userRankRank);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // One uri drives navigation on the avatar, the whole row and the play-log area; a user
            // whose rank is 3 shows "3" in numTv.
            app.binding.BindingAdaptersKt.loadCircleImage(this.avatarIv, avatar);
            app.binding.ClickBindingAdaptersKt.bindNavigation(this.avatarIv, uri);
            app.binding.BindingAdaptersKt.loadImage(this.barIv, userBarIcon);
            app.binding.ClickBindingAdaptersKt.bindNavigation(this.mboundView0, uri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, userTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numTv, stringValueOfUserRankRank);
            app.binding.ClickBindingAdaptersKt.bindNavigation(this.playLogRl, uri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, userSubTitle);
        }
    }
}
