/*
 * Connects an already inflated view tree to its binding parent. A static table maps layout view
 * ids to array slots, the constructor collects the views into those slots and hands them to the
 * parent, and a dirty-flag field records whether a rebind is pending. Setting the view model only
 * stores it. executeBindings only clears the flags, because no expressions copy values into the
 * views.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityTimeLineRhythmCreateMoreBindingImpl extends ActivityTimeLineRhythmCreateMoreBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 holds the root, so
        // the id slots run from 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363688, 2);
        sViewsWithIds.put(R.id.recycler_rhythm_create_more, 3);
        sViewsWithIds.put(2131363970, 4);
        sViewsWithIds.put(2131361962, 5);
        sViewsWithIds.put(2131363977, 6);
        sViewsWithIds.put(R.id.iv_sort, 7);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityTimeLineRhythmCreateMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers the root slot plus the seven id slots. No layouts are included, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityTimeLineRhythmCreateMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // R.id.recycler_rhythm_create_more maps to slot 3, so bindings[3] is passed as the
        // RecyclerView. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the data-binding marker tag on the root. setRootTag then stores this binding on
        // the root view, so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps writes and reads of the 64-bit flag word consistent across
                // threads. Any nonzero value makes hasPendingBindings report true until
                // executeBindings resets it to 0.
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
        // binding variable id of the SheetViewModel
        if (54 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // under this id. Any other id returns false, so callers can tell that the layout does
            // not declare that variable.
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        // Only stores the reference. It neither changes mDirtyFlags nor requests a rebind.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered (the local field count passed
        // to the parent is 0).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
