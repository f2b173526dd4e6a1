/*
 * Concrete binding for activity_my_rhythm_create. A static table maps each view id to a slot in
 * the array that mapBindings fills from the inflated tree. The constructor passes slots 1 to 13 to
 * the base fields and keeps slot 0, the root RelativeLayout, itself. mDirtyFlags records pending
 * work under the instance lock: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it. Setting the SheetViewModel only stores it; no view reads from it here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivityMyRhythmCreateBindingImpl extends ActivityMyRhythmCreateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is reserved for the root, so the highest slot, 13, plus
        // the root gives the array size 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_bar, 1);
        sViewsWithIds.put(R.id.title_rl, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.tv_create_rules, 5);
        sViewsWithIds.put(R.id.indicator_rl, 6);
        sViewsWithIds.put(R.id.vote_ll, 7);
        sViewsWithIds.put(R.id.vote_tv, 8);
        sViewsWithIds.put(R.id.upload_ll, 9);
        sViewsWithIds.put(R.id.upload_tv, 10);
        sViewsWithIds.put(R.id.vote_bar, 11);
        sViewsWithIds.put(R.id.upload_bar, 12);
        sViewsWithIds.put(R.id.vote_upload_vp, 13);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityMyRhythmCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: 13 id-mapped views plus the root at index 0. A slot number at or
        // above this would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityMyRhythmCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order; for example, backIv
        // comes from slot 3 and stateBar from slot 1. Pairing a slot with the wrong parameter
        // would cast a view to the wrong type and throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[12]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (ViewPager2) bindings[13]
            );
        // Slot 0 is the layout root, kept only here and not exposed through the base class.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups from that view can find it.
        setRootTag(root);
        // Marks the first binding pass as pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This runs after the field initializer, so it replaces the all-ones starting
                // value. Any non-zero value means a pass is pending, because hasPendingBindings
                // only tests for non-zero.
                mDirtyFlags = 0x2L;
        }
        // Called outside the synchronized block so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a concurrent invalidateAll or
            // executeBindings is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 is the only variable id this binding accepts, and it routes to setSheetViewModel. The
        // cast throws ClassCastException if a non-SheetViewModel object is passed under that id.
        if (54 == variableId) {
            setSheetViewModel((SheetViewModel) variable);
        }
        else {
            // Any other id leaves state untouched and reports false so the caller knows the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSheetViewModel(@Nullable SheetViewModel SheetViewModel) {
        // This only stores the model; it neither sets dirty flags nor requests a rebind, so the
        // views do not change when a model is assigned.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers zero observable local fields, so there is never a change to react
        // to and the result is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending flag without writing to any view, which makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
