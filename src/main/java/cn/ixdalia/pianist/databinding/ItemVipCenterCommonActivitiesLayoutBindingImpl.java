/*
 * Fills the original-price and price-subtitle views of the common activities item from its
 * VipProductItem. setItem and invalidateAll set bits in dirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, reads the two strings and
 * pushes them to the views. The other five text views are looked up and exposed but never written
 * here. The constructor maps the views, clears the tags, tags the root and then calls
 * invalidateAll, so the first pass runs even when no item has been set.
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

public class ItemVipCenterCommonActivitiesLayoutBindingImpl extends ItemVipCenterCommonActivitiesLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots of the bindings array. Slots 0 to 2 (the root and the two bound
        // price views) are not listed, so mapBindings fills them from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_title_tv, 3);
        sViewsWithIds.put(R.id.promotion_title_tv, 4);
        sViewsWithIds.put(R.id.product_sub_title_tv, 5);
        sViewsWithIds.put(R.id.price_title_tv, 6);
        sViewsWithIds.put(R.id.buy_tv, 7);
    }

    /**
     * Slot 0 of the bindings array, the layout's root. It is kept so that its tag can be cleared.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    // dirty bits: 0x1 item changed, 0x2 invalidate all
    public long dirtyFlags = -1;

    public ItemVipCenterCommonActivitiesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 gives slots 0 to 7, which covers the highest slot, 7 for buy_tv.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemVipCenterCommonActivitiesLayoutBindingImpl(DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // Passes 0 observed local fields, which matches onFieldChange always returning false.
        // Arguments follow the parent constructor's order, so slot 7 becomes buyTv, slot 1
        // priceOriginTitleTv and slot 3 productTitleTv.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the views this binding maps by tag (the root and the two price views) have their
        // tags cleared.
        this.rootLayout.setTag(null);
        this.priceOriginTitleTv.setTag(null);
        this.priceSubTitleTv.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2, so the first executeBindings passes the 0x3 mask even while the
        // item is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing because 0x2 alone already forces the full pass, so a
            // pending 0x1 would add nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Holds -1 before the constructor, then 0x2. It becomes 0 only after executeBindings
            // has copied the bits out.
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
            // A variable of the wrong type throws ClassCastException here instead of returning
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
            // The OR keeps any pending 0x2. For example, flags of 0x2 become 0x3, and either bit
            // triggers the same full update.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of the @Bindable item property before the views are refreshed.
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
            // The copy and clear happen under the lock, so a concurrent setItem sets bits for the
            // next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.VipProductItem item = mItem;
        String priceSubTitle = null;
        String priceOriginTitle = null;

        // Each nonzero combination leads to the same reads. With a null item both strings stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Item.priceSubTitle, Item.priceOriginTitle
            if (item != null) {
                priceSubTitle = item.getPriceSubTitle();
                priceOriginTitle = item.getPriceOriginTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null strings clear the text, so setting a null item blanks both prices.
            TextViewBindingAdapter.setText(this.priceOriginTitleTv, priceOriginTitle);
            TextViewBindingAdapter.setText(this.priceSubTitleTv, priceSubTitle);
        }
    }
}
