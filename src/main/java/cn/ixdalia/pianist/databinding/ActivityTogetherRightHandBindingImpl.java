/*
 * Implements the right-hand binding by mapping 12 view ids plus the root into a 13-slot array and
 * passing the cast views to the parent. The root RelativeLayout is itself one of the parent's
 * fields, contentRl, so no separate root field is kept. Dirty flags drive hasPendingBindings, and
 * executeBindings only clears them. The SheetViewModel is accepted under its own variable id and
 * just stored.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityTogetherRightHandBindingImpl extends ActivityTogetherRightHandBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 12 come from this table. Slot 0 is left for the root, which ends up as
        // contentRl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skin_iv, 1);
        sViewsWithIds.put(R.id.logo_iv, 2);
        sViewsWithIds.put(R.id.particle_fl, 3);
        sViewsWithIds.put(2131363679, 4);
        sViewsWithIds.put(2131363824, 5);
        sViewsWithIds.put(R.id.title_bar_rl, 6);
        sViewsWithIds.put(2131362147, 7);
        sViewsWithIds.put(R.id.tv_sheet_name, 8);
        sViewsWithIds.put(R.id.notation_pb, 9);
        sViewsWithIds.put(R.id.rl_start, 10);
        sViewsWithIds.put(2131362205, 11);
        sViewsWithIds.put(2131362343, 12);
    }

    public ActivityTogetherRightHandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the 12 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityTogetherRightHandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the parent's parameters. For example, bindings[0], the root, is
        // passed second as contentRl, and R.id.skin_iv maps to slot 1, so bindings[1] is passed as
        // skinIv.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[11]
                , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[10]
                , (cn.ixdalia.pianist.pp.player.PracticePlayerView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        // contentRl is the root, so clearing its tag removes the root's marker tag before
        // setRootTag attaches this binding to it.
        this.contentRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards the 64-bit flag word. The nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        if (55 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass. No view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
