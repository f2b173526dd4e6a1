/*
 * Concrete binding that copies a ShareCard's user nickname, sheet title and score into three text
 * views. setShareCard stores the card, sets dirty bit 0x1, notifies listeners and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock. If either bit was set, it reads the card through null-checked getters and writes all three
 * texts. The views are mapped once in the constructor, which also clears the mapping tags on the
 * root and on the three bound text views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShareCardBindingImpl extends FragmentShareCardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are missing from this map on purpose. They hold the sheet title, nickname
        // and score views, which mapBindings finds through their binding tags rather than by id;
        // the other sixteen views are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.close_iv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.player_log_info, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.log_player_rl, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.log_player, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_iv, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.user_info_rl, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.cover_iv, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.bubble_titles_tv, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.bottom_titles_tv, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.long_press_tv, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.qr_sub_title_tv, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.qr_iv, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.hands_top_tv, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.option_ll, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.re_play_tv, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.share_tv, 19);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentShareCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 20 slots: slot 0 is the root, slots 1 to 3 are the tagged text
        // views and slots 4 to 19 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentShareCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to parameters in the parent constructor's order, not by index. For
        // example, slot 12 (bottom_titles_tv) becomes bottomTitlesTv, slot 2 becomes nicknameTv,
        // slot 3 becomes scoreTv and slot 1 becomes sheetTitleTv. Keep this list in step with
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (cn.ixdalia.pianist.pp.player.LogPlayerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags that let mapBindings find these three views are removed once they have
        // been used, which leaves the tags free for other uses.
        this.nicknameTv.setTag(null);
        this.scoreTv.setTag(null);
        this.sheetTitleTv.setTag(null);
        setRootTag(root);
        // This is called last so that the first executeBindings, which bit 0x2 triggers, finds
        // every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to pass the 0x3 mask in executeBindings, so all three
                // texts are rewritten even when no card has been set.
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
        // Id 52 is the only id this binding accepts. Other ids return false and leave the binding
        // unchanged.
        if (52 == variableId) {
            setShareCard((cn.ixdalia.pianist.pojo.ShareCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareCard(@Nullable cn.ixdalia.pianist.pojo.ShareCard ShareCard) {
        this.mShareCard = ShareCard;
        synchronized(this) {
            // Bits are OR-ed in, so a pending 0x2 from invalidateAll survives alongside this 0x1
            // until executeBindings clears both.
            mDirtyFlags |= 0x1L;
        }
        // This notifies callbacks registered on this binding that property 52 changed, and then
        // requestRebind schedules executeBindings to refresh the texts.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setShareCard that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shareCardUserNickname = null;
        java.lang.String shareCardSheetTitle = null;
        double shareCardScore = 0;
        cn.ixdalia.pianist.pojo.User shareCardUser = null;
        java.lang.String shareCardScoreJavaLangString1 = null;
        cn.ixdalia.pianist.pojo.SheetX shareCardSheet = null;
        // The card is read into a local once, so a concurrent setShareCard cannot switch cards
        // halfway through this pass.
        cn.ixdalia.pianist.pojo.ShareCard shareCard = mShareCard;

        // The 0x3 mask combines bit 0x1 from setShareCard and bit 0x2 from invalidateAll, and
        // either one causes all three values to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null card, the user and sheet stay null and the score stays 0. Both texts
                // therefore become null and the score becomes "0.0".
                if (shareCard != null) {
                    // read shareCard.user
                    shareCardUser = shareCard.getUser();
                    // read shareCard.sheet
                    shareCardSheet = shareCard.getSheet();
                    // read shareCard.score
                    shareCardScore = shareCard.getScore();
                }

                // Each nested object is null-checked on its own, so a card with a user but no
                // sheet still shows the nickname and passes a null title.
                if (shareCardUser != null) {
                    // read shareCard.user.nickname
                    shareCardUserNickname = shareCardUser.getNickname();
                }
                if (shareCardSheet != null) {
                    // read shareCard.sheet.title
                    shareCardSheetTitle = shareCardSheet.getTitle();
                }
                // read String.valueOf(shareCard.score)
                shareCardScoreJavaLangString1 = java.lang.String.valueOf(shareCardScore);
        }
        // For example, a card whose score is 4.5 and whose user nickname is set produces "4.5" in
        // scoreTv and the nickname in nicknameTv, while a null sheet leaves sheetTitleTv with null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, shareCardUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, shareCardScoreJavaLangString1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetTitleTv, shareCardSheetTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
