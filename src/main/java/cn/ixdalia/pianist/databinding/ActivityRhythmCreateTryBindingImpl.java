/*
 * Concrete binding for the rhythm try screen. It resolves 35 id-mapped views plus the root into a
 * 36-slot array and passes them, cast, to ActivityRhythmCreateTryBinding's constructor in that
 * constructor's parameter order. Construction sets one dirty bit and requests a rebind,
 * executeBindings clears the mask, and setSheetViewModel stores into the parent's mSheetViewModel
 * without scheduling any work. The dirty mask is guarded by the instance lock in every method that
 * touches it.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.pp.practice.ProgressIndicator;
import cn.ixdalia.pianist.widget.RhythmWaveButton;
import cn.ixdalia.pianist.widget.RhythmWaveView;

public class ActivityRhythmCreateTryBindingImpl extends ActivityRhythmCreateTryBinding {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 through 35; slot 0 holds the root, so the array built in the
        // constructor needs 36 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363824, 1);
        sViewsWithIds.put(2131362028, 2);
        sViewsWithIds.put(2131363537, 3);
        sViewsWithIds.put(2131363498, 4);
        sViewsWithIds.put(2131363496, 5);
        sViewsWithIds.put(2131363497, 6);
        sViewsWithIds.put(2131363822, 7);
        sViewsWithIds.put(2131362205, 8);
        sViewsWithIds.put(2131363301, 9);
        sViewsWithIds.put(2131361983, 10);
        sViewsWithIds.put(2131361982, 11);
        sViewsWithIds.put(2131363268, 12);
        sViewsWithIds.put(2131362953, 13);
        sViewsWithIds.put(2131362954, 14);
        sViewsWithIds.put(2131362952, 15);
        sViewsWithIds.put(2131362955, 16);
        sViewsWithIds.put(2131363266, 17);
        sViewsWithIds.put(2131362583, 18);
        sViewsWithIds.put(2131362581, 19);
        sViewsWithIds.put(2131362582, 20);
        sViewsWithIds.put(2131362586, 21);
        sViewsWithIds.put(2131363267, 22);
        sViewsWithIds.put(2131362959, 23);
        sViewsWithIds.put(2131362960, 24);
        sViewsWithIds.put(2131362958, 25);
        sViewsWithIds.put(2131362961, 26);
        sViewsWithIds.put(2131363269, 27);
        sViewsWithIds.put(2131363500, 28);
        sViewsWithIds.put(2131363499, 29);
        sViewsWithIds.put(2131362956, 30);
        sViewsWithIds.put(2131362585, 31);
        sViewsWithIds.put(2131362957, 32);
        sViewsWithIds.put(2131363970, 33);
        sViewsWithIds.put(2131361962, 34);
        sViewsWithIds.put(2131363977, 35);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityRhythmCreateTryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 36 must stay above the highest mapped slot, 35, or mapBindings would
        // index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ActivityRhythmCreateTryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the parent's parameter
        // order: backIv comes from slot 34 and beatsColorRectLl from slot 11. Changing the table
        // without changing these casts causes a ClassCastException or a wrongly assigned view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[34]
            , (LinearLayout) bindings[11]
            , (ScrollView) bindings[10]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[8]
            , (View) bindings[19]
            , (View) bindings[20]
            , (RelativeLayout) bindings[18]
            , (ImageView) bindings[31]
            , (RhythmWaveView) bindings[21]
            , (View) bindings[15]
            , (RelativeLayout) bindings[13]
            , (View) bindings[14]
            , (RhythmWaveView) bindings[16]
            , (ImageView) bindings[30]
            , (ImageView) bindings[32]
            , (View) bindings[25]
            , (RelativeLayout) bindings[23]
            , (View) bindings[24]
            , (RhythmWaveView) bindings[26]
            , (View) bindings[17]
            , (View) bindings[22]
            , (View) bindings[12]
            , (View) bindings[27]
            , (RelativeLayout) bindings[9]
            , (RhythmWaveButton) bindings[5]
            , (RhythmWaveButton) bindings[6]
            , (RhythmWaveButton) bindings[4]
            , (ProgressIndicator) bindings[29]
            , (GLRhythmPlayerView) bindings[28]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[7]
            , (View) bindings[1]
            , (RelativeLayout) bindings[33]
            , (TextView) bindings[35]
            );
        // Slot 0 is the root; its plain tag is cleared before setRootTag records this binding on
        // it.
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the queued rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with one set bit, which keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 54 is handled; any other id returns false so the caller can tell the variable
        // does not belong here. A wrong object type fails at the cast.
        if (54 == variableId) {
            setSheetViewModel((SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable SheetViewModel ViewModel) {
        // Writes the parent's @Bindable field, so getSheetViewModel returns this value; no dirty
        // bit is set.
        this.mSheetViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding was built with zero local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the mask so that hasPendingBindings returns false; no view property is
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
