/*
 * Applies a GameItem to the game item view through a dirty-flag cycle. setGameItem or
 * invalidateAll sets a bit and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and pushes the single value it reads into its view. The constructor maps six
 * slots and casts them into the parent's fields.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Writes only GameItem.title, into titleTv. subTitleTv, seekBar, gameIv and countTv are found by id and
 * never written here.
 */
public class ItemHomeGameLayoutBindingImpl extends ItemHomeGameLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are found by id. Slots 0 (the root) and 1 (the title) are found by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.subTitle_tv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.seekBar, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.game_iv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.count_tv, 5);
    }

    public ItemHomeGameLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, 0 to 5. The highest slot is countTv at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemHomeGameLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order rather than slot order. A wrong widget
        // type here throws ClassCastException as soon as the binding is created.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (cn.ixdalia.pianist.widget.IndicatorSeekBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Only the two tag-mapped views, slots 0 and 1, have their tags cleared. The id-mapped
        // views keep theirs.
        this.layoutGameParent.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Flag 0x2 forces the first pass, so titleTv is written, possibly with null, before any
        // item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 alone triggers every binding.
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
        // Variable id 16 is the only one handled. Any other id returns false without side effects.
        if (16 == variableId) {
            setGameItem((cn.ixdalia.pianist.pojo.GameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameItem(@Nullable cn.ixdalia.pianist.pojo.GameItem GameItem) {
        this.mGameItem = GameItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id before scheduling the rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never anything to handle here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets together so that a bit set by a concurrent setter survives for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameItemTitle = null;
        cn.ixdalia.pianist.pojo.GameItem gameItem = mGameItem;

        // Example: after setGameItem(item) the flags are 0x1, and 0x1 & 0x3 is 1, so the title is
        // read. With a null item the title stays null and titleTv is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (gameItem != null) {
                    // read gameItem.title
                    gameItemTitle = gameItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, gameItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameItem
        flag 1 (0x2L): null
    flag mapping end*/
}
