/*
 * Binds the same sheet-details views as ActivitySheetDetailsBindingImpl, member for member. It
 * uses the same 33-slot array with the root in slot 0 and the same id-to-slot table. Its
 * constructor performs the same casts into ActivitySheetDetailsBinding. The view model arrives
 * through setVariable or setSheetVM. dirtyFlags, guarded by synchronized(this), records whether a
 * rebind is pending. Because both classes read the same slot numbers, a change to the ids or slots
 * in one should be carried into the other.
 */
package cn.ixdalia.pianist.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivitySheetDetailsBindingLandImpl extends ActivitySheetDetailsBinding  {

    /**
     * Null because the layout has no included sub-layouts to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry ties a view id to an index in the array mapBindings returns; the constructor
     * below reads exactly these indices.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_sheet_details, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.collapseActionView, 4);
        sViewsWithIds.put(R.id.sheet_info_rl, 5);
        sViewsWithIds.put(R.id.sheet_iv, 6);
        sViewsWithIds.put(R.id.sheet_name_tv, 7);
        sViewsWithIds.put(R.id.author_tv, 8);
        sViewsWithIds.put(R.id.start_ll, 9);
        sViewsWithIds.put(R.id.star_tv, 10);
        sViewsWithIds.put(R.id.keyboard_tag_tv, 11);
        sViewsWithIds.put(R.id.mp_piano_tag_tv, 12);
        sViewsWithIds.put(R.id.upload_user_tv, 13);
        sViewsWithIds.put(R.id.sheet_label_tv, 14);
        sViewsWithIds.put(R.id.question_iv, 15);
        sViewsWithIds.put(R.id.sheet_lyrics, 16);
        sViewsWithIds.put(R.id.iv_sheet_lyrics, 17);
        sViewsWithIds.put(R.id.lyrics_progress_loading_view, 18);
        sViewsWithIds.put(R.id.collect_iv, 19);
        sViewsWithIds.put(R.id.tabLayout, 20);
        sViewsWithIds.put(R.id.viewPager, 21);
        sViewsWithIds.put(R.id.title_time_rl, 22);
        sViewsWithIds.put(R.id.sheet_play_rl, 23);
        sViewsWithIds.put(R.id.play_iv, 24);
        sViewsWithIds.put(R.id.rl_rhythm, 25);
        sViewsWithIds.put(R.id.sheet_play_rl_rhythm, 26);
        sViewsWithIds.put(R.id.play_iv_rhythm, 27);
        sViewsWithIds.put(R.id.ll_sheet_details_rhythm, 28);
        sViewsWithIds.put(R.id.rhythm_together, 29);
        sViewsWithIds.put(R.id.rhythm_fl, 30);
        sViewsWithIds.put(R.id.rhythm_create, 31);
        sViewsWithIds.put(R.id.iv_rhythm_create, 32);
    }
    /**
     * Root view, cast from slot 0 of the mapped array.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Pending-rebind marker: -1 at start, 2 after invalidateAll, 0 after executeBindings.
     */
    public long dirtyFlags = -1L;

    public ActivitySheetDetailsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 33 covers slot 0 for the root plus slots 1 to 32 from the id table.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no view is updated by this call.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stays true just for id 54; every other id yields false and changes nothing.
        boolean variableSet = true;
        // 54 is the variable id of the sheet view model
        if (54 == variableId) {
            // A non-null argument of any other type makes this cast throw ClassCastException.
            setSheetVM((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetVM(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
        // Stores the model reference without marking anything dirty or scheduling a rebind.
        this.mSheetVM = SheetVM;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Compared with 0 only, so both -1 and 2 report pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do; 2 just marks the binding dirty.
            dirtyFlags = 2;
        }
        // The base class schedules a rebind, which finishes in executeBindings setting the flags
        // back to 0.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields were registered with the superclass, so this always reports
        // that nothing was handled.
        return false;
    }

    public ActivitySheetDetailsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views are passed in the superclass constructor's parameter order; for example, slot 3
        // (appBarLayout) comes first and slot 1 (activity_sheet_details) comes seventh. A type
        // mismatch with the layout throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[15]
                , (cn.ixdalia.pianist.widget.CircleProgressWhiteBar) bindings[18]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
                , (android.widget.ImageView) bindings[19]
                , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[27]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (cn.ixdalia.pianist.widget.SlidingTabLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (androidx.viewpager2.widget.ViewPager2) bindings[21]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has consumed it.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Called after all fields are assigned, leaving the binding pending until its first
        // executeBindings.
        invalidateAll();
    }

}
