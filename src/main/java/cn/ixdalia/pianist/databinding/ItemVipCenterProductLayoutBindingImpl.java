/*
 * Writes five strings from a VipProductItem (title, promotion, price, price subtitle and original
 * price) into the product card's text views. Changes arrive through setItem or invalidateAll,
 * which set bits in dirtyFlags under the lock and request a rebind. executeBindings atomically
 * takes and clears the bits, then reads all five getters and sets the text in one pass. buyTv is
 * the only text view left untouched.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.VipProductItem;

public class ItemVipCenterProductLayoutBindingImpl extends ItemVipCenterProductLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only buy_tv is mapped by id to slot 6. Slots 0 to 5 are the views mapBindings finds by
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buy_tv, 6);
    }

    // dirty bits: 0x1 item changed, 0x2 invalidate all
    public long dirtyFlags = -1;

    public ItemVipCenterProductLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 7 covers slots 0 to 6, where 6 is the highest slot, used by buy_tv.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemVipCenterProductLayoutBindingImpl(DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // Passes no observed fields. Slots map in parent order: 6 to buyTv, 3 to
        // priceOriginTitleTv, 4 to priceSubTitleTv, 2 to priceTitleTv, 5 to promotionTitleTv, 1 to
        // titleTv and 0 to the card.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the tags of the six tag-mapped views. buyTv is skipped because it was found by
        // id.
        this.priceOriginTitleTv.setTag(null);
        this.priceSubTitleTv.setTag(null);
        this.priceTitleTv.setTag(null);
        this.promotionTitleTv.setTag(null);
        this.titleTv.setTag(null);
        this.vipProductCardLl.setTag(null);
        setRootTag(root);
        // Forces a first pass with dirtyFlags at 0x2, so every view is written even before an item
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits, because 0x2 already covers an item change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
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
            // A non-VipProductItem value throws ClassCastException instead of being rejected with
            // false.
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
            // Setting the same item twice still marks it dirty; there is no equality check.
            dirtyFlags |= 0x1L;
        }
        // Fires the change notification for listeners of the @Bindable item.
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
            // Copying then zeroing under the lock ensures a setItem that arrives during this pass
            // triggers a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.VipProductItem item = mItem;
        String priceSubTitle = null;
        String priceTitle = null;
        String title = null;
        String priceOriginTitle = null;
        String promotionTitle = null;

        // 0x3 covers both the item bit and the invalidate bit, so for example flags of 0x1, 0x2 or
        // 0x3 all lead to the full read.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Item.priceSubTitle, Item.priceTitle, Item.title, Item.priceOriginTitle, Item.promotionTitle
            if (item != null) {
                // All five getters are read together, so a change to any single field needs a new
                // setItem or invalidateAll to show.
                priceSubTitle = item.getPriceSubTitle();
                priceTitle = item.getPriceTitle();
                title = item.getTitle();
                priceOriginTitle = item.getPriceOriginTitle();
                promotionTitle = item.getPromotionTitle();
            }
        }
        // The same mask as the read step, so the views are only written when the strings were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
            // Null values, such as from a null item, clear the text.
            TextViewBindingAdapter.setText(this.priceOriginTitleTv, priceOriginTitle);
            TextViewBindingAdapter.setText(this.priceSubTitleTv, priceSubTitle);
            TextViewBindingAdapter.setText(this.priceTitleTv, priceTitle);
            TextViewBindingAdapter.setText(this.promotionTitleTv, promotionTitle);
            TextViewBindingAdapter.setText(this.titleTv, title);
        }
    }
}
