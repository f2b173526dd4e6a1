/*
 * Concrete locked-catalog-row binding that maps five views into fields, tracks changes in a bit
 * mask, and shows the item's title. setCatalogItem sets bit 0x1 and invalidateAll sets bit 0x2,
 * and each then requests a rebind. executeBindings takes and clears the mask under the instance
 * lock and writes titleTv when either bit was set. The name, duration and arrow views are found by
 * id and get no value from this binding.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemCatalogLockLayoutBindingImpl extends ItemCatalogLockLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three views to slots 2, 3 and 4; they have no binding expression, so mapBindings finds
     * them by id instead of by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.catalog_name_tv, 2);
        sViewsWithIds.put(R.id.catalog_duration_tv, 3);
        sViewsWithIds.put(R.id.arrow_iv, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemCatalogLockLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 is the root layout, 1 the title found by its binding tag, 2
        // to 4 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemCatalogLockLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor expects arrow, duration, name, title, so the slots are passed as
        // 4, 3, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the title and the root carry binding tags, so only their tags are cleared before
        // setRootTag links this binding to the root.
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the invalidation bit set, which the 0x3 test in executeBindings
                // still matches.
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
        // Accepts only variable id 5 and returns false for any other id; a value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        // 5: id of the catalog variable
        if (5 == variableId) {
            setCatalogItem((cn.ixdalia.pianist.pojo.CatalogItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCatalogItem(@Nullable cn.ixdalia.pianist.pojo.CatalogItem Catalog) {
        this.mCatalogItem = Catalog;
        synchronized(this) {
            // ORing keeps any pending invalidation, so 0x2 becomes 0x3 and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Built with a field count of 0, so no observed field exists and this always returns
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setCatalogItem made during the pass flags
            // a new change and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.CatalogItem catalogItem = mCatalogItem;
        java.lang.String catalogItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the title null, so the view's old text is cleared rather than
                // left behind.
                if (catalogItem != null) {
                    // read catalogItem.title
                    catalogItemTitle = catalogItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter leaves the view alone when the text matches what it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, catalogItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): catalogItem
        flag 1 (0x2L): null
    flag mapping end*/
}
