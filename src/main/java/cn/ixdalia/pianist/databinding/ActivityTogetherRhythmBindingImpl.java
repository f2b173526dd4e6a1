/*
 * Implements the rhythm binding by gathering its 37 views from the inflated tree into an array,
 * keyed by a static id-to-slot table, and passing them to the parent in its parameter order. The
 * root RelativeLayout is kept separately in mboundView0. A dirty-flag word guarded by the instance
 * lock drives hasPendingBindings. invalidateAll raises it, and executeBindings clears it without
 * touching any view. Only the SheetViewModel variable is accepted, and storing it has no further
 * effect on the views.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityTogetherRhythmBindingImpl extends ActivityTogetherRhythmBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps 36 view ids to slots 1 through 36. Slot 0 is the root, so the array built from this
        // table needs 37 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363824, 1);
        sViewsWithIds.put(2131362028, 2);
        sViewsWithIds.put(2131363537, 3);
        sViewsWithIds.put(2131363498, 4);
        sViewsWithIds.put(2131363496, 5);
        sViewsWithIds.put(2131363497, 6);
        sViewsWithIds.put(2131363301, 7);
        sViewsWithIds.put(2131361983, 8);
        sViewsWithIds.put(2131361982, 9);
        sViewsWithIds.put(2131363268, 10);
        sViewsWithIds.put(2131362953, 11);
        sViewsWithIds.put(2131362954, 12);
        sViewsWithIds.put(2131362952, 13);
        sViewsWithIds.put(2131362955, 14);
        sViewsWithIds.put(2131363266, 15);
        sViewsWithIds.put(2131362583, 16);
        sViewsWithIds.put(2131362581, 17);
        sViewsWithIds.put(2131362582, 18);
        sViewsWithIds.put(2131362586, 19);
        sViewsWithIds.put(2131363267, 20);
        sViewsWithIds.put(2131362959, 21);
        sViewsWithIds.put(2131362960, 22);
        sViewsWithIds.put(2131362958, 23);
        sViewsWithIds.put(2131362961, 24);
        sViewsWithIds.put(2131363269, 25);
        sViewsWithIds.put(2131363500, 26);
        sViewsWithIds.put(2131363499, 27);
        sViewsWithIds.put(2131362956, 28);
        sViewsWithIds.put(2131362585, 29);
        sViewsWithIds.put(2131362957, 30);
        sViewsWithIds.put(2131362343, 31);
        sViewsWithIds.put(2131363970, 32);
        sViewsWithIds.put(2131361962, 33);
        sViewsWithIds.put(2131363977, 34);
        // Example: R.id.rl_start maps to slot 35, and the constructor passes bindings[35] as the
        // rlStart argument.
        sViewsWithIds.put(R.id.rl_start, 35);
        sViewsWithIds.put(2131362205, 36);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityTogetherRhythmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the root slot plus the 36 mapped ids. A table entry whose slot is 37 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    public ActivityTogetherRhythmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's parameter order, not in slot order. For example, the
        // first argument is bindings[33], the view whose id maps to 33, and the last is
        // bindings[34]. Each cast must match the real view class in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[33]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ScrollView) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[36]
                , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[31]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[18]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.ImageView) bindings[29]
                , (cn.ixdalia.pianist.widget.RhythmWaveView) bindings[19]
                , (android.view.View) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.view.View) bindings[12]
                , (cn.ixdalia.pianist.widget.RhythmWaveView) bindings[14]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[30]
                , (android.view.View) bindings[23]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.view.View) bindings[22]
                , (cn.ixdalia.pianist.widget.RhythmWaveView) bindings[24]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[25]
                , (android.widget.RelativeLayout) bindings[7]
                , (cn.ixdalia.pianist.widget.RhythmWaveButton) bindings[5]
                , (cn.ixdalia.pianist.widget.RhythmWaveButton) bindings[6]
                , (cn.ixdalia.pianist.widget.RhythmWaveButton) bindings[4]
                , (cn.ixdalia.pianist.pp.practice.ProgressIndicator) bindings[27]
                , (cn.ixdalia.pianist.pp.player.GLRhythmPlayerView) bindings[26]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.view.View) bindings[1]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.TextView) bindings[34]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag on the root layout. setRootTag then records this binding on the
        // root, so the view can find its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending. requestRebind then schedules
            // executeBindings to run later instead of running it inline.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that the writers use. The return happens after
            // the lock is released, which does not change the result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // binding variable id of the SheetViewModel
        if (54 == variableId) {
            // An argument of another type fails the cast with ClassCastException. Unknown ids fall
            // through and return false.
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        // Only the field is assigned. No dirty bit is set and no rebind is requested, so views are
        // not refreshed by this call.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (field count 0), so a change notification never causes a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings false again. There are no binding
            // expressions whose values must be pushed to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
