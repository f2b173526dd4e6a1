/*
 * Binds the pad tab timeline layout's views to fields but pushes no data into them. mapBindings
 * walks the inflated tree once. It puts each view whose id is listed in sViewsWithIds at its slot
 * in an array and the root at slot 0, and the second constructor hands those slots to the base
 * class. A HomeViewModel can be stored through setVariable or setViewModel, but executeBindings
 * only clears mDirtyFlags, so the model reaches no view here. mDirtyFlags, read and written under
 * synchronized(this), is the state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.HeadZoomScrollView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public class FragmentPadTabTimelineBindingImpl extends FragmentPadTabTimelineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slots run 1 to 18 and
     * slot 0 is the root, so the size 19 passed below must stay one more than the highest slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeline_bg_iv, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.view_empty_open, 3);
        sViewsWithIds.put(R.id.time_sv, 4);
        sViewsWithIds.put(R.id.title_space, 5);
        sViewsWithIds.put(R.id.whisper_title_tv, 6);
        sViewsWithIds.put(R.id.whisper_sub_title_tv, 7);
        sViewsWithIds.put(R.id.rhythm_create_title_rl, 8);
        sViewsWithIds.put(R.id.rhythm_create_title_tv, 9);
        sViewsWithIds.put(R.id.rhythm_create_more_tv, 10);
        sViewsWithIds.put(R.id.rhythm_create_rv, 11);
        sViewsWithIds.put(R.id.excellent_player_title_rl, 12);
        sViewsWithIds.put(R.id.excellent_player_title_tv, 13);
        sViewsWithIds.put(R.id.excellent_player_more_tv, 14);
        sViewsWithIds.put(R.id.excellent_player_rv, 15);
        sViewsWithIds.put(R.id.title_ll, 16);
        sViewsWithIds.put(R.id.ble_bt, 17);
        sViewsWithIds.put(R.id.title_shadow, 18);
    }
    /**
     * Root RelativeLayout taken from slot 0, which needs no entry in sViewsWithIds.
     */
    @NonNull
    public final RelativeLayout mboundView0;

    public FragmentPadTabTimelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentPadTabTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so each index must match the base parameter it fills. A
        // view whose type differs from its cast throws ClassCastException here. The 0 means no
        // observable fields are tracked, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (BleImageView) bindings[17]
            , (POPEmptyView) bindings[3]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[15]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[11]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (HeadZoomScrollView) bindings[4]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[16]
            , (View) bindings[18]
            , (Space) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the layout put on the root view now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding on that view finds
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Right after construction mDirtyFlags is 0x2, so
                // hasPendingBindings returns true until executeBindings sets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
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
        // Only this one id is handled. Any other id leaves the binding untouched and returns
        // false, telling the caller the variable was not taken.
        if (21 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // Only stores the model. mDirtyFlags is not touched and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a binding pass is just clearing the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
