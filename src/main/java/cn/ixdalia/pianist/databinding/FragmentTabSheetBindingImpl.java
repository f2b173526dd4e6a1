/*
 * Connects the inflated tab sheet layout to its binding. The static table gives each identified
 * view a slot index, the first constructor fills a slot array from the view tree, and the second
 * casts each slot into the parent's view fields. The dirty-flag field is the only mutable state:
 * the constructor and invalidateAll set it nonzero, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. The view model is only stored, so no view is
 * updated from it here.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class FragmentTabSheetBindingImpl extends FragmentTabSheetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // indexes run 1 to 16 and the array needs 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.new_sheet_rv, 3);
        sViewsWithIds.put(R.id.title_shadow, 4);
        sViewsWithIds.put(R.id.title_ll, 5);
        sViewsWithIds.put(R.id.status_height_bar, 6);
        sViewsWithIds.put(R.id.ble_state_rl, 7);
        sViewsWithIds.put(R.id.ble_state_iv, 8);
        sViewsWithIds.put(R.id.ai_rl, 9);
        sViewsWithIds.put(R.id.ai_iv, 10);
        sViewsWithIds.put(R.id.search_rl, 11);
        sViewsWithIds.put(R.id.search_iv, 12);
        sViewsWithIds.put(R.id.scan_iv, 13);
        sViewsWithIds.put(R.id.ll_vote_and_upload, 14);
        sViewsWithIds.put(R.id.vote_and_upload_iv, 15);
        sViewsWithIds.put(R.id.layout_ai_tip, 16);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentTabSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 passed to mapBindings must be one more than the largest slot index, 16, or the
        // layout_ai_tip slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentTabSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the first one is slot
        // 10, the ai_iv view; changing the table means updating both places.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (cn.ixdalia.pianist.widget.BleImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[15]
            );
        // The root is bound through slot 0; its tag is cleared and setRootTag ties the root to
        // this binding before invalidateAll requests the first rebind.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true; this overwrites the
                // all-ones start value of the field.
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
            // 21 is the binding variable id of the view model
            if (21 == variableId) {
                setViewModel((cn.ixdalia.pianist.model.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel HomeViewModel) {
        this.mViewModel = HomeViewModel;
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
