/*
 * Pushes fields of a TopPlayTrendsItem into the row's text and image views. Construction maps the
 * inflated tree into 19 slots, passes the id-carrying views to the base constructor, clears bound
 * view tags and requests a full first bind. setTrendsItem and invalidateAll each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads the item's partner, score, subtitle, user and sheet with null checks, and
 * writes the results to seven views. mDirtyFlags starts with every bit set and is overwritten with
 * 0x2 by the constructor's invalidateAll call.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTimelinePlayerTrendsLayoutBindingImpl extends ItemTimelinePlayerTrendsLayoutBinding {

    /**
     * This row has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to binding slots 8 to 18; these views are found by id only. Slots 0 to
     * 7 hold the root and the views whose content executeBindings sets.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_timeline_bg, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.layout_top, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.hand_iv, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.together_iv, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.together_avatar_rl, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.together_tag_iv, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.user_avatar_rl, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vip_tag_iv, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_timeline_nickname, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.high_light_score_ll, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.more_iv, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Title and score text views that have no id in the layout. They are reachable only through
     * slots 3 and 6 and are not exposed by the base class.
     */
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView6;

    /**
     * Sizes the slot array at 19, one past the highest slot (18) used in sViewsWithIds, so every
     * mapped view has a cell.
     */
    public ItemTimelinePlayerTrendsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index is paired with one base constructor parameter; for example, slot 10
     * becomes handIv and slot 7 becomes scoreTv. Reordering the arguments would hand views to the
     * wrong fields.
     */
    public ItemTimelinePlayerTrendsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the views whose content is bound, after mapBindings has already
        // located them.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nicknameTv.setTag(null);
        this.scoreTv.setTag(null);
        this.timeTv.setTag(null);
        this.togetherAvatarIv.setTag(null);
        this.userAvatarIv.setTag(null);
        // Stores this binding on the root view so a later lookup from the root returns this
        // instance.
        setRootTag(root);
        // Schedules the first full bind. Because the constructor body runs after field
        // initialisation, this replaces the all-ones starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending 0x1 is dropped, which loses nothing, since
                // the 0x3 mask in executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment a setter or invalidateAll marks a bit until executeBindings
     * copies and zeroes the flags.
     */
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
        // Only variable id 44 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (44 == variableId) {
            setTrendsItem((cn.ixdalia.pianist.pojo.TopPlayTrendsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item first, then marks bit 0x1, notifies property 44 and requests a rebind, so
     * the views update on the next pass. Passing null later gives every text view null text and
     * shows the score as 0.0.
     */
    @Override
    public void setTrendsItem(@Nullable cn.ixdalia.pianist.pojo.TopPlayTrendsItem TrendsItem) {
        this.mTrendsItem = TrendsItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a set call arriving during this pass
        // leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trendsItemUserNickname = null;
        // Defaults to 0f, so a null item still formats a score: String.valueOf(0f) gives "0.0",
        // while a score of 92.5f gives "92.5".
        float trendsItemScore = 0f;
        java.lang.String trendsItemUserAvatar = null;
        java.lang.String trendsItemPartnerAvatar = null;
        java.lang.String trendsItemSheetTitle = null;
        java.lang.String trendsItemScoreString = null;
        cn.ixdalia.pianist.pojo.TopPlayTrendsUser trendsItemUser = null;
        cn.ixdalia.pianist.pojo.Sheet trendsItemSheet = null;
        cn.ixdalia.pianist.pojo.TopPlayPartner trendsItemPartner = null;
        cn.ixdalia.pianist.pojo.TopPlayTrendsItem trendsItem = mTrendsItem;
        java.lang.String trendsItemSubTitle = null;

        // Bit 0x1 comes from setTrendsItem and 0x2 from invalidateAll. Either one refreshes all
        // values, since the mask 0x3 covers both.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every nested object stays null. Each nested read below checks
                // for null, so a missing partner, user or sheet passes null on rather than
                // throwing.
                if (trendsItem != null) {
                    // read trendsItem.partner
                    trendsItemPartner = trendsItem.getPartner();
                    // read trendsItem.score
                    trendsItemScore = trendsItem.getScore();
                    // read trendsItem.subTitle
                    trendsItemSubTitle = trendsItem.getSubTitle();
                    // read trendsItem.user
                    trendsItemUser = trendsItem.getUser();
                    // read trendsItem.sheet
                    trendsItemSheet = trendsItem.getSheet();
                }


                // read trendsItem.partner.avatar
                trendsItemPartnerAvatar = (trendsItemPartner != null) ? trendsItemPartner.getAvatar() : null;
                // read trendsItem.score
                trendsItemScoreString = java.lang.String.valueOf(trendsItemScore);
                // read trendsItem.user.nickname
                trendsItemUserNickname = (trendsItemUser != null) ? trendsItemUser.getNickname() : null;
                // read trendsItem.user.avatar
                trendsItemUserAvatar = (trendsItemUser != null) ? trendsItemUser.getAvatar() : null;
                // read trendsItem.sheet.title
                trendsItemSheetTitle = (trendsItemSheet != null) ? trendsItemSheet.getTitle() : null;
        }
        // Uses the same mask as the read block, so views are written only when their values were
        // just recomputed; with flags at 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, trendsItemSheetTitle);
            // The same formatted score goes to both mboundView6 and scoreTv, so the two always
            // show the same string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, trendsItemScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, trendsItemUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, trendsItemScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, trendsItemSubTitle);
            // Avatars go to the project's loadCircleImage adapter, which receives null when the
            // partner or user is missing.
            app.binding.BindingAdaptersKt.loadCircleImage(this.togetherAvatarIv, trendsItemPartnerAvatar);
            app.binding.BindingAdaptersKt.loadCircleImage(this.userAvatarIv, trendsItemUserAvatar);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trendsItem
        flag 1 (0x2L): null
      flag mapping end*/
}
