/*
 * Fills the free-sheet item's title, both-hands label, right-hand label and cover image from a
 * VipProductItem. setItem and invalidateAll record dirty bits under the lock and request a rebind.
 * executeBindings clears those bits, reads the four values and applies them, passing the cover to
 * BindingAdaptersKt.loadImage. The title view exists only in this class, which is why it is
 * assigned after the superclass constructor.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.VipProductItem;
import cn.ixdalia.pianist.widget.RoundedImageView;

import app.binding.BindingAdaptersKt;

public class ItemVipFreeSheetLayoutBindingImpl extends ItemVipFreeSheetLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // free_flag_tv, slot 5, is the only view mapped by id. Slots 0 to 4 are found through
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.free_flag_tv, 5);
    }

    /**
     * Slot 2. It is declared here because the parent class has no title field.
     */
    @NonNull
    public final TextView titleTv;

    // dirty bits: 0x1 item changed, 0x2 invalidate all
    public long dirtyFlags = -1;

    public ItemVipFreeSheetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers slots 0 to 5, where 5 is the highest slot, free_flag_tv.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemVipFreeSheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in parent order: 4 to bothHandsTv, 5 to freeFlagTv, 3 to rightHandsTv, 1 to
        // sheetIv and 0 to sheetRootLayout.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (RoundedImageView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clears the tags of the five tag-mapped views. freeFlagTv is found by id and keeps its
        // tag.
        this.bothHandsTv.setTag(null);
        // Must be assigned after super returns, because the field belongs to this subclass.
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        this.rightHandsTv.setTag(null);
        this.sheetIv.setTag(null);
        this.sheetRootLayout.setTag(null);
        setRootTag(root);
        // Flags 0x2 so the first pass writes all four views, even with no item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits, since 0x2 alone forces the full update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Still true right after construction, because invalidateAll leaves 0x2 set until the
            // first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 69 is the binding variable id of the item
        if (69 == variableId) {
            // Any other type for the item throws ClassCastException.
            setItem((VipProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable VipProductItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // OR-ing preserves 0x2 when it is pending; 0x2 becomes 0x3 and the pass is the same.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock keeps a concurrent setItem from
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.VipProductItem item = mItem;
        String bothHandStr = null;
        String title = null;
        String rightHandStr = null;
        String cover = null;

        // Any set bit in 0x3 reads all four values. A null item leaves them all null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Item.bothHandStr, Item.title, Item.rightHandStr, Item.cover
            if (item != null) {
                bothHandStr = item.getBothHandStr();
                title = item.getTitle();
                rightHandStr = item.getRightHandStr();
                cover = item.getCover();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null text clears the labels when the item is null.
            TextViewBindingAdapter.setText(this.bothHandsTv, bothHandStr);
            TextViewBindingAdapter.setText(this.titleTv, title);
            TextViewBindingAdapter.setText(this.rightHandsTv, rightHandStr);
            // Receives the cover string, which may be null, after the text views have been
            // updated.
            BindingAdaptersKt.loadImage(this.sheetIv, cover);
        }
    }
}
