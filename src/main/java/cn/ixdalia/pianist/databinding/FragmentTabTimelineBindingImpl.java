/*
 * Builds the timeline tab binding from a view tree. A static id-to-slot table drives mapBindings
 * to collect the views into an array, and the second constructor hands each slot, cast to its
 * type, to the parent. A single dirty-flag field carries all state: construction and invalidateAll
 * set it nonzero and request a rebind, executeBindings resets it to zero, and hasPendingBindings
 * tests it. Setting the home view model stores it without touching any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class FragmentTabTimelineBindingImpl extends FragmentTabTimelineBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run 1 to 19 in the order the ids are added; slot 0 belongs to the root
        // RelativeLayout, giving 20 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.timeline_bg_iv, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.smart_refresh_layout, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.time_sv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_space, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.whisper_title_tv, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.whisper_sub_title_tv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_create_title_rl, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_create_title_tv, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_create_more_tv, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_create_rv, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.excellent_player_title_rl, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.excellent_player_title_tv, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.excellent_player_more_tv, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.excellent_player_rv, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_ll, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.status_height_bar, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ble_bt, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_shadow, 19);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentTabTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, the root at 0 plus the 19 ids in the table; a smaller count would
        // leave no room for title_shadow at slot 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentTabTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout for that id, or construction
        // throws ClassCastException; for example slot 18, ble_bt, must be a BleImageView.
        super(bindingComponent, root, 0
            , (cn.ixdalia.pianist.widget.BleImageView) bindings[18]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.view.View) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Clearing the flags is the whole bind pass: no view property is written, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
