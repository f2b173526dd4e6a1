/*
 * Concrete binding for fragment_rhytm_edit. Its constructor fills the parent's twelve view fields
 * from one mapBindings pass and then invalidates, which sets a dirty bit and requests a rebind.
 * The layout has no expressions, so setSheetViewModel only stores the model and onFieldChange
 * always returns false. executeBindings just zeroes the dirty flags, and hasPendingBindings
 * reports pending only while they are nonzero.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRhytmEditBindingImpl extends FragmentRhytmEditBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 are filled by view id. The array that mapBindings builds has 13 entries
        // because slot 0 holds the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.state_bar, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sequence_player_view, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_bar_rl, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.close_tv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_setting_tv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.reset_bt, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.listen_bt, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.set_prelude_after, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.set_prelude, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.set_whole_song_bt, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.completion_bt, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.save_bt, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentRhytmEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentRhytmEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to parameters by their position in the parent constructor, not by slot
        // index. For example, slot 4 (close_tv) becomes closeTv, slot 11 (completion_bt) becomes
        // completionBt and slot 1 (state_bar) becomes stateBar. If the layout changes, this list
        // and sViewsWithIds must be updated together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[12]
            , (cn.ixdalia.pianist.pp.player.RhythmEditPlayerView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root layout's tag, which mapBindings relied on, is cleared before setRootTag records
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs only after every view field is assigned, so any executeBindings it
        // triggers sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, replacing the all-ones initial value;
                // hasPendingBindings treats any nonzero value as pending.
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
        // Id 55 is the only id this binding accepts. Any other id returns false and changes
        // nothing.
        if (55 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        // The value is stored without setting any dirty bit or requesting a rebind, because no
        // view in this layout depends on it.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound in this layout, so only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
