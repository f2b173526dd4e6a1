/*
 * Concrete unlocked-catalog-row binding that maps seven views into fields, records changes in a
 * bit mask, and fills name, title and score from the CatalogItem. setCatalogItem sets bit 0x1 and
 * invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings takes and clears
 * the mask under the instance lock, reads subTitle, title and score from the item, turns the score
 * into a string and writes the three views. The duration, arrow and tag views are mapped but never
 * written here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemCatalogUnlockLayoutBindingImpl extends ItemCatalogUnlockLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4, 5 and 6 hold views with no binding expression, which mapBindings finds by id; name,
     * title and score are found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.catalog_duration_tv, 4);
        sViewsWithIds.put(R.id.arrow_iv, 5);
        sViewsWithIds.put(R.id.catalog_tag_tv, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemCatalogUnlockLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: 0 is the root LinearLayout, 1 title, 2 name, 3 score, and 4
        // to 6 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemCatalogUnlockLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on the three bound views and the root, after mapping has used
        // them, and setRootTag then links this binding to the root.
        this.nameTv.setTag(null);
        this.titleTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scoreTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the invalidation bit set, which the 0x3 test in executeBindings
                // still catches.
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
        // Only variable id 5 is accepted and any other id returns false; a value that is not a
        // CatalogItem fails at the cast.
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
            // ORing preserves a pending invalidation: 0x2 becomes 0x3, and both bits are cleared
            // in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 no observed field is registered, so field changes never trigger
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setCatalogItem during the pass set a new
            // bit and queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts at 0.0 so a null item still gives a defined score string.
        double catalogItemScore = 0.0;
        java.lang.String catalogItemSubTitle = null;
        java.lang.String catalogItemTitle = null;
        java.lang.String catalogItemScoreJavaLangStringCatalogItemScore = null;
        cn.ixdalia.pianist.pojo.CatalogItem catalogItem = mCatalogItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // Conversion to text happens outside this null check: a score of 4.5 shows "4.5",
                // and a null item shows "0.0" while name and title go blank.
                if (catalogItem != null) {
                    // read catalogItem.score
                    catalogItemScore = catalogItem.getScore();
                    // read catalogItem.subTitle
                    catalogItemSubTitle = catalogItem.getSubTitle();
                    // read catalogItem.title
                    catalogItemTitle = catalogItem.getTitle();
                }


                // read java.lang.String.valueOf(catalogItem.score)
                catalogItemScoreJavaLangStringCatalogItemScore = java.lang.String.valueOf(catalogItemScore);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name view shows the item's subTitle, not a separate name value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, catalogItemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, catalogItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, catalogItemScoreJavaLangStringCatalogItemScore);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): catalogItem
        flag 1 (0x2L): null
    flag mapping end*/
}
