/*
 * Binds the sheet stage layout: the constructor collects the root RelativeLayout and fourteen
 * views with ids into a fifteen-slot array and hands them to the base fields. A dirty-bit word
 * records invalidation. executeBindings just clears it because no view in the layout takes a value
 * from an expression. The SheetViewModel setter only stores the reference.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class FragmentSheetStageBindingImpl extends FragmentSheetStageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithId;
    static {
        // No included layouts; each id maps to one slot from 1 to 14.
        sIncludes = null;
        sViewsWithId = new android.util.SparseIntArray();
        sViewsWithId.put(R.id.state_bar, 1);
        sViewsWithId.put(R.id.title_bar_rl, 2);
        sViewsWithId.put(R.id.close_tv, 3);
        sViewsWithId.put(R.id.rhythm_edit_tv, 4);
        sViewsWithId.put(R.id.ble_state_iv, 5);
        sViewsWithId.put(R.id.setting_iv, 6);
        sViewsWithId.put(R.id.empty_view, 7);
        sViewsWithId.put(R.id.indicator_fl, 8);
        sViewsWithId.put(R.id.stage_indicator, 9);
        sViewsWithId.put(R.id.stage_viewpager, 10);
        sViewsWithId.put(R.id.total_tv, 11);
        sViewsWithId.put(R.id.notation_tip_ll, 12);
        sViewsWithId.put(R.id.notation_tip_tv, 13);
        sViewsWithId.put(R.id.notation_text_tv, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentSheetStageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: index 0 for the root and 1 to 14 for the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithId));
    }
    public FragmentSheetStageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.ixdalia.pianist.widget.BleImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (cn.ixdalia.pianist.widget.MagicIndicator) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // The root is kept in its own field since the base class declares none for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and then replaced by setRootTag, which links the view back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so hasPendingBindings reports true until the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the field's initial all-ones value with
                // just bit 0x2.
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
        // Any id other than the view model's makes this return false, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 54 is the BR id of the bound SheetViewModel variable
        if (54 == variableId) {
            setSheetViewModel((SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable SheetViewModel SheetVM) {
        // Only the reference changes; no rebind is scheduled.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the field count is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock; no view update follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
