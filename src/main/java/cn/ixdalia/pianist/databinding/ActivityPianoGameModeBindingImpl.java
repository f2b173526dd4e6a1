/*
 * Connects the game-mode layout's six view slots to the fields declared by
 * ActivityPianoGameModeBinding, and keeps a dirty flag for rebinding. mapBindings fills the slots
 * using the static ID table, and the constructor casts them into the superclass fields. The
 * HomeViewModel variable is accepted under variable ID 21, but no view is updated from it when
 * bindings execute.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPianoGameModeBindingImpl extends ActivityPianoGameModeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices run from 1 to 5, with 0 left for the root. The rl ID at slot 4 is the view
        // later cast to NestSwipeRefreshLayout.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.empty_view, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.game_rv, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityPianoGameModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityPianoGameModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor: back button from slot 2, empty
        // view from 3, list from 5, refresh layout from 4 and title bar from 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (cn.ixdalia.pianist.widget.NestSwipeRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 holds the root, which must be a LinearLayout for this cast to succeed.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks work as pending. With the value 0x2, hasPendingBindings returns true until
                // executeBindings resets the flags to zero.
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
        // Only variable ID 21 is accepted; any other ID returns false and leaves the binding
        // unchanged.
        if (21 == variableId) {
            setHomeVM((cn.ixdalia.pianist.model.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeVM(@Nullable cn.ixdalia.pianist.model.HomeViewModel HomeViewModel) {
        // Stores the model for getHomeVM without setting a dirty bit.
        this.mHomeVM = HomeViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads the model, so executing only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
