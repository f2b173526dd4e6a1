/*
 * Implements the hot-sheet item binding by keeping a dirty-flag bitmask and writing SheetItem's
 * star text, title and cover into the views whenever the library runs executeBindings.
 * Construction maps the layout into a five-slot view array, clears the views' tags, sets the root
 * tag and marks everything dirty, so the first pass runs even before an item is set. setSheetItem,
 * and setVariable with id 53, set bit 0x1 and request a rebind, while invalidateAll sets bit 0x2.
 * All flag reads and writes happen under the binding's own lock.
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

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemSheetHotLayoutBindingImpl extends ItemSheetHotLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers iv_rl so that mapBindings places it in slot 4, which the constructor passes on
        // as imageContainer.
        sViewsWithIds.put(R.id.iv_rl, 4);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    @NonNull
    public final TextView mboundView3;

    public ItemSheetHotLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array to slots 0 through 4, which the next constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemSheetHotLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each captured view has its mapping tag cleared once it is held in a field.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.sheetTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so a pending sheetItem bit is dropped.
                // Still, 0x2 alone passes the 0x3 check in executeBindings, so everything rebinds.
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
        // 53 is the same id that setSheetItem announces through notifyPropertyChanged; any other
        // id leaves the binding untouched and returns false.
        if (53 == variableId) {
            setSheetItem((cn.ixdalia.pianist.pojo.SheetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetItem(@Nullable cn.ixdalia.pianist.pojo.SheetItem SheetItem) {
        this.mSheetItem = SheetItem;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit; for example, flags of 0x2 become 0x3, and
            // either bit triggers a full rebind.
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
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets a fresh bit and its own rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String SheetItemStarStr = null;
        java.lang.String SheetItemTitle = null;
        cn.ixdalia.pianist.pojo.SheetItem sheetItem = mSheetItem;
        java.lang.String SheetItemCover = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, all three values stay null, so a pass right after construction writes
            // null texts and a null cover.
            if (sheetItem != null) {
                SheetItemStarStr = sheetItem.getStarStr();
                SheetItemTitle = sheetItem.getTitle();
                SheetItemCover = sheetItem.getCover();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The star text goes to mboundView3, a view held only by this class and not exposed
            // through the base binding's fields.
            BindingAdaptersKt.loadCornersImage(this.image, SheetItemCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, SheetItemStarStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetTitle, SheetItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sheetItem
    flag mapping end*/
}
