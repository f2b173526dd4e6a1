/*
 * Connects a Rhythm object to the rhythm row views, and only the title text changes with it.
 * setRhythm stores the object, raises bit 0x1 in mDirtyFlags and asks for a rebind. Later,
 * executeBindings reads and clears the flags under the same lock and copies the title into
 * rhythmTitle. The constructor finds every view once through mapBindings and then calls
 * invalidateAll, so the first pass always writes the title. mDirtyFlags is the only shared state,
 * and every read or write of it happens inside synchronized(this).
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;

/**
 * Binding for the rhythm row: writes the rhythm's title into rhythmTitle and touches no other
 * view.
 */
public class ItemDialogSeleectRhythmLayoutBindingImpl extends ItemDialogSeleectRhythmLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The check icon is found only by its id and goes in slot 2. Slots 0 and 1 (the root and
        // the title) are filled by mapBindings from their binding tags, so the array size of 3
        // passed in the constructor must cover all three slots.
        sViewsWithIds.put(R.id.rhythm_check_iv, 2);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemDialogSeleectRhythmLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemDialogSeleectRhythmLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags that mapBindings used to find these two views are cleared once the views are
        // stored.
        this.mboundView0.setTag(null);
        this.rhythmTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. The value 0x2 falls inside the 0x3
                // mask, so the next pass rewrites the title even if no rhythm was ever set.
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
        // 50 is the binding id of the rhythm variable. Any other id changes nothing and returns
        // false.
        if (50 == variableId) {
            setRhythm((cn.ixdalia.pianist.pojo.Rhythm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRhythm(@Nullable cn.ixdalia.pianist.pojo.Rhythm Rhythm) {
        this.mRhythm = Rhythm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself are told the variable changed before the views are
        // refreshed.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setRhythm call made during this
            // pass sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.Rhythm rhythm = mRhythm;
        java.lang.String rhythmTitle = null;

        // Example: after setRhythm only, the flags are 0x1 and 0x1 & 0x3 is nonzero, so the title
        // is read. If rhythm is null, the title stays null and setText clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (rhythm != null) {
                    rhythmTitle = rhythm.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.rhythmTitle, rhythmTitle);
        }
    }
    // bit 0 (0x1L): rhythm changed, bit 1 (0x2L): everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
