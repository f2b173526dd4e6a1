/*
 * Binds a NotationsItem to a layout whose root is the image view itself, passing the item's path
 * to loadImage. setNotationsItem and invalidateAll raise bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, calls
 * loadImage again.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.pojo.NotationsItem;

import app.binding.BindingAdaptersKt;

public class ItemCourseNotationLayoutBindingImpl extends ItemCourseNotationLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCourseNotationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the only bound view is the root, and no views are looked up
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemCourseNotationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view, handed to the superclass as notationsIv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.notationsIv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass calls loadImage even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts with all bits set, so this is true from the start until a pass clears it.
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
        // Only variable id 27 is accepted; other ids return false and change nothing.
        if (27 == variableId) {
            setNotationsItem((NotationsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotationsItem(@Nullable NotationsItem NotationsItem) {
        this.mNotationsItem = NotationsItem;
        synchronized(this) {
            // OR-ing keeps an invalidateAll bit that may still be pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotationsItem notationsItem = mNotationsItem;
        java.lang.String notationsItemPath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item the path stays null, and loadImage is still called with null.
                if (notationsItem != null) {
                    // read notationsItem.path
                    notationsItemPath = notationsItem.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadImage(this.notationsIv, notationsItemPath);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notationsItem
        flag 1 (0x2L): null
    flag mapping end*/
}
