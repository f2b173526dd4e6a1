/*
 * Binds the free-play item layout's three views, a RelativeLayout root and two TextViews, to a
 * FreePlayItem. Changes are recorded as bits in mDirtyFlags under the object's lock, and
 * requestRebind schedules executeBindings. That method snapshots and clears the bits, writes the
 * item's title and score as text, and passes its actionUri with the root to bindNavigation. The
 * constructor calls invalidateAll, so the views get a first pass even before any item is set. A
 * null item binds null text and a null uri.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.pojo.FreePlayItem;

import app.binding.ClickBindingAdaptersKt;

public class ItemBeyerFreePlayLayoutBindingImpl extends ItemBeyerFreePlayLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; all three bound views are found through their binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemBeyerFreePlayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the view tree: slot 0 is the root, slot 1 the
        // title view and slot 2 the score view, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemBeyerFreePlayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Binding tags are needed only to locate views during mapping, so each one is cleared
        // afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even if
        // setFreePlayItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits instead of adding to them. That is
                // enough because executeBindings tests the combined mask 0x3, so either bit
                // triggers the full pass.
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
        // 43 is the id this binding also passes to notifyPropertyChanged. Any other id returns
        // false to tell the caller the variable is not used here, and a non-FreePlayItem value
        // under 43 fails the cast.
        if (43 == variableId) {
            setFreePlayItem((cn.ixdalia.pianist.pojo.FreePlayItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFreePlayItem(@Nullable FreePlayItem FreePlayItem) {
        this.mFreePlayItem = FreePlayItem;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost between executeBindings' read and
            // clear of the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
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
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxFreePlayItemScore = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxFreePlayItemActionUri = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxFreePlayItemTitle = null;
        // Read once into a local so the whole pass uses the same item even if the setter runs
        // again meanwhile.
        cn.ixdalia.pianist.pojo.FreePlayItem freePlayItem = mFreePlayItem;

        // Example: after only setFreePlayItem, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // item's fields are read. With no bits set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (freePlayItem != null) {
                    // read freePlayItem.score
                    androidXDatabindingViewDataBindingSafeUnboxFreePlayItemScore = freePlayItem.getScore();
                    // read freePlayItem.actionUri
                    androidXDatabindingViewDataBindingSafeUnboxFreePlayItemActionUri = freePlayItem.getActionUri();
                    // read freePlayItem.title
                    androidXDatabindingViewDataBindingSafeUnboxFreePlayItemTitle = freePlayItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ClickBindingAdaptersKt.bindNavigation(this.mboundView0, androidXDatabindingViewDataBindingSafeUnboxFreePlayItemActionUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidXDatabindingViewDataBindingSafeUnboxFreePlayItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidXDatabindingViewDataBindingSafeUnboxFreePlayItemScore);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): freePlayItem
        flag 1 (0x2L): null
    flag mapping end*/
}
