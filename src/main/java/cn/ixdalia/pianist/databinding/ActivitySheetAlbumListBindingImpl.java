/*
 * Links the sheet album list layout to typed view fields. A static table gives seven view ids
 * slots 1 to 7 in the array from mapBindings, and the root RelativeLayout takes slot 0. The
 * constructor casts the slots into the superclass fields in that class's parameter order. A dirty
 * mask under the instance lock records pending work: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it. The stored SheetViewModel feeds no view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivitySheetAlbumListBindingImpl extends ActivitySheetAlbumListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // The id sf takes slot 2, and the constructor passes it into the swipeRefresh field. The
        // root plus seven ids make the 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.sf, 2);
        sViewsWithIds.put(R.id.one_row_rv, 3);
        sViewsWithIds.put(R.id.theme_rv, 4);
        sViewsWithIds.put(R.id.title_rl, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivitySheetAlbumListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySheetAlbumListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is back_iv (slot 6), empty view (1), one_row_rv (3), sf (2), theme_rv (4),
        // title_rl (5), title_tv (7).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root that mapBindings read, and setRootTag records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero mask makes hasPendingBindings return true until executeBindings runs
                // after requestRebind.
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
        // Only variable id 54 is handled; others return false. A value of another type at id 54
        // fails the cast.
        if (54 == variableId) {
            setSheetVM((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetVM(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mSheetVM = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores every field change; the local field count is 0, so nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
