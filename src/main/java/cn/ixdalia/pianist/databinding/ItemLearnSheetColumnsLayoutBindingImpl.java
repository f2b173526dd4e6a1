/*
 * Binds a nullable Column onto a three-view item: a LinearLayout root, an ImageView and a
 * TextView, taken by index from the array that mapBindings fills. setColumn stores the object and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. On a later pass, executeBindings copies and
 * clears the flags under the object lock, then sends the column's icon string to loadImage and its
 * text to setText. The constructor ends with invalidateAll, so the first pass runs even if no
 * Column is ever set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdaptersKt;

public class ItemLearnSheetColumnsLayoutBindingImpl extends ItemLearnSheetColumnsLayoutBinding  {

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

    public ItemLearnSheetColumnsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three slots, which the next constructor reads as indexes 0, 1 and
        // 2. If a slot came back null, the setTag call on it would throw NullPointerException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemLearnSheetColumnsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, which is why onFieldChange below has nothing to react
        // to.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured into its final field.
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
                // Assigns rather than ORs, so the all-ones start value becomes 0x2 and any pending
                // 0x1 is dropped. Either bit alone still leads to the same full rebind.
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
        // Accepts only variable id 7 and returns false for any other id without changing state. A
        // non-Column value passed with id 7 throws ClassCastException at the cast.
        if (7 == variableId) {
            setColumn((cn.ixdalia.pianist.pojo.Column) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColumn(@Nullable cn.ixdalia.pianist.pojo.Column Column) {
        this.mColumn = Column;
        synchronized(this) {
            // Written under the lock because executeBindings reads and zeroes the same field
            // inside a lock on this object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Taking a snapshot and clearing it in one locked step means a setColumn that arrives
            // during this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String columnIcon = null;
        java.lang.String columnText = null;
        cn.ixdalia.pianist.pojo.Column column = mColumn;

        // Mask 0x3 covers both bits. For example, flags 0x2 right after construction with no
        // column set leave both strings null, and both views are then bound to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (column != null) {
                    // read column.icon
                    columnIcon = column.getIcon();
                    // read column.text
                    columnText = column.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are refreshed together; no bit selects only one of them.
            BindingAdaptersKt.loadImage(this.iconIv, columnIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, columnText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): column
        flag 1 (0x2L): null
    flag mapping end*/
}
