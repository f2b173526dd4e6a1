/*
 * Concrete binding for activity_edit_sheet_finger. sViewsWithIds assigns each of 24 view ids a
 * slot number. mapBindings walks the inflated tree and fills a 25-slot array, with slot 0 as the
 * root, and the second constructor passes those slots to the parent's typed fields. mDirtyFlags
 * tracks pending work: invalidateAll sets it and schedules a rebind, and executeBindings clears it
 * without writing anything to the views. setVariable routes one variable id to setSheetViewModel,
 * which only stores the model.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityEditSheetFingerBindingImpl extends ActivityEditSheetFingerBinding  {

    /**
     * Null: no included layouts are mapped into slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the second constructor; for example, edit_pb
        // maps to 7, and bindings[7] is what is passed as the ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.state_bar, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_bar_rl, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.close_tv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.countdown_tip_iv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.progress_rl, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.edit_progress_ll, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.edit_pb, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.edit_progress_tv, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.edit_save_tv, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.start_edit_tv, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.listen_state_iv, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.setting_iv, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ble_state_iv, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.empty_view, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.edit_player_view, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.finger_left, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_sheet_iv, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.start_state_iv, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.finger_right, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.connect_device_tv, 20);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sequence_zoom_ll, 21);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.narrow_iv, 22);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.proportion_tv, 23);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.enlarge_iv, 24);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityEditSheetFingerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: the root plus the 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityEditSheetFingerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (cn.ixdalia.pianist.widget.BleImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (cn.ixdalia.pianist.pp.player.FingerEditPlayerView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (cn.ixdalia.pianist.widget.FingerEditView) bindings[16]
            , (cn.ixdalia.pianist.widget.FingerEditView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at 0xffffffffffffffff; assignment rather than OR replaces that
                // with 0x2, so hasPendingBindings reports true until executeBindings sets the
                // field to 0.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers hold.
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
        // 54 is the binding id of the sheet view model variable
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            // false tells the caller the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
