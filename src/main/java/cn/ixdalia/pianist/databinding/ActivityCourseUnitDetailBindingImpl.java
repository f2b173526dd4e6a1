/*
 * Concrete binding for the course unit detail layout. It collects the layout's views into an
 * index-addressed array, hands them to the base constructor, and keeps a dirty-flag word that
 * records whether a rebind is pending. Construction runs mapBindings, then the cast-and-store
 * super call, then root tagging, and finally invalidateAll, which schedules the first rebind. No
 * view is written from the GameViewModel, so executeBindings only clears the flags and
 * onFieldChange reports no change.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivityCourseUnitDetailBindingImpl extends ActivityCourseUnitDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root, which is read later as mboundView0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include tags to resolve, mapBindings receives null for included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.video_player, 5);
        sViewsWithIds.put(R.id.sv, 6);
        sViewsWithIds.put(R.id.course_title_tv, 7);
        sViewsWithIds.put(R.id.sub_title_tv, 8);
        sViewsWithIds.put(R.id.practice_title_tv, 9);
        sViewsWithIds.put(R.id.practice_sheet_rv, 10);
        sViewsWithIds.put(R.id.recommend_title_tv, 11);
        sViewsWithIds.put(R.id.recommend_sheet_rv, 12);
        sViewsWithIds.put(R.id.notation_rl, 13);
        sViewsWithIds.put(R.id.notations_title_tv, 14);
        sViewsWithIds.put(R.id.notations_sub_title_tv, 15);
        sViewsWithIds.put(R.id.notations_sheet_rv, 16);
    }
    /**
     * Root RelativeLayout taken from slot 0; the constructor clears its tag.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityCourseUnitDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots: the root at index 0 plus the sixteen ids at indexes 1 through 16
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityCourseUnitDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered, which matches onFieldChange always
        // returning false. Each index follows sViewsWithIds; for example, bindings[2] is back_iv,
        // passed on as backIv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (cn.ixdalia.pianist.video.VideoView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared first. setRootTag then stores this binding on the root, so the
        // library can find the binding again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks the library to schedule a rebind, so a freshly built binding
        // always reports pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces all the flags instead of OR-ing into them. 0x2 is the
                // only bit set here, and any nonzero value makes hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as invalidateAll and executeBindings, so a flag change from another
        // thread is read consistently.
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
        // 17 is the variable id of the game view model
        if (17 == variableId) {
            setGameViewModel((cn.ixdalia.pianist.model.GameViewModel) variable);
        }
        else {
            // Any id other than 17 returns false, which tells the caller the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameViewModel(@Nullable cn.ixdalia.pianist.model.GameViewModel GameVM) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // leaves the views unchanged.
        this.mGameViewModel = GameVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing every bit marks the pending rebind as done; no view is updated from the
            // model.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set, so work is pending before the constructor body runs.
     * invalidateAll then narrows the value to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
