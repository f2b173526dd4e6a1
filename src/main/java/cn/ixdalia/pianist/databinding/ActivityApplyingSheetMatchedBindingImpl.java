/*
 * Concrete binding for activity_applying_sheet_matched. It maps the layout's eighteen id-bearing
 * views into a 19-slot array, hands them to the parent constructor, and tracks pending work in
 * mDirtyFlags. The view model is stored, but executeBindings touches no view and only clears the
 * flags.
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

public class ActivityApplyingSheetMatchedBindingImpl extends ActivityApplyingSheetMatchedBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_rl, 1);
        sViewsWithIds.put(R.id.search_iv, 2);
        sViewsWithIds.put(R.id.search_tv, 3);
        sViewsWithIds.put(R.id.search_clear_iv, 4);
        sViewsWithIds.put(R.id.cancel_tv, 5);
        sViewsWithIds.put(R.id.title_shadow, 6);
        sViewsWithIds.put(R.id.sv, 7);
        sViewsWithIds.put(R.id.default_ll, 8);
        sViewsWithIds.put(R.id.no_results_ll, 9);
        sViewsWithIds.put(R.id.remark_tv, 10);
        sViewsWithIds.put(R.id.no_results_action_tv, 11);
        sViewsWithIds.put(R.id.search_results_ll, 12);
        sViewsWithIds.put(R.id.vote_title_tv, 13);
        sViewsWithIds.put(R.id.voting_sheets_rv, 14);
        sViewsWithIds.put(R.id.sheet_title_tv, 15);
        sViewsWithIds.put(R.id.sheets_rv, 16);
        sViewsWithIds.put(R.id.bottom_bar, 17);
        sViewsWithIds.put(R.id.apply_new_sheet_tv, 18);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityApplyingSheetMatchedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the tree under root for every id listed in sViewsWithIds. sIncludes
        // is null because no included layouts are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityApplyingSheetMatchedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // applyNewSheetTv comes from slot 18, bottomBar from 17 and cancelTv from 5, matching
        // apply_new_sheet_tv, bottom_bar and cancel_tv in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on the root, so a
        // later bind on the root returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x2. hasPendingBindings
                // only tests for non-zero.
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
        // 54 is the generated id of the sheet view model variable
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            // Any other variable id is ignored, and false tells the caller it was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
        // Stores the reference only, and null is allowed. No dirty bit is set and no rebind is
        // scheduled.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing in the layout reads the view model, so a rebind only resets the flags to
            // zero.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set. The constructor's closing invalidateAll changes it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
