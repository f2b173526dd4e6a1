/*
 * Concrete binding for the unit node layout: it resolves four views from a bindings array and
 * keeps a dirty-flag word under the instance lock. setNode stores the GameNode, but no view is
 * filled from it, so executeBindings only resets the flags.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.GameNode;

public class ItemGamePartUnitNodeLayoutBindingImpl extends ItemGamePartUnitNodeLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 3 (image, text, rating bar); the root linear layout takes slot 0
        // through its tag, so mapBindings is asked for four slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.node_iv, 1);
        sViewsWithIds.put(R.id.node_txt, 2);
        sViewsWithIds.put(R.id.flash_bar, 3);
    }

    public ItemGamePartUnitNodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemGamePartUnitNodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts read the slots in the superclass's parameter order, so bindings[3], the rating
        // bar, comes first and bindings[0] third.
        super(bindingComponent, root, 0
            , (cn.ixdalia.pianist.widget.FlashRatingBar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.nodeLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone makes hasPendingBindings true until the next executeBindings.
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
        // Matches id 37 only: setVariable(37, node) stores node and returns true, while any other
        // id returns false. A value with id 37 that is not a GameNode fails the cast.
        if (37 == variableId) {
            setNode((GameNode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNode(@Nullable GameNode Node) {
        this.mNode = Node;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock that hasPendingBindings reads with means it reports false
        // afterwards, until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
