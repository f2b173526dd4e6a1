/*
 * Links the sheet album filter list layout to typed view fields. A static table maps seven view
 * ids to slots 1 to 7 of the array that mapBindings fills, and slot 0 holds the root
 * RelativeLayout. The constructor casts each slot into the superclass field it belongs to. A
 * 64-bit dirty mask guarded by the instance lock tracks pending work. invalidateAll sets the mask
 * and schedules a rebind, and executeBindings only clears it, because no view reads the stored
 * SheetViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivitySheetAlbumFilterListBindingImpl extends ActivitySheetAlbumFilterListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // The slot numbers here must match the indices the constructor reads. Eight slots (seven
        // ids plus the root) go to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.track_page_ll, 1);
        sViewsWithIds.put(R.id.track_tab, 2);
        sViewsWithIds.put(R.id.track_page, 3);
        sViewsWithIds.put(R.id.title_rl, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.search_iv, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivitySheetAlbumFilterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySheetAlbumFilterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, back_iv from slot 5 comes
        // first and search_iv from slot 7 second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (cn.ixdalia.pianist.widget.SlidingTabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag on the root that mapBindings relied on, and setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale. requestRebind then schedules executeBindings,
                // which simply resets the mask to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 54 is the only variable this binding takes. Other ids return false, and a value of
        // the wrong type at id 54 throws ClassCastException.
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
        // Stores the reference without marking anything dirty, so no rebind follows.
        this.mSheetVM = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so every change notice is ignored.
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
