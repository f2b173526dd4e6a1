/*
 * Maps the search-history row's LinearLayout root and its word text view, with no variables. The
 * constructor passes slot 1 to the base class, clears the root's tag, records the binding on the
 * root and sets the single dirty bit. executeBindings takes and clears mDirtyFlags under the lock
 * and writes nothing, so the word's text is left entirely to the caller.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/item_search_hot_history_layout by their ids.
 */
public class ItemSearchHotHistoryLayoutBindingImpl extends ItemSearchHotHistoryLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.word_tv, 1);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemSearchHotHistoryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: the root in slot 0 and word_tv in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemSearchHotHistoryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables, the single bit 0x1 means everything, so it is assigned rather
            // than ORed.
            mDirtyFlags = 0x1L;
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
        // No variable id belongs to this layout, so every call reports false.
        variableSet = false;
        return variableSet;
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
            // The flags are read and zeroed under one lock, so a bit set by another thread during
            // the pass is kept for the next one.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set until the constructor's invalidateAll narrows them to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
