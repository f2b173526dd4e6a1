/*
 * Concrete binding for activity_rhythm_unit_rank. It maps the layout's id-bearing views into a
 * 28-slot array and casts each slot into its field on ActivityRhythmUnitRankBinding. A long
 * dirty-flag word records whether a binding pass is pending: the constructor ends by setting it
 * and requesting a rebind, and executeBindings later only clears it, because no view values are
 * written. setVariable routes variable id 18 to setViewModel, which just stores the GameViewModel.
 * No field is observed, so onFieldChange never triggers a rebind.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRhythmUnitRankBindingImpl extends ActivityRhythmUnitRankBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null means mapBindings has no included layouts to resolve for this tree.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering starts at 1, and the array size passed below is 28: 27 ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.emptyView, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rank_list_sv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.stage_title_tv, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sub_title_tv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.score_tv, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rank_top_ll, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rank_top_rl, 10);
        // Slots follow the order of these puts, so the no2 views take 11–15, ahead of no1 at 16–20
        // and no3 at 21–25. The constructor reads them by these numbers, not by rank.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no2_rl, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no2_avatar_rl, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no2_avatar, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no2_nick_name_tv, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no2_rank_score_tv, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no1_rl, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no1_avatar_rl, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no1_avatar, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no1_nick_name_tv, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no1_rank_score_tv, 20);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no3_rl, 21);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no3_avatar_rl, 22);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no3_avatar, 23);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no3_nick_name_tv, 24);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no3_rank_score_tv, 25);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rank_rv, 26);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ranking_tip_tv, 27);
    }
    /**
     * The root LinearLayout in slot 0. It has no entry in sViewsWithIds and is reached only
     * through the array.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityRhythmUnitRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills a 28-element array, placing each view
        // whose id is in sViewsWithIds at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public ActivityRhythmUnitRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, then each slot cast to its parameter's type. For example, back_iv
        // was put at 2, so bindings[2] becomes backIv, and title_rl at 1 becomes titleRl near the
        // end of the list. A slot of the wrong widget type throws ClassCastException here, but
        // swapping two TextView slots would run and show text in the wrong place.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the root carried for mapBindings to read, now that mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which is how a later bind or getBinding on the
        // same view finds it.
        setRootTag(root);
        // Marks the binding dirty and requests its first pass after every field above has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true. This overwrites the
                // all-ones value that the field initializer stored right after the super call.
                mDirtyFlags = 0x2L;
        }
        // Called after leaving the synchronized block, so the lock guards only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so this 64-bit
            // read cannot interleave with their writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Set to false only for an unknown id, which tells the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // 18 is the binding variable id of the view model
        if (18 == variableId) {
            // The cast throws ClassCastException if an object of another type arrives under this
            // id. Null passes through and clears the model.
            setViewModel((cn.ixdalia.pianist.model.GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.ixdalia.pianist.model.GameViewModel gameVm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = gameVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered 0 local fields, so there is nothing
        // whose change could require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
