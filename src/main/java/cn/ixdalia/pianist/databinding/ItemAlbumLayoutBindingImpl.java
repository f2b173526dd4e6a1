/*
 * Binds a SheetItem to a one-row layout. The sheet's title becomes the text of albumTv, and its
 * uri goes to a navigation click binding on the same view. setSheet stores the sheet, sets dirty
 * bit 0x1 and asks for a rebind. executeBindings later takes and clears the bits under the lock,
 * reads both values and applies them together.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ClickBindingAdaptersKt;

public class ItemAlbumLayoutBindingImpl extends ItemAlbumLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemAlbumLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the bindings array for the two views the second constructor reads: the root
        // at index 0 and albumTv at index 1. There are no included layouts or id-mapped views, so
        // both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemAlbumLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.albumTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. This call replaces that
        // with 0x2, so the first pass always writes albumTv even if no sheet is ever set.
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
        // Only id 53 is accepted, the same id setSheet reports through notifyPropertyChanged. Any
        // other id changes nothing and returns false.
        if (53 == variableId) {
            setSheet((cn.ixdalia.pianist.pojo.SheetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheet(@Nullable cn.ixdalia.pianist.pojo.SheetItem Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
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
        cn.ixdalia.pianist.pojo.SheetItem sheet = mSheet;
        java.lang.String sheetTitle = null;
        java.lang.String sheetUri = null;

        // Mask 0x3 covers a new sheet (0x1) and full invalidation (0x2). Example: after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2. With a null sheet, albumTv therefore
        // gets null text and a null uri.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sheet != null) {
                    // read sheet.title
                    sheetTitle = sheet.getTitle();
                    // read sheet.uri
                    sheetUri = sheet.getUri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.albumTv, sheetTitle);
            ClickBindingAdaptersKt.bindNavigation(this.albumTv, sheetUri);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sheet
        flag 1 (0x2L): null
    flag mapping end*/
}
