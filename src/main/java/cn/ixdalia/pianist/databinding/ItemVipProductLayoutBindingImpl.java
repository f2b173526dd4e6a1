/*
 * Keeps the text views of a VIP product row in step with a VipProductItem. setItem or setVariable
 * stores the item, sets dirty flag 0x1 and requests a rebind. executeBindings later takes and
 * clears the flags under the object's lock. If either flag is set, it copies the item's title,
 * promotion title, price title and price subtitle into their views, or null for all four when no
 * item is set. The constructor ends with invalidateAll, so a first pass is requested even before
 * any item is set.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemVipProductLayoutBindingImpl extends ItemVipProductLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only buy_tv is looked up by id, into slot 5 of the six-slot array; the other slots are
        // filled by mapBindings without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buy_tv, 5);
    }

    public ItemVipProductLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root into an array of 6 views, indexed by the slot
        // numbers the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemVipProductLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must line up with the parent constructor's parameter order, because a
        // wrong index between two TextView slots would still cast. The 0 is the count of
        // observable local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that were used to locate these five views; buy_tv, found by id, is left
        // as is.
        this.priceSubTitleTv.setTag(null);
        this.priceTitleTv.setTag(null);
        this.promotionTitleTv.setTag(null);
        this.titleTv.setTag(null);
        this.vipProductCardLl.setTag(null);
        // Attaches this binding to the root view so the static bind lookups can find it.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x2 and requests the first pass, so the texts
        // are written even if setItem is never called; they then get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending item bit is dropped. 0x2 alone still
                // passes the 0x3 test in executeBindings, so every text is refreshed anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no observable fields or included layouts, pending work means exactly a nonzero
            // dirty mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted, and it is the same one setItem reports through
        // notifyPropertyChanged. A value of another type fails the cast. Any other id leaves the
        // binding untouched and returns false.
        if (69 == variableId) {
            setItem((cn.ixdalia.pianist.pojo.VipProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.ixdalia.pianist.pojo.VipProductItem Item) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mItem = Item;
        synchronized(this) {
            // Sets flag 0 (0x1). For example, after a finished pass mDirtyFlags goes from 0 to
            // 0x1, which the next executeBindings sees through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the property id before the rebind is requested.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setItem arriving after this point sets a fresh
            // bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.VipProductItem item = mItem;
        java.lang.String itemPriceSubTitle = null;
        java.lang.String itemPriceTitle = null;
        java.lang.String itemTitle = null;
        java.lang.String itemPromotionTitle = null;

        // One 0x3 mask covers both flags because every text depends only on item; a null item
        // leaves all four strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.priceSubTitle
                    itemPriceSubTitle = item.getPriceSubTitle();
                    // read item.priceTitle
                    itemPriceTitle = item.getPriceTitle();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.promotionTitle
                    itemPromotionTitle = item.getPromotionTitle();
                }
        }
        // For example, dirtyFlags 0x1 & 0x3 = 0x1, so all four texts are rewritten together even
        // if only one of the item's values changed.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceSubTitleTv, itemPriceSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTitleTv, itemPriceTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTitleTv, itemPromotionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, itemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    */
}
