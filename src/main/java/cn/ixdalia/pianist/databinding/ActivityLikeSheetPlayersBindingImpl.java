/*
 * Fills ActivityLikeSheetPlayersBinding from a 6-slot array that mapBindings builds from the id
 * table, with slot 0 being the root RelativeLayout kept as mboundView0. The constructor casts
 * slots 1 to 5 into the base constructor, tags the root and schedules a rebind. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock. Because the
 * model is never read, executeBindings only clears the flags.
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

public class ActivityLikeSheetPlayersBindingImpl extends ActivityLikeSheetPlayersBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Slots 1 to 5; slot 0 has no entry and is found by its tag. For example R.id.tabLayout maps
     * to 4, and the constructor casts bindings[4] to SlidingTabLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(2131363970, 2);
        sViewsWithIds.put(2131361962, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.img_right, 5);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from construction.
     */
    public long mDirtyFlags = -1;

    public ActivityLikeSheetPlayersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityLikeSheetPlayersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order (backIv, imgRight, tabLayout, titleRl, viewPager),
        // so the slots are read as 3, 5, 4, 2, 1.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (cn.ixdalia.pianist.widget.SlidingTabLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then attaches this binding
        // to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last, so the scheduled rebind sees all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier value; 0x2 and 0 are the only values assigned after
            // construction.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 54 routes to setSheetViewModel and returns true; other ids return false.
        if (54 == variableId) {
            setSheetViewModel((SheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable SheetViewModel SheetViewModel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so every id reaches default.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets to 0, after which hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
