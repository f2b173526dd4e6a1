/*
 * Resolves seven views of the liking layout into ActivityLikingSheetPlayersBinding and tracks
 * pending work in mDirtyFlags. mapBindings fills slots by the id table, with slot 0 being the root
 * kept as mboundView0. The constructor casts slots 1 to 6 into the base constructor in field
 * order, then tags the root and schedules a rebind. A SheetViewModel passed through setVariable is
 * only stored, and executeBindings just clears the flags.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivityLikingSheetPlayersBindingImpl extends ActivityLikingSheetPlayersBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Slots 1 to 6; for example R.id.liking_rv maps to 3, and the constructor casts bindings[3] to
     * RecyclerView. Slot 0 is located through its tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(R.id.liking_sr, 2);
        sViewsWithIds.put(R.id.liking_rv, 3);
        sViewsWithIds.put(2131363970, 4);
        sViewsWithIds.put(2131361962, 5);
        sViewsWithIds.put(2131363977, 6);
    }

    /**
     * Every bit set at first, so the binding is pending before invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1;

    public ActivityLikingSheetPlayersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one past the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityLikingSheetPlayersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order gives slot order 5, 1, 3, 2, 4, 6; a slot renumbered in the table must be
        // renumbered here too.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root tag mapBindings used; setRootTag then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags under the lock shared with hasPendingBindings and
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, after construction the flags are 0x2, so this returns true; after
            // executeBindings they are 0, so it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 54 is handled; other ids return false and leave the model unchanged.
        if (54 == variableId) {
            setSheetViewModel((SheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable SheetViewModel SheetViewModel) {
        // Stores the reference; no dirty bit is set, so the views are not updated from it.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this returns false for any id.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The only work a rebind does here is resetting the flags.
            mDirtyFlags = 0;
        }
    }
}
