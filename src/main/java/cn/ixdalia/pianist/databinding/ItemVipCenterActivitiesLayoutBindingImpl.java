/*
 * Completes the VIP activities item binding: it locates five views, keeps the root and an unnamed
 * subtitle text view itself, and copies four strings from the product onto text views.
 * mDirtyFlags, changed only under synchronized(this), collects requests from invalidateAll and
 * setProduct, each followed by requestRebind. executeBindings takes and clears the flags in one
 * step; when either bit is set, it writes action, subTitle, priceTitle and title.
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

import cn.ixdalia.pianist.pojo.VipProductItem;

public class ItemVipCenterActivitiesLayoutBindingImpl extends ItemVipCenterActivitiesLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds is null because every one of the five slots is a view this binding writes
        // or holds.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final TextView mboundView2;

    // bit 0: product changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public ItemVipCenterActivitiesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemVipCenterActivitiesLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes buyText, slot 3 priceTitleText and slot 1 titleText; slot 2 is kept here
        // as mboundView2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.buyText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.priceTitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, so the first pass writes all four texts, null ones
        // included, even with no product set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 69 is the id setProduct also passes to notifyPropertyChanged; any other id returns
        // false.
        if (69 == variableId) {
            setProduct((VipProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable VipProductItem VipProduct) {
        this.mProduct = VipProduct;
        synchronized(this) {
            // ORing keeps a pending full rebind: the flags go from 0x2 to 0x3, not to 0x1.
            mDirtyFlags |= 0x1L;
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
        // Taking and zeroing the flags together lets a setProduct made during this pass set a new
        // bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.VipProductItem product = mProduct;
        java.lang.String productAction = null;
        java.lang.String productSubTitle = null;
        java.lang.String productPriceTitle = null;
        java.lang.String productTitle = null;

        // Either bit triggers the reads; with a null product all four strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (product != null) {
                    // read product.action
                    productAction = product.getAction();
                    // read product.subTitle
                    productSubTitle = product.getSubTitle();
                    // read product.priceTitle
                    productPriceTitle = product.getPriceTitle();
                    // read product.title
                    productTitle = product.getTitle();
                }
        }
        // Same test as above, so each pass that read the product writes all four texts, for
        // example title onto titleText and action onto buyText.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyText, productAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTitleText, productPriceTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, productTitle);
        }
    }
}
