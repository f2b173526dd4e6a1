/*
 * Maps a 46-slot view table for an activity layout into the ActivityLearnLogBinding base class and
 * keeps one dirty state. sViewsWithIds tells mapBindings which slot each view belongs in. The
 * second constructor casts every slot to its widget type and passes it to the base constructor.
 * Slot 2 is wrapped as a ShareFootItemLayoutBinding when present. mDirtyFlags is guarded by the
 * instance lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it
 * without writing to any view, so a stored SheetViewModel never reaches the views.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivityLearnLogBindingLandImpl extends ActivityLearnLogBinding {

    /**
     * Null because the layout declares no includes; the nested share footer in slot 2 is wrapped
     * by the constructor itself instead.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are indices into the bindings array, and the constructor reads
     * each view back by that same index. Slots 0 and 1 have no entry, so mapBindings finds them
     * through their view tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the layout root; the base class has no field for it, so it is kept here.
     */
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is not passed as a raw view: the constructor binds it as a
        // ShareFootItemLayoutBinding, or passes null when the view is absent.
        sViewsWithIds.put(R.id.shareLayout, 2);
        sViewsWithIds.put(2131363824, 3);
        sViewsWithIds.put(2131362343, 4);
        sViewsWithIds.put(R.id.learn_content_ll, 5);
        sViewsWithIds.put(2131363301, 6);
        sViewsWithIds.put(R.id.player_skin_iv, 7);
        sViewsWithIds.put(2131362945, 8);
        sViewsWithIds.put(2131363271, 9);
        sViewsWithIds.put(R.id.full_iv, 10);
        sViewsWithIds.put(R.id.full_user_info_rl, 11);
        sViewsWithIds.put(R.id.full_user_avatar_rl, 12);
        sViewsWithIds.put(R.id.full_user_avatar_iv, 13);
        sViewsWithIds.put(R.id.full_vip_tag_iv, 14);
        sViewsWithIds.put(R.id.full_user_nickname_tv, 15);
        sViewsWithIds.put(R.id.ll_double_tone_choose, 16);
        sViewsWithIds.put(R.id.rl_left_tone, 17);
        sViewsWithIds.put(R.id.iv_left_tone, 18);
        sViewsWithIds.put(R.id.tv_left_tone, 19);
        sViewsWithIds.put(R.id.rl_right_tone, 20);
        sViewsWithIds.put(R.id.iv_right_tone, 21);
        sViewsWithIds.put(R.id.tv_right_tone, 22);
        sViewsWithIds.put(R.id.sheet_info_ns, 23);
        sViewsWithIds.put(R.id.line_ll, 24);
        sViewsWithIds.put(R.id.time_month_tv, 25);
        sViewsWithIds.put(R.id.time_day_tv, 26);
        sViewsWithIds.put(R.id.sub_title_tv, 27);
        sViewsWithIds.put(2131361958, 28);
        sViewsWithIds.put(2131364268, 29);
        sViewsWithIds.put(R.id.time_title_tv, 30);
        sViewsWithIds.put(R.id.sheet_rl, 31);
        sViewsWithIds.put(R.id.sheet_iv_rl, 32);
        sViewsWithIds.put(R.id.sheet_iv, 33);
        sViewsWithIds.put(R.id.star_num_tv, 34);
        sViewsWithIds.put(R.id.sheet_name_tv, 35);
        sViewsWithIds.put(R.id.sheet_author_tv, 36);
        sViewsWithIds.put(R.id.time_line_rv, 37);
        sViewsWithIds.put(2131363970, 38);
        sViewsWithIds.put(2131361962, 39);
        sViewsWithIds.put(2131363977, 40);
        sViewsWithIds.put(R.id.like_ll, 41);
        sViewsWithIds.put(R.id.like_num_tv, 42);
        sViewsWithIds.put(R.id.like_iv, 43);
        sViewsWithIds.put(2131363695, 44);
        sViewsWithIds.put(R.id.tone_iv, 45);
    }

    /**
     * Starts at -1, with every bit set, so the binding reads as pending even before invalidateAll
     * narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    /**
     * 46 is the array size, one more than the highest slot (45) in sViewsWithIds, so every index
     * the constructor reads exists.
     */
    public ActivityLearnLogBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the widget at that slot; for example R.id.full_iv maps to 10, so
     * bindings[10] becomes an ImageView. A changed widget type makes the cast throw
     * ClassCastException. The 0 passed to super means no observable fields are tracked.
     */
    public ActivityLearnLogBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[39]
                , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[21]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.TextView) bindings[42]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[16]
                , (cn.ixdalia.pianist.pp.player.LogPlayerView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[20]
                , bindings[2] != null ? ShareFootItemLayoutBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.ImageView) bindings[44]
                , (android.widget.TextView) bindings[36]
                , (androidx.core.widget.NestedScrollView) bindings[23]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.TextView) bindings[35]
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.TextView) bindings[34]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (androidx.recyclerview.widget.RecyclerView) bindings[37]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[30]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.TextView) bindings[40]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[29]
        );
        // Assigned after super because Java requires the super call first; clearing the tag
        // removes the marker mapBindings used to locate the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // qrFl is slot 1, the other view found by tag rather than by id, so its tag is cleared as
        // well.
        this.qrFl.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the rebind it schedules finds every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x2 is the only nonzero value this class ever
            // assigns after construction.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is owed; right after construction the flags are 0x2, so this
            // returns true until executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; every other id returns false. A value of another type under 54
        // makes the cast throw, and a null is stored as null.
        if (54 == variableId) {
            setSheetViewModel((SheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable SheetViewModel SheetViewModel) {
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so every id falls to default and the
        // answer is false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does here; no view is read or written.
            mDirtyFlags = 0;
        }
    }
}
