/*
 * Provides the concrete binding for activity_zero_based_details. Its static table assigns
 * seventeen view ids to slots 1 through 17, and mapBindings fills an 18-slot array with the root
 * at slot 0. The array constructor forwards the slots to the parent, marks the root, and requests
 * a first rebind. No expressions or observed fields exist here. executeBindings just resets
 * mDirtyFlags, and the details bean is stored without changing any view.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityZeroBasedDetailsBindingImpl extends ActivityZeroBasedDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here are what the constructor below indexes. Slot 0 is left out because
        // it is reserved for the root.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.nsv, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.video_title_tv, 4);
        sViewsWithIds.put(R.id.card_zero_based, 5);
        sViewsWithIds.put(R.id.iv_rl, 6);
        sViewsWithIds.put(R.id.iv, 7);
        sViewsWithIds.put(R.id.tv_star, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_auth, 10);
        sViewsWithIds.put(R.id.sheet_play_iv, 11);
        sViewsWithIds.put(R.id.tv_knowledge, 12);
        sViewsWithIds.put(R.id.state_bar, 13);
        sViewsWithIds.put(R.id.title_rl, 14);
        sViewsWithIds.put(R.id.back_iv, 15);
        sViewsWithIds.put(R.id.title_tv, 16);
        sViewsWithIds.put(R.id.iv_reload_video, 17);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityZeroBasedDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one root slot plus seventeen mapped ids. Adding a view means extending both the
        // table and this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityZeroBasedDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot recorded in the table. For example, back_iv is slot 15 and
        // becomes backIcon, and video_player is slot 3 and becomes videoPlayer.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (cn.ixdalia.pianist.video.VideoView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value is enough for hasPendingBindings to return true. Only
                // executeBindings returns it to 0.
                mDirtyFlags = 0x2L;
        }
        // This only schedules the rebind. executeBindings runs later on the library's schedule.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock shared with the writers in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 53 is the only one accepted. Every other id returns false and sets nothing.
        if (53 == variableId) {
            setZeroBasedDetails((cn.ixdalia.pianist.pojo.ZeroBasedDetailsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZeroBasedDetails(@Nullable cn.ixdalia.pianist.pojo.ZeroBasedDetailsBean ZeroBasedDetails) {
        // Storing the bean does not mark the binding dirty or request a rebind, since no view
        // depends on it.
        this.mZeroBasedDetails = ZeroBasedDetails;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so resetting the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
