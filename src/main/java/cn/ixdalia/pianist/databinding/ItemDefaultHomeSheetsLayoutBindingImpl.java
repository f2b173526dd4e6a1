/*
 * Keeps a cover image and two text views in step with one RecommendSheetsItem. setSheetsItem
 * stores the item and sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and both request a
 * rebind. executeBindings takes and zeroes the flags under the lock and, if either bit is set,
 * passes the cover string to loadCornersImage and the star string and title to the text views.
 * Five view slots are mapped, one of them by resource id.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDefaultHomeSheetsLayoutBindingImpl extends ItemDefaultHomeSheetsLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id iv_rl is found by id and put in slot 4, which the constructor passes on
        // as itemLayout; the other slots come from the layout's binding tags.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_rl, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemDefaultHomeSheetsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, exactly the ones the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemDefaultHomeSheetsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on views found by tag; itemLayout, found by id in slot 4, is not
        // touched here.
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.sheetTitle.setTag(null);
        setRootTag(root);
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
        // Only id 47 is taken; any other id returns false and changes nothing.
        if (47 == variableId) {
            setSheetsItem((cn.ixdalia.pianist.pojo.RecommendSheetsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetsItem(@Nullable cn.ixdalia.pianist.pojo.RecommendSheetsItem SheetsItem) {
        this.mSheetsItem = SheetsItem;
        synchronized(this) {
            // ORed so a pending 0x2 from invalidateAll is not lost: 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        java.lang.String sheetsItemStarStr = null;
        // Read once into a local so one pass uses a single item even if the field is reassigned
        // meanwhile.
        cn.ixdalia.pianist.pojo.RecommendSheetsItem sheetsItem = mSheetsItem;
        java.lang.String sheetsItemCover = null;
        java.lang.String sheetsItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null, and they are still written below.
                if (sheetsItem != null) {
                    // read sheetsItem.starStr
                    sheetsItemStarStr = sheetsItem.getStarStr();
                    // read sheetsItem.title
                    sheetsItemTitle = sheetsItem.getTitle();
                    // read sheetsItem.cover
                    sheetsItemCover = sheetsItem.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover string goes to the project's loadCornersImage adapter, and is null
            // whenever the item is null.
            app.binding.BindingAdaptersKt.loadCornersImage(this.coverImage, sheetsItemCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, sheetsItemStarStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetTitle, sheetsItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sheetsItem
        flag 1 (0x2L): null
    flag mapping end*/
}
