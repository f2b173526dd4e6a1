/*
 * Concrete binding for activity_voting_list that loads the layout's views into the base class
 * fields and tracks whether a rebind is pending. Ten view ids get slots 1 to 10, and mapBindings
 * fills an 11-element array with the root in slot 0. The second constructor casts each slot and
 * passes it by position to the base constructor. mDirtyFlags is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, which changes no view. The SheetViewModel is
 * stored but never read by executeBindings.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVotingListBindingImpl extends ActivityVotingListBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only the ids in sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots, with slot 0 reserved for the root. Ten
        // entries therefore need an 11-element array. For example, vote_upload_vp maps to 10, so
        // bindings[10] is cast to ViewPager2 as voteUploadVp.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vote_ll, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vote_tv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vote_bar, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.upload_ll, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.upload_tv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.upload_bar, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.search_iv, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vote_upload_vp, 10);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * Walks root once to fill an 11-slot array, one slot for the root and ten for the mapped ids,
     * then delegates.
     */
    public ActivityVotingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's class in the layout, or a ClassCastException is thrown. Each
     * argument must sit at its base constructor position; for example, titleRl comes from slot 1
     * and is cast to ConstraintLayout. The 0 means no observable fields are registered.
     */
    public ActivityVotingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        // The root in slot 0 must be a RelativeLayout, even though titleRl, voteLl and uploadLl
        // are ConstraintLayouts.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag records this binding on root so it can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Non-zero, which is all hasPendingBindings checks. The field's all-ones starting
                // value already reads as pending before this runs.
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so only the flag write is synchronized.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same monitor that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is routed to setSheetVm, and other ids return false with nothing
        // changed. An object that is not a SheetViewModel throws ClassCastException.
        if (54 == variableId) {
            setSheetVm((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetVm(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so no view
        // updates follow.
        this.mSheetVm = SheetVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, with no view written. hasPendingBindings stays
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
