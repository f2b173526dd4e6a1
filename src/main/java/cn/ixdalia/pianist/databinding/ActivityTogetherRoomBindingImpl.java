/*
 * Concrete binding for the shared-play room layout: it locates the views by resource id, passes
 * them into the parent's view fields, and keeps a dirty-flag word that records whether a rebind is
 * pending. The static table maps each view id to a slot, mapBindings fills an array of slots from
 * the root, and the second constructor casts each slot to its field's type. After wiring, the
 * constructor marks the binding dirty and requests a rebind, and executeBindings later clears the
 * flags. The sheet view model is stored through setSheetVm or the generic setVariable entry point.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivityTogetherRoomBindingImpl extends ActivityTogetherRoomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so ids start at 1; the 33 ids plus the root give
        // the 34 slots requested from mapBindings. No layouts are included, so sIncludes stays
        // null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.nsv, 4);
        sViewsWithIds.put(R.id.fl_video_play, 5);
        sViewsWithIds.put(R.id.iv_together_cover, 6);
        sViewsWithIds.put(R.id.iv_together_start, 7);
        sViewsWithIds.put(R.id.rl_together_right_hand, 8);
        sViewsWithIds.put(R.id.iv_together_right_hand, 9);
        sViewsWithIds.put(R.id.tv_together_right_hand, 10);
        sViewsWithIds.put(R.id.rl_user_avatar_right_hand_1, 11);
        sViewsWithIds.put(R.id.iv_user_avatar_right_hand_1, 12);
        sViewsWithIds.put(R.id.together_pb1, 13);
        sViewsWithIds.put(R.id.rl_user_avatar_right_hand_2, 14);
        sViewsWithIds.put(R.id.iv_user_avatar_right_hand_2, 15);
        sViewsWithIds.put(R.id.rl_together_rhythm, 16);
        sViewsWithIds.put(R.id.iv_together_drum, 17);
        sViewsWithIds.put(R.id.tv_together_drum, 18);
        sViewsWithIds.put(R.id.rl_user_avatar_drum_1, 19);
        sViewsWithIds.put(R.id.iv_user_avatar_drum_1, 20);
        sViewsWithIds.put(R.id.together_pb2, 21);
        sViewsWithIds.put(R.id.rl_user_avatar_drum_2, 22);
        sViewsWithIds.put(R.id.iv_user_avatar_drum_2, 23);
        sViewsWithIds.put(R.id.together_role_null_tips, 24);
        sViewsWithIds.put(R.id.sheet_join_play_rl, 25);
        sViewsWithIds.put(R.id.iv_join_together_play, 26);
        sViewsWithIds.put(R.id.tv_join_together_play, 27);
        sViewsWithIds.put(R.id.sheet_play_rl, 28);
        sViewsWithIds.put(R.id.iv_together_play, 29);
        sViewsWithIds.put(R.id.tv_together_play, 30);
        sViewsWithIds.put(R.id.recycler_invite_list, 31);
        sViewsWithIds.put(R.id.ll_not_vip, 32);
        sViewsWithIds.put(R.id.tv_together_join_vip, 33);
    }

    /**
     * The root LinearLayout from slot 0; it has no entry in the id table, so it is reached only
     * through bindings[0].
     */
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityTogetherRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array indexed by slot number, with each view placed at the
        // slot sViewsWithIds gives its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public ActivityTogetherRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing here is observed, which matches
        // onFieldChange ignoring every call. Each index comes from the static table: slot 2 holds
        // back_iv and becomes backIv, and slot 5 holds fl_video_play and becomes flVideoPlay.
        // Changing an index here without changing the table puts the wrong view in a field or
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any plain tag left on the root; setRootTag then records this binding on the root
        // view so later lookups from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones flags with 0x2 and scheduling
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock serialises writes to mDirtyFlags with hasPendingBindings and executeBindings,
        // which take the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the monitor is released, so the rebind request never runs while holding
        // this lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding id of the sheet view model variable
        if (54 == variableId) {
            setSheetVm((SheetViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this binding has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetVm(@Nullable SheetViewModel SheetVm) {
        // Only stores the reference; no dirty bit is set and no rebind is requested by this call.
        this.mSheetVm = SheetVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observed fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind step: no view is written from the model, so
            // the pending state simply ends.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
