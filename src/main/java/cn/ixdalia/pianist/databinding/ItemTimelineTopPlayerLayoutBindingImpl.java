/*
 * Copies a TopPlayersItem's avatar and nickname into the top-player row. The constructor maps four
 * slots: slot 0 is the root, slot 1 an unnamed avatar image, slot 2 the nickname text and slot 3
 * the VIP tag found by id. It then clears tags, records itself on the root and requests a first
 * bind. setPlayerItem and invalidateAll set bits in mDirtyFlags under the object's lock.
 * executeBindings takes and clears those bits, then writes both values when either bit is set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTimelineTopPlayerLayoutBindingImpl extends ItemTimelineTopPlayerLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the VIP tag is found by id. Slots 0 to 2 hold the root and the two views written in
        // executeBindings.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vip_tag_iv, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Avatar image with no id in the layout. It is reachable only through slot 1 and so is not
     * exposed by the base class.
     */
    @NonNull
    public final android.widget.ImageView mboundView1;

    public ItemTimelineTopPlayerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemTimelineTopPlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to nicknameTv and slot 3 to vipTagIv, matching the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.nicknameTv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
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
        // Only id 44 is handled; any other id returns false.
        if (44 == variableId) {
            setPlayerItem((cn.ixdalia.pianist.pojo.TopPlayersItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerItem(@Nullable cn.ixdalia.pianist.pojo.TopPlayersItem PlayerItem) {
        // Stores the item, sets bit 0x1, notifies property 44 and requests a rebind; the views
        // change on the next binding pass, not inside this call.
        this.mPlayerItem = PlayerItem;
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
        // Copies and zeroes the flags under the lock, so a set call during this pass leaves its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerItemAvatar = null;
        java.lang.String playerItemNickname = null;
        cn.ixdalia.pianist.pojo.TopPlayersItem playerItem = mPlayerItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both values null, and they are still written below: the
                // avatar adapter gets null and the nickname shows no text.
                if (playerItem != null) {
                    // read playerItem.avatar
                    playerItemAvatar = playerItem.getAvatar();
                    // read playerItem.nickname
                    playerItemNickname = playerItem.getNickname();
                }
        }
        // Mask 0x3 covers both the setter bit and the invalidateAll bit, so either one rewrites
        // both views.
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.BindingAdaptersKt.loadCircleImage(this.mboundView1, playerItemAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, playerItemNickname);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerItem
        flag 1 (0x2L): null
      flag mapping end*/
}
