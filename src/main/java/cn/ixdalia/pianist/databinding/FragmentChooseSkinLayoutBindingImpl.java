/*
 * Implements the skin layout binding. A static table maps fourteen view ids to slots in a 15-entry
 * array, mapBindings fills that array from the inflated tree, and the constructor casts each slot
 * into the matching parent field. A dirty-flag long, guarded by synchronizing on this, records
 * pending work: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * writing to any view. setVariable routes one variable id to setUserViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class FragmentChooseSkinLayoutBindingImpl extends FragmentChooseSkinLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array, with slot 0 left
        // for the root. For example, R.id.bg_iv lands in slot 4 and becomes bgImage in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_ll, 1);
        sViewsWithIds.put(R.id.blur_sw, 2);
        sViewsWithIds.put(R.id.blur_rl, 3);
        sViewsWithIds.put(R.id.bg_iv, 4);
        sViewsWithIds.put(R.id.skin_lock_iv, 5);
        sViewsWithIds.put(R.id.layout_upload, 6);
        sViewsWithIds.put(R.id.skin_upload_iv, 7);
        sViewsWithIds.put(R.id.upload_tv, 8);
        sViewsWithIds.put(R.id.skin_checked_iv, 9);
        sViewsWithIds.put(R.id.image_tip_tv, 10);
        sViewsWithIds.put(R.id.vip_tip_tv, 11);
        sViewsWithIds.put(R.id.warning_iv, 12);
        sViewsWithIds.put(R.id.vip_skin_tip_tv, 13);
        sViewsWithIds.put(R.id.bg_rv, 14);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public FragmentChooseSkinLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root at index 0 plus the fourteen ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentChooseSkinLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // must match the table above. For example, bgRecyclerView comes from slot 14 because
        // R.id.bg_rv was mapped to 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping is done, then setRootTag tags the root so this
        // binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit. Any nonzero value makes hasPendingBindings return true
                // until executeBindings resets it.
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
        // 54 is the only id this binding accepts. Any other id returns false so the caller knows
        // nothing was stored.
        if (54 == variableId) {
            setUserViewModel((cn.ixdalia.pianist.model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable cn.ixdalia.pianist.model.UserViewModel UserViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mUserViewModel = UserViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero ends the pending state; no view is updated in this method.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
