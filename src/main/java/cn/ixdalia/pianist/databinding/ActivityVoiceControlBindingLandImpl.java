/*
 * A second concrete binding for the same activity_voice_control base class. Its id table, slot
 * casts and dirty-flag handling match ActivityVoiceControlBindingImpl line for line. mapBindings
 * collects nine mapped views plus the root into a 10-element array, and the positional constructor
 * casts them into the base fields. invalidateAll marks the binding dirty and schedules a rebind,
 * and executeBindings clears the flag without writing to any view. Any change to the base
 * constructor's parameters has to be made in both subclasses the same way.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVoiceControlBindingLandImpl extends ActivityVoiceControlBinding  {

    /**
     * There are no included layouts to resolve, so the table below is the whole mapping.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay the same as the other voice control binding's, because the
        // constructor below reads the same indexes. For example, voice_iv maps to 9, so
        // bindings[9] becomes voiceIv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.empty_view, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.setting_iv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.voice_key_rv, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.voice_tip_tv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.voice_rl, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.voice_iv, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * Fills a 10-slot array from one walk of root, slot 0 for the root and 1 to 9 for the listed
     * ids, then delegates.
     */
    public ActivityVoiceControlBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the classes in the layout this binding is created for, or a
     * ClassCastException is thrown. The arguments must follow the base constructor's parameter
     * order, and the 0 means no observable fields.
     */
    public ActivityVoiceControlBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // This binding also requires its layout root in slot 0 to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, then records this binding on root so a lookup from the view
        // finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after all field assignments so the requested rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Non-zero, so hasPendingBindings returns true. Before this runs, the all-ones
                // starting value already makes it true.
                mDirtyFlags = 0x2L;
        }
        // Requested outside the lock, so only the flag write holds the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same monitor as the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 is the only id accepted here, the same as in the other voice control binding. Any
        // other id returns false.
        if (72 == variableId) {
            setVoiceVm((cn.ixdalia.pianist.model.VoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceVm(@Nullable cn.ixdalia.pianist.model.VoiceViewModel VoiceVm) {
        // Only stores the reference, and triggers no dirty flag and no rebind.
        this.mVoiceVm = VoiceVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field was registered with the base class.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the pending state with no view written. hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
