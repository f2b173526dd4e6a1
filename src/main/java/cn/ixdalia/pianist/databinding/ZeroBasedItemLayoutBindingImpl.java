/*
 * Collects seven views with ids from a course item layout into slots, passes them to the base
 * class in slot order and writes the item's title into titleTv. setItem and invalidateAll set bits
 * in a two-bit dirty mask and request a rebind. executeBindings takes the mask under the lock and,
 * if either bit is set, reads the title from mItem. Only the title view is written here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/zero_based_item_layout by their ids and keeps the item variable, writing it into its views.
 */
public class ZeroBasedItemLayoutBindingImpl extends ZeroBasedItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the slot its id lands in. mapBindings is told there are 8 slots, so adding a
     * view also means raising that count.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_zero_based, 1);
        sViewsWithIds.put(R.id.course_point, 2);
        sViewsWithIds.put(R.id.course_tv, 3);
        sViewsWithIds.put(R.id.iv_right_icon, 4);
        sViewsWithIds.put(R.id.lock_iv, 5);
        sViewsWithIds.put(R.id.rl_zero_based_title, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ZeroBasedItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ZeroBasedItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, slots 1 through 7. A view type
        // changed in the layout must be changed here too, or the cast throws ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets the title, which is null when no item has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Assigning rather than OR-ing is enough because
            // executeBindings treats both bits alike.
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
        // 27 is the only variable id accepted. It routes to setItem, and any other id returns
        // false.
        if (27 == variableId) {
            setItem((cn.ixdalia.pianist.pojo.ZeroBasedItemsBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.ixdalia.pianist.pojo.ZeroBasedItemsBean Item) {
        // mItem is stored before bit 0x1 is set, so the pending binding reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 27, then defers the view write to executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is watched, so no field change can cause a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem that races with binding leaves
            // its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.ZeroBasedItemsBean item = mItem;
        java.lang.String itemTitle = null;
        // A null item leaves itemTitle null, which setText shows as empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, itemTitle);
        }
    }

    /**
     * This all-ones value is replaced by 0x2 in the constructor's invalidateAll before any binding
     * runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
