/*
 * Connects the rhythm-create replay screen's views to the fields of its binding parent. A static
 * table maps each view id to a slot in a 47-element array, and the constructor fills that array
 * from the inflated root. Each slot is then cast to its widget type and handed to the parent
 * constructor. After construction the dirty mask is set and a rebind is requested, but
 * executeBindings only clears that mask. The mask is read and written under the instance lock by
 * invalidateAll, hasPendingBindings and executeBindings, so those three calls always see a
 * consistent value.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.pp.practice.ProgressIndicator;
import cn.ixdalia.pianist.widget.RhythmWaveView;

public class ActivityRhythmCreateReplayBindingImpl extends ActivityRhythmCreateReplayBinding {

    /**
     * Null because this layout has no included sub-layouts, so mapBindings has no include table to
     * resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes into the bindings array; the slots run
        // from 1 to 46 because slot 0 is kept for the root, and the array size of 47 in the
        // constructor depends on that. Literal ints and R.id references are looked up in the same
        // way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363824, 1);
        sViewsWithIds.put(2131362028, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.pass_tv, 3);
        sViewsWithIds.put(R.id.iv_rhythm_creator, 4);
        sViewsWithIds.put(R.id.tv_rhythm_creator, 5);
        sViewsWithIds.put(R.id.tv_rhythm_creator_tips, 6);
        sViewsWithIds.put(R.id.rl_rhythm_create_comment, 7);
        sViewsWithIds.put(R.id.ll_rhythm_create_comment, 8);
        sViewsWithIds.put(R.id.tv_bad_num, 9);
        sViewsWithIds.put(R.id.tv_good_num, 10);
        sViewsWithIds.put(R.id.ll_create_view, 11);
        sViewsWithIds.put(R.id.ll_rhythm_create_uncomment, 12);
        sViewsWithIds.put(R.id.iv_rhythm_bad, 13);
        sViewsWithIds.put(R.id.iv_rhythm_good, 14);
        sViewsWithIds.put(R.id.tv_try_rhythm, 15);
        sViewsWithIds.put(R.id.layout_sheet, 16);
        sViewsWithIds.put(R.id.iv_rl, 17);
        sViewsWithIds.put(2131362237, 18);
        sViewsWithIds.put(2131363721, 19);
        sViewsWithIds.put(R.id.sheet_author_tv, 20);
        sViewsWithIds.put(R.id.tv_star, 21);
        sViewsWithIds.put(2131363301, 22);
        sViewsWithIds.put(2131361983, 23);
        sViewsWithIds.put(2131361982, 24);
        sViewsWithIds.put(2131363268, 25);
        sViewsWithIds.put(2131362953, 26);
        sViewsWithIds.put(2131362954, 27);
        sViewsWithIds.put(2131362952, 28);
        sViewsWithIds.put(2131362955, 29);
        sViewsWithIds.put(2131363266, 30);
        sViewsWithIds.put(2131362583, 31);
        sViewsWithIds.put(2131362581, 32);
        sViewsWithIds.put(2131362582, 33);
        sViewsWithIds.put(2131362586, 34);
        sViewsWithIds.put(2131363267, 35);
        sViewsWithIds.put(2131362959, 36);
        sViewsWithIds.put(2131362960, 37);
        sViewsWithIds.put(2131362958, 38);
        sViewsWithIds.put(2131362961, 39);
        sViewsWithIds.put(2131363269, 40);
        sViewsWithIds.put(2131363500, 41);
        sViewsWithIds.put(2131363499, 42);
        sViewsWithIds.put(2131363271, 43);
        sViewsWithIds.put(2131363970, 44);
        sViewsWithIds.put(2131361962, 45);
        sViewsWithIds.put(2131363977, 46);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root's view tree and stores each view whose id appears in
     * sViewsWithIds at its mapped slot; the size 47 must stay larger than the highest slot, 46.
     */
    public ActivityRhythmCreateReplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    public ActivityRhythmCreateReplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        // The casts follow the parent constructor's parameter order, not slot order: the first
        // view is slot 45 and the second is slot 24. Moving an id to another slot requires
        // changing the matching cast here, otherwise a ClassCastException or a wrongly assigned
        // view results.
        super(bindingComponent, root, 0
            , (ImageView) bindings[45]
            , (LinearLayout) bindings[24]
            , (ScrollView) bindings[23]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[18]
            , (View) bindings[32]
            , (View) bindings[33]
            , (RelativeLayout) bindings[31]
            , (RhythmWaveView) bindings[34]
            , (ImageView) bindings[13]
            , (ImageView) bindings[4]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[16]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[12]
            , (View) bindings[28]
            , (RelativeLayout) bindings[26]
            , (View) bindings[27]
            , (RhythmWaveView) bindings[29]
            , (View) bindings[38]
            , (RelativeLayout) bindings[36]
            , (View) bindings[37]
            , (RhythmWaveView) bindings[39]
            , (TextView) bindings[3]
            , (View) bindings[30]
            , (View) bindings[35]
            , (View) bindings[25]
            , (View) bindings[40]
            , (ImageView) bindings[43]
            , (RelativeLayout) bindings[22]
            , (ProgressIndicator) bindings[42]
            , (GLRhythmPlayerView) bindings[41]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (View) bindings[1]
            , (RelativeLayout) bindings[44]
            , (TextView) bindings[46]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            , (TextView) bindings[15]
            );
        // Slot 0 is the root RelativeLayout; its plain tag is cleared once mapping is done, and
        // setRootTag then records this binding against the root.
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that every view field is already assigned when the first rebind is
        // queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single set bit, so hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted; for any other id the method returns false. The cast
        // throws ClassCastException for a non-SheetViewModel object, but a null value passes
        // through.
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
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.sheetViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered (the local field count is 0).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every bit; no view properties are written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
