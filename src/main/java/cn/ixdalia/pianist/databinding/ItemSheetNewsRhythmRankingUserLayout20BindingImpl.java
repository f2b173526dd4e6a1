/*
 * Binds a RhythmRank value to a ranking row: the circular avatar, the user name and the score
 * text. setUser stores the value and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both ask
 * the base class to schedule a rebind. executeBindings later takes and clears the flags under the
 * object's lock and, if either bit is set, reads the user and writes the three views. The
 * constructor maps eight views from the inflated layout, passes seven to the parent binding, and
 * ends with invalidateAll so the first pass always runs.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RhythmRank;

public class ItemSheetNewsRhythmRankingUserLayout20BindingImpl extends ItemSheetNewsRhythmRankingUserLayout20Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means the user changed and bit 0x2 means a full refresh; starting at -1 sets every
     * bit, so the binding counts as dirty until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_user_ll, 4);
        sViewsWithIds.put(R.id.right_vip_tag_iv, 5);
        sViewsWithIds.put(R.id.right_play_iv, 6);
        sViewsWithIds.put(R.id.right_user_empty_ll, 7);
    }


    public ItemSheetNewsRhythmRankingUserLayout20BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                             @NonNull View root) {
        // The bindings array has eight slots, indexes 0 to 7, matching the highest index cast in
        // the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemSheetNewsRhythmRankingUserLayout20BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]);
        // Tags on the mapped views are cleared once the array is built, then setRootTag ties this
        // binding to the root view.
        this.avatarIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userNameTv.setTag(null);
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
        // 64 is the only variable id this binding accepts; any other id is ignored and false tells
        // the caller it was not set.
        if (64 == variableId) {
            setUser((RhythmRank) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable RhythmRank User) {
        mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 64 as setVariable, so property listeners hear of the change before the
        // rebind is scheduled.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observable fields exist to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setUser during this pass sets
        // bit 0x1 again and requests another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String avatar = null;
        java.lang.String userScore = null;
        cn.ixdalia.pianist.pojo.RhythmRank user = mUser;
        java.lang.String userUserName = null;
        double userScore1 = 0.0;

        // Mask 0x3 covers both bits; after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null user the name and avatar stay null and the score stays 0.0, so the score
            // view shows "0.0".
            if (user != null) {
                // read user.userName
                userUserName = user.getUserName();
                // read user.avatar
                avatar = user.getAvatar();
                // read user.score
                userScore1 = user.getScore();
            }

            // read String.valueOf(user.score)
            userScore = java.lang.String.valueOf(userScore1);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar string may be null here when no user is set; it is passed to
            // loadCircleImage as is.
            app.binding.BindingAdaptersKt.loadCircleImage(this.avatarIv, avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, userUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, userScore);
        }
    }
}
