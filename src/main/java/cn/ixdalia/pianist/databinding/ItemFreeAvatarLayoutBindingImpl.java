/*
 * Binds one FreeAvatarBean to an avatar item: the bean's cover string is loaded as a circular
 * image into avatarIv, and the checked and shadow views are only mapped and exposed as fields. The
 * constructor maps the inflated views, clears their binding tags and calls invalidateAll, so the
 * first pass always runs. setFreeAvatar or setVariable stores the bean, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then reads and clears those bits under the lock and
 * pushes the cover into the view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemFreeAvatarLayoutBindingImpl extends ItemFreeAvatarLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds =  new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills; the constructor reads
        // slots 2, 3 and 4 with matching casts.
        sViewsWithIds.put(R.id.checked_bg, 2);
        sViewsWithIds.put(R.id.shadow_bg, 3);
        sViewsWithIds.put(R.id.checked_iv, 4);
    }
    // views
    @NonNull
    public final RelativeLayout rootRl;

    public ItemFreeAvatarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 5 slots: slot 0 is the root layout, slot 1 a view found
        // by its binding tag, and slots 2 to 4 the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemFreeAvatarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.avatarIv.setTag(null);
        this.rootRl = (android.widget.RelativeLayout) bindings[0];
        this.rootRl.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 pending, so the first executeBindings runs even if no bean is ever set;
        // it then loads a null cover.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces the all-ones starting value, so exactly bit
                // 0x2 stays pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 from setFreeAvatar or 0x2 from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id leaves the binding untouched and returns
        // false, so the caller can tell nothing was applied.
        if (1 == variableId) {
            setFreeAvatar((cn.ixdalia.pianist.pojo.FreeAvatarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFreeAvatar(@Nullable cn.ixdalia.pianist.pojo.FreeAvatarBean FreeAvatar) {
        this.mFreeAvatar = FreeAvatar;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so setting a bean before the first pass leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // The bits are copied and cleared under the lock, so a setter running during the pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.FreeAvatarBean freeAvatar = this.mFreeAvatar;
        java.lang.String freeAvatarCover = null;

        // Mask 0x3 covers both bits: 0x1 after setFreeAvatar and 0x2 after invalidateAll both
        // pass. A null bean leaves the cover null, and that null is still handed to
        // loadCircleImage.
        if ((dirtyFlags & 0x3L) != 0) {



                if (freeAvatar != null) {
                    freeAvatarCover = freeAvatar.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCircleImage(this.avatarIv, freeAvatarCover);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): freeAvatar
        flag 1 (0x2L): null
    flag mapping end*/
}
