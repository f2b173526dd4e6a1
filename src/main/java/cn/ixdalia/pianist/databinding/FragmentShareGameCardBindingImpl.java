/*
 * Binds the share game card: it finds the layout's views, keeps a word of dirty bits, and copies
 * ShareCard fields into four text views whenever a rebind runs. setShareCard and invalidateAll set
 * a bit and request a rebind. executeBindings later takes and clears the bits under the lock,
 * reads the card once, and writes the two titles, the nickname and the score. The remaining views
 * are only exposed as fields and get no bound values.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ShareCard;

public class FragmentShareGameCardBindingImpl extends FragmentShareGameCardBinding  {

    /**
     * No included layouts, so nothing nested is mapped.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithId;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; ids fill slots 5 to 18, while slots
        // 0 to 4 hold the root and the four text views that carry binding tags.
        sViewsWithId = new android.util.SparseIntArray();
        sViewsWithId.put(R.id.close_iv, 5);
        sViewsWithId.put(R.id.player_log_info, 6);
        sViewsWithId.put(R.id.cover_iv, 7);
        sViewsWithId.put(R.id.log_player_rl, 8);
        sViewsWithId.put(R.id.log_player, 9);
        sViewsWithId.put(R.id.play_iv, 10);
        sViewsWithId.put(R.id.share_logo_iv, 11);
        sViewsWithId.put(R.id.long_press_tv, 12);
        sViewsWithId.put(R.id.qr_sub_title_tv, 13);
        sViewsWithId.put(R.id.qr_iv, 14);
        sViewsWithId.put(R.id.hands_top_tv, 15);
        sViewsWithId.put(R.id.option_ll, 16);
        sViewsWithId.put(R.id.re_play_tv, 17);
        sViewsWithId.put(R.id.share_tv, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentShareGameCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once into an array of 19 slots (the root, four tagged text views and
        // fourteen views with ids) and hands it to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithId));
    }
    public FragmentShareGameCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot layout; for example, slot 1 is the nickname text and slot 4
        // the score text, matching the views that get bound text later.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (cn.ixdalia.pianist.pp.player.LogPlayerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views; the root then receives
        // the binding's own tag through setRootTag.
        this.bottomTitlesTv.setTag(null);
        // The root RelativeLayout is kept in its own field because the base class declares none
        // for it; slot 0 always holds it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv.setTag(null);
        this.scoreTv.setTag(null);
        this.topTitleTv.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind writes the text views even if no card is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, replacing the initial all-ones value of mDirtyFlags;
                // bit 0x2 alone already matches the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so the rebind request is made without holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a value changed since the last executeBindings; there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the BR id of the bound ShareCard variable
        if (52 == variableId) {
            setShareCard((ShareCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareCard(@Nullable ShareCard ShareCard) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mShareCard = ShareCard;
        synchronized(this) {
            // ORs in bit 0x1 so a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the card property changed, then schedules the
        // rebind.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits as one step, so a setShareCard that arrives during a rebind
        // sets a fresh bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfShareCardScorePojoUserNickname = null;
        double shareCardScore = 0;
        java.lang.String shareCardTopTitle = null;
        // Reads the field once so the whole pass uses one card even if it is replaced meanwhile.
        cn.ixdalia.pianist.pojo.ShareCard shareCard = mShareCard;
        java.lang.String shareCardBottomTitle = null;
        java.lang.String shareCardPojoUserNickname = null;
        cn.ixdalia.pianist.pojo.User shareCardPojoUser = null;

        // Mask 0x3 covers both the card bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null card every value keeps its default: null strings and a score of 0.
                if (shareCard != null) {
                    // read shareCard.bottomTitle
                    shareCardBottomTitle = shareCard.getBottomTitle();
                    // read shareCard.user
                    shareCardPojoUser = shareCard.getUser();
                    // read shareCard.topTitle
                    shareCardTopTitle = shareCard.getTopTitle();
                    // read shareCard.score
                    shareCardScore = shareCard.getScore();
                }


                // A card without a user leaves the nickname null.
                if (shareCardPojoUser != null) {
                    // read shareCard.user.nickname
                    shareCardPojoUserNickname = shareCardPojoUser.getNickname();
                }


                // read String.valueOf(shareCard.score)
                stringValueOfShareCardScorePojoUserNickname = java.lang.String.valueOf(shareCardScore);
        }
        // By now each value is resolved; String.valueOf on a double gives decimal text, so a score
        // of 95 shows as "95.0" and a null card shows "0.0".
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are written on every pass, and null values are passed to the adapter
            // as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTitlesTv, shareCardBottomTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, shareCardPojoUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, stringValueOfShareCardScorePojoUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTitleTv, shareCardTopTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareCard
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
