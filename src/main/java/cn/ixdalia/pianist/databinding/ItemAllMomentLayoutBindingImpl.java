/*
 * Copies a TimelineItem into the moment row. The user's and partner's avatars go through a circle
 * image loader, and their nicknames plus the item's date and title become text. setTimelineItem
 * stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and
 * clears the flags under the lock, walks item to user and item to partner while tolerating null at
 * each level, and writes six views. The other nine child views are only located so callers can
 * reach them; no value is bound to them here.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemAllMomentLayoutBindingImpl extends ItemAllMomentLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag get fixed slots 7 to 15 of the
        // bindings array. Slots 0 to 6 are the root and the six views that receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_user_head, 7);
        sViewsWithIds.put(R.id.center_guideline, 8);
        sViewsWithIds.put(R.id.rl_partner_head, 9);
        sViewsWithIds.put(R.id.tag_rl, 10);
        sViewsWithIds.put(R.id.star_num_tv, 11);
        sViewsWithIds.put(R.id.tag_iv, 12);
        sViewsWithIds.put(R.id.ll_tag_title_tv, 13);
        sViewsWithIds.put(R.id.tag_title_tv, 14);
        sViewsWithIds.put(R.id.tag_sub_title_tv, 15);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemAllMomentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, indexes 0 to 15, which is the highest index placed in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemAllMomentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must line up with the parent constructor's parameter order. For example, slot
        // 8 is centerGuideline and goes first, while slot 1 is headImage and goes second.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Only the views that carry bound values, plus the root, have their tags reset to null
        // here. The id-mapped views are left as they are.
        this.headImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameText.setTag(null);
        this.partnerHeadImage.setTag(null);
        this.partnerNicknameText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first pass rewrites every bound
        // view even when no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only id 60, the same id the setter passes to notifyPropertyChanged. Other ids
        // return false and change nothing.
        if (60 == variableId) {
            setTimelineItem((cn.ixdalia.pianist.pojo.TimelineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimelineItem(@Nullable cn.ixdalia.pianist.pojo.TimelineItem TimelineItem) {
        this.mTimelineItem = TimelineItem;
        synchronized(this) {
            // Bit 0x1 is the only bit tied to the item; it is ORed in so a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock. A setTimelineItem that runs meanwhile
        // therefore sets its bit afterward and gets its own later pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.TimelineItem timelineItem = mTimelineItem;
        java.lang.String timelinePartnerAvatar = null;
        cn.ixdalia.pianist.pojo.TimelineUser timelineUser = null;
        java.lang.String timelinePartnerNickname = null;
        java.lang.String timelineItemDate = null;
        java.lang.String timelineUserAvatar = null;
        cn.ixdalia.pianist.pojo.TimelinePartner timelinePartner = null;
        java.lang.String timelineItemTitle = null;
        java.lang.String timelineUserNickname = null;

        // Example: for an item whose partner is null, the partner avatar and nickname stay null.
        // The partner image loader and nickname text then receive null, while the user fields
        // still fill in.
        if ((dirtyFlags & 0x3L) != 0) {



                if (timelineItem != null) {
                    // read timelineItem.partner
                    timelinePartner = timelineItem.getPartner();
                    // read timelineItem.date
                    timelineItemDate = timelineItem.getDate();
                    // read timelineItem.user
                    timelineUser = timelineItem.getUser();
                    // read timelineItem.title
                    timelineItemTitle = timelineItem.getTitle();
                }


                if (timelinePartner != null) {
                    // read timelineItem.partner.avatar
                    timelinePartnerAvatar = timelinePartner.getAvatar();
                    // read timelineItem.partner.nickname
                    timelinePartnerNickname = timelinePartner.getNickname();
                }


                if (timelineUser != null) {
                    // read timelineItem.user.avatar
                    timelineUserAvatar = timelineUser.getAvatar();
                    // read timelineItem.user.nickname
                    timelineUserNickname = timelineUser.getNickname();
                }
        }
        // Uses the same 0x3 mask as the reads above, so all six bound views are rewritten
        // together; there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCircleImage(this.headImage, timelineUserAvatar);
            TextViewBindingAdapter.setText(this.nicknameText, timelineUserNickname);
            BindingAdaptersKt.loadCircleImage(this.partnerHeadImage, timelinePartnerAvatar);
            TextViewBindingAdapter.setText(this.partnerNicknameText, timelinePartnerNickname);
            TextViewBindingAdapter.setText(this.timeText, timelineItemDate);
            TextViewBindingAdapter.setText(this.titleText, timelineItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineItem
        flag 1 (0x2L): null
    flag mapping end*/
}
