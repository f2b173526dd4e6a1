/*
 * Concrete track list binding: it maps view ids to slots, casts the filled slots into the parent's
 * fields, and tracks pending rebinds with a dirty-flag word guarded by this object's monitor. The
 * constructor marks the binding dirty and requests a rebind. executeBindings only clears the
 * flags, and setSheetVm or setVariable store the view model.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityTrackListBindingImpl extends ActivityTrackListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the seven ids take slots 1 to 7 and mapBindings is asked for 8
        // slots.
        sViewsWithIds.put(R.id.track_page_ll, 1);
        sViewsWithIds.put(R.id.track_tab, 2);
        sViewsWithIds.put(R.id.track_page, 3);
        sViewsWithIds.put(R.id.title_rl, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.search_iv, 7);
    }

    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityTrackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityTrackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the table's slot: track_page_ll is slot 1 and becomes trackPageLl, and
        // back_iv is slot 5 and becomes backIv. Editing only one side swaps views or fails the
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (cn.ixdalia.pianist.widget.SlidingTabLayout) bindings[2]
            );
        // Root RelativeLayout from slot 0, reached only through the array because it has no table
        // entry.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after leaving the monitor, so the rebind request never holds the lock.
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
        // binding id of the sheet view model variable
        if (54 == variableId) {
            setSheetVm((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            // Any other id yields false, telling the caller the variable is unknown here.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetVm(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVm) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mSheetVm = SheetVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags ends the pending state; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
