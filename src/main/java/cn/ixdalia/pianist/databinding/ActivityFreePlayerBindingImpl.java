/*
 * Concrete binding for activity_free_player. It locates 26 views through a static id-to-slot
 * table, passes them to the abstract parent in that parent's alphabetical parameter order, and
 * keeps pending work in one dirty-flag word. Nothing in this class reads the SheetViewModel, so a
 * rebind only clears the flags and changes no view. The constructor calls invalidateAll last,
 * after the views and root tag are in place.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityFreePlayerBindingImpl extends ActivityFreePlayerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 26 follow the order views were registered, not field names; slot 0 is kept
        // for the root, so the array needs 27 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skin_bg_iv, 1);
        sViewsWithIds.put(R.id.keyboard, 2);
        sViewsWithIds.put(R.id.sonic_rl, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.translation_drag_view, 5);
        sViewsWithIds.put(R.id.translation_left_iv, 6);
        sViewsWithIds.put(R.id.player_area, 7);
        sViewsWithIds.put(R.id.translation_right_iv, 8);
        sViewsWithIds.put(R.id.title_bar_rl, 9);
        sViewsWithIds.put(R.id.close_iv, 10);
        sViewsWithIds.put(R.id.metro_bg_iv, 11);
        sViewsWithIds.put(R.id.metro_iv, 12);
        sViewsWithIds.put(R.id.free_anim_setting_iv, 13);
        sViewsWithIds.put(R.id.tone_iv, 14);
        sViewsWithIds.put(R.id.skin_iv, 15);
        sViewsWithIds.put(R.id.setting_iv, 16);
        sViewsWithIds.put(R.id.ble_state_iv, 17);
        sViewsWithIds.put(R.id.tv_sing_p, 18);
        sViewsWithIds.put(R.id.grid_layout, 19);
        sViewsWithIds.put(R.id.tv_standard, 20);
        sViewsWithIds.put(R.id.tv_japan, 21);
        sViewsWithIds.put(R.id.tv_arabic, 22);
        sViewsWithIds.put(R.id.tv_india, 23);
        sViewsWithIds.put(R.id.tv_east_europe, 24);
        sViewsWithIds.put(R.id.tv_spanish, 25);
        sViewsWithIds.put(R.id.img_modal, 26);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityFreePlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 27-element array: the root at 0
        // and each listed view at its table slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityFreePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Each index must agree with the table:
        // ble_state_iv was put at 17, so bindings[17] becomes bleStateIv, the first view argument;
        // tv_standard at 20 becomes the last. A wrong index casts the wrong view or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (cn.ixdalia.pianist.widget.BleImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.GridLayout) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (cn.ixdalia.pianist.pp.keyboard.view.Keyboard) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            );
        // Slot 0 holds the root, which this layout makes a RelativeLayout; the cast would fail if
        // the layout's root type changed.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can later find it
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2L, so hasPendingBindings is true
                // from construction until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Runs after the lock is released; the base class schedules the rebind instead of
        // executing it right here.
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
        // True only for the handled id; any other id leaves the view model unchanged and returns
        // false. A non-null object that is not a SheetViewModel makes the cast throw, while null
        // clears the field.
        boolean variableSet = true;
        // 54 is the BR id of the view model variable
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
        // Stores the reference only: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads the field.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and every change report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroes every pending flag under the lock shared with invalidateAll and
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
