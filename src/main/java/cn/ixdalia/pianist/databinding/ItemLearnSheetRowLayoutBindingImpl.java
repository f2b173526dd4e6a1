/*
 * Binds a nullable TimeLineRow onto a LinearLayout holding an ImageView and a TextView, found
 * through mapBindings by index. setRow records the row and raises bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings consumes both bits at once under the object lock and writes the row's
 * icon and text into the two views. Because the constructor calls invalidateAll, the views are
 * written once even before any row arrives.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdaptersKt;

public class ItemLearnSheetRowLayoutBindingImpl extends ItemLearnSheetRowLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconIv;
    @NonNull
    public final android.widget.TextView titleTv;

    public ItemLearnSheetRowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root layout, and indexes 1 and 2 are the icon and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemLearnSheetRowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been stored in its field.
        this.rootLayout.setTag(null);
        this.iconIv = (android.widget.ImageView) bindings[1];
        this.iconIv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the start value of all ones with the single invalidate bit; a pending
                // 0x1 is folded into this and is not kept.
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
        // Only variable id 51 is handled. Other ids return false, and a value that is not a
        // TimeLineRow throws ClassCastException.
        if (51 == variableId) {
            setRow((cn.ixdalia.pianist.pojo.TimeLineRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRow(@Nullable cn.ixdalia.pianist.pojo.TimeLineRow Row) {
        this.mRow = Row;
        synchronized(this) {
            // Locked because executeBindings swaps this field to zero inside a lock on this
            // object.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind request, and the views are written later by
        // executeBindings.
        notifyPropertyChanged(51);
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
            // Reading and zeroing together means a setRow that arrives mid-pass is not lost: it
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rowIcon = null;
        java.lang.String rowText = null;
        cn.ixdalia.pianist.pojo.TimeLineRow row = mRow;

        // Runs when either bit is set. A null row leaves rowIcon and rowText null, and both views
        // are then bound to null rather than skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (row != null) {
                    // read row.icon
                    rowIcon = row.getIcon();
                    // read row.text
                    rowText = row.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon string goes through loadImage and the text through setText in the same
            // pass.
            BindingAdaptersKt.loadImage(this.iconIv, rowIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, rowText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): row
        flag 1 (0x2L): null
    flag mapping end*/
}
