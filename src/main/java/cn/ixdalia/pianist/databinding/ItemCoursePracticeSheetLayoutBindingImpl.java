/*
 * Binds a PracticeSheetsItem to a row: its title goes into sheetNameTv, and its uri is passed with
 * sheetPlayIv to bindNavigation. Setters and invalidateAll raise bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock and, when either bit is set,
 * rereads both values and applies them.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.pojo.PracticeSheetsItem;

import app.binding.ClickBindingAdaptersKt;

public class ItemCoursePracticeSheetLayoutBindingImpl extends ItemCoursePracticeSheetLayoutBinding {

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
    public final android.widget.RelativeLayout rootLayout;

    public ItemCoursePracticeSheetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root layout at 0, sheetNameTv at 1 and sheetPlayIv at 2. All are
        // found by tag, so no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCoursePracticeSheetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sheetNameTv.setTag(null);
        this.sheetPlayIv.setTag(null);
        setRootTag(root);
        // Called last so the first pass applies the title and uri even when no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending item bit with 0x2, which alone still passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts with all bits set, so this reports pending work until the first pass
     * clears it.
     */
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
        // Only variable id 27 is handled; any other id yields false.
        if (27 == variableId) {
            setPracticeSheetsItem((PracticeSheetsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPracticeSheetsItem(@Nullable PracticeSheetsItem PracticeSheetsItem) {
        this.mPracticeSheetsItem = PracticeSheetsItem;
        synchronized(this) {
            // Example: with flags at 0 after a pass, this gives 0x1, and 0x1 & 0x3 is nonzero, so
            // the next pass rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            // Clearing inside the same lock lets a setter that runs during the updates below raise
            // a new bit for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String practiceSheetsItemTitle = null;
        cn.ixdalia.pianist.pojo.PracticeSheetsItem practiceSheetsItem = mPracticeSheetsItem;
        java.lang.String practiceSheetsItemUri = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves title and uri null. The text view then gets null text, and
                // bindNavigation is still called with null.
                if (practiceSheetsItem != null) {
                    // read practiceSheetsItem.title
                    practiceSheetsItemTitle = practiceSheetsItem.getTitle();
                    // read practiceSheetsItem.uri
                    practiceSheetsItemUri = practiceSheetsItem.getUri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetNameTv, practiceSheetsItemTitle);
            ClickBindingAdaptersKt.bindNavigation(this.sheetPlayIv, practiceSheetsItemUri);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): practiceSheetsItem
        flag 1 (0x2L): null
    flag mapping end*/
}
