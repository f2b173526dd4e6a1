/*
 * Concrete binding for the game-tab layout. The constructor maps the root and seven further views
 * into an 8-slot array, passes slots 1 to 7 to the base class, keeps the LinearLayout root and
 * requests a first bind. No binding expressions exist: setHomeViewModel only stores the reference
 * and executeBindings only clears the dirty flags, so the views are never updated through this
 * class.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class FragmentTabGameBindingImpl extends FragmentTabGameBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 7 are filled by ID; slot 0 is the root, giving the array size of 8 used in
        // the constructor.
        sViewsWithIds.put(R.id.status_height_bar, 1);
        sViewsWithIds.put(2131363970, 2);
        sViewsWithIds.put(R.id.ble_state_rl, 3);
        sViewsWithIds.put(R.id.ble_state_iv, 4);
        sViewsWithIds.put(2131362343, 5);
        sViewsWithIds.put(R.id.rl, 6);
        sViewsWithIds.put(R.id.game_rv, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentTabGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentTabGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.ixdalia.pianist.widget.BleImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (cn.ixdalia.pianist.widget.NestSwipeRefreshLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation; with no expressions it only keeps
                // hasPendingBindings true until executeBindings clears it.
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
        // 21 is the ID this class accepts for the home view model; any other ID returns false so
        // the caller knows the variable is not in this layout.
        if (21 == variableId) {
            setHomeViewModel((cn.ixdalia.pianist.model.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel HomeViewModel) {
        // No flag is set and no rebind requested, because no view reads the model.
        this.mHomeViewModel = HomeViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
