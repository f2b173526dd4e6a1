/*
 * Concrete binding for the MIDI preview layout. mapBindings fills an 8-slot array: slot 0 holds
 * the root RelativeLayout, and slots 1 to 7 hold the views registered in sViewsWithIds. The
 * three-argument constructor hands those views to ActivitySheetMidiPreviewBinding. dirtyFlags,
 * guarded by synchronized(this), stays nonzero until executeBindings clears it, and invalidateAll
 * sets it again and requests a rebind.
 */
package cn.ixdalia.pianist.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivitySheetMidiPreviewBindingImpl extends ActivitySheetMidiPreviewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here are the indices the constructor reads; for example closeTv is slot 3
        // and becomes the first view argument.
        sViewsWithIds.put(R.id.stateBar, 1);
        sViewsWithIds.put(R.id.title_bar_rl, 2);
        sViewsWithIds.put(R.id.closeTv, 3);
        sViewsWithIds.put(R.id.listenStateIv, 4);
        sViewsWithIds.put(R.id.retreatTv, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.editPlayerView, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public ActivitySheetMidiPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 equals the seven registered slots plus slot 0 for the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, so hasPendingBindings turns false without any view being
            // updated.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 54 is accepted; other ids return false and leave the binding unchanged.
        boolean variableSet = true;
        // 54 is the variable id of the sheet view model
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        // Stores the model without touching dirtyFlags or requesting a rebind.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no change is ever handled.
        return false;
    }

    public ActivitySheetMidiPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must match the view type at that id in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (cn.ixdalia.pianist.pp.player.FingerEditPlayerView) bindings[7]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, leaving the binding pending until its first
        // executeBindings.
        invalidateAll();
    }

}
