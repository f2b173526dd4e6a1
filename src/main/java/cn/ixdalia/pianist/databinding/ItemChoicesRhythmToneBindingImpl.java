/*
 * Binds a RhythmToneInfo to a card item view: the info's name goes into the tone name text view,
 * while the check, default and listen views are only looked up for other code to use. A caller
 * passes the info through setRhythmToneInfo or setVariable. Both set a dirty bit and request a
 * rebind. executeBindings later reads and clears mDirtyFlags under the object's lock and writes
 * the text. The constructor resolves the five views and then calls invalidateAll, so the first
 * rebind writes the text even before any info is set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemChoicesRhythmToneBindingImpl extends ItemChoicesRhythmToneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the three view ids that carry no value to slots 2, 3 and 4 of the five-slot
        // bindings array; slots 0 and 1 hold the root card and the tone name view, as the
        // constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_iv, 2);
        sViewsWithIds.put(R.id.default_tv, 3);
        sViewsWithIds.put(R.id.listen_iv, 4);
    }
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public ItemChoicesRhythmToneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the size of the bindings array, one slot for each index 0 to 4 that the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemChoicesRhythmToneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Only the root card and the tone name view have their tags set to null here; the check,
        // default and listen views are left as they are.
        this.mboundView0.setTag(null);
        this.toneNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) and drops any pending flag 0, which loses nothing because
                // executeBindings treats both flags alike through the mask 0x3.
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
        // Only variable id 25 is accepted; any other id changes nothing and returns false, so the
        // caller can tell the variable does not belong to this layout.
        if (25 == variableId) {
            setRhythmToneInfo((cn.ixdalia.pianist.pojo.RhythmToneInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRhythmToneInfo(@Nullable cn.ixdalia.pianist.pojo.RhythmToneInfo rhythmToneInfo) {
        this.rhythmToneInfo = rhythmToneInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 25 that setVariable matches, so observers of the binding hear of the
        // change before the rebind is requested.
        notifyPropertyChanged(25);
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
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // binding leaves a fresh bit for another pass instead of having it cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rhythmToneInfoName = null;
        cn.ixdalia.pianist.pojo.RhythmToneInfo rhythmToneInfo = this.rhythmToneInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null info leaves the name null, so the text view is given null and shows no
                // text.
                if (rhythmToneInfo != null) {
                    // read rhythmToneInfo.name
                    rhythmToneInfoName = rhythmToneInfo.getName();
                }
        }
        // Example: after the constructor dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the text is
        // written; after only setRhythmToneInfo it is 0x1, and 0x1 & 0x3 = 1, with the same
        // result.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toneNameTv, rhythmToneInfoName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rhythmToneInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
