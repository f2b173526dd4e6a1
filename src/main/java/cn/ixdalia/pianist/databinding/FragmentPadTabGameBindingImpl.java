/*
 * Concrete binding for the game-tab layout. A static table maps seven view ids to slots 1 to 7,
 * and mapBindings fills an eight-slot array from the root's view tree, with the root at slot 0.
 * The constructor then casts each slot into the superclass's fields. The view model arrives
 * through setVariable or setViewModel and is only stored. A lock-guarded dirty flag records
 * whether a rebind is pending, and executeBindings clears it without writing anything to the
 * views.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class FragmentPadTabGameBindingImpl extends FragmentPadTabGameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_height_bar, 1);
        sViewsWithIds.put(R.id.title_rl, 2);
        sViewsWithIds.put(R.id.ble_state_rl, 3);
        sViewsWithIds.put(R.id.ble_state_iv, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.rl, 6);
        sViewsWithIds.put(R.id.game_rv, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentPadTabGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentPadTabGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. For example,
        // bleStateIv comes from slot 4 because ble_state_iv is mapped to 4 in the static table.
        super(bindingComponent, root, 0
            , (cn.ixdalia.pianist.widget.BleImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (cn.ixdalia.pianist.widget.NestSwipeRefreshLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flag to 0.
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
        // An unknown id returns false, so the caller can tell that the variable was not taken.
        boolean variableSet = true;
        // 21 is the generated id of the view model variable
        if (21 == variableId) {
            setViewModel((cn.ixdalia.pianist.model.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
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
