/*
 * Binds one SkinItem to a skin row: its title goes to the title text view and its cover to the
 * skin image through loadImage. The skin background, selected icon, lock background and lock icon
 * are handed to the parent class but receive no value here. setSkin stores the item, sets flag 0x1
 * and schedules a rebind. executeBindings takes and clears the flags under the lock, reads title
 * and cover, and writes both views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSkinLayoutBindingImpl extends ItemSkinLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 come from this id table; mapBindings fills them by view id.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.skin_bg, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.selected_iv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.lock_bg, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.lock_iv, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleTv;

    public ItemSkinLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 is the root, 1 the skin image, 2 the title and 3 to 6 the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemSkinLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is lock background, lock icon, selected icon, skin background, skin
        // image, which come from slots 5, 6, 4, 3 and 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleTv.setTag(null);
        // Resets the tags of the views that receive values, after mapBindings has used them.
        this.skinIv.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass fills title and image even with no skin set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own makes the next executeBindings refresh both views.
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
        // 56 is the id that setSkin passes to notifyPropertyChanged; other ids return false. A
        // non-null value that is not a SkinItem fails the cast.
        if (56 == variableId) {
            setSkin((cn.ixdalia.pianist.pojo.SkinItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkin(@Nullable cn.ixdalia.pianist.pojo.SkinItem Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            // Updates the flag under the lock shared with executeBindings and hasPendingBindings,
            // so concurrent callers see a consistent value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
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
            // Snapshot and reset: any bit set after this point triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.SkinItem skin = mSkin;
        java.lang.String skinCover = null;
        java.lang.String skinTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null skin leaves cover and title null, so the text is cleared and loadImage
                // receives null.
                if (skin != null) {
                    // read skin.cover
                    skinCover = skin.getCover();
                    // read skin.title
                    skinTitle = skin.getTitle();
                }
        }
        // Both views are written whenever bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, skinTitle);
            app.binding.BindingAdaptersKt.loadImage(this.skinIv, skinCover);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skin
        flag 1 (0x2L): null
    flag mapping end*/
}
