/*
 * Binds a layout's views to typed fields. The static table gives each view id a slot, mapBindings
 * fills a 32-slot array from the root, and the constructor casts each slot and passes the views to
 * the superclass in its parameter order. A long of dirty flags, guarded by synchronizing on this,
 * records whether a binding pass is pending: invalidateAll sets it and executeBindings clears it.
 * The one variable accepted is a SheetViewModel, which is only stored, since executeBindings
 * writes nothing to the views.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.POPEmptyView;
import cn.ixdalia.pianist.widget.SlidingTabLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityLearnHistoryBindingImpl extends ActivityLearnHistoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    // View id -> slot in the bindings array
    static {
        // Slot 0 is absent from the table because the constructor reads it as the root
        // RelativeLayout. Every slot listed must stay below the 32 passed to mapBindings.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.coordinator, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.collapseActionView, 5);
        sViewsWithIds.put(R.id.layout_screen_short, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.userIv, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_practice_hours, 10);
        sViewsWithIds.put(R.id.tv_accumulated_time_label, 11);
        sViewsWithIds.put(R.id.tv_practice_days, 12);
        sViewsWithIds.put(R.id.tv_accumulated_practice_label, 13);
        sViewsWithIds.put(R.id.tv_highest_score, 14);
        sViewsWithIds.put(R.id.tv_highest_score_label, 15);
        sViewsWithIds.put(R.id.iv_hand_icon, 16);
        sViewsWithIds.put(R.id.tv_learned_tracks, 17);
        sViewsWithIds.put(R.id.tv_learned_tracks_label, 18);
        sViewsWithIds.put(R.id.iv_double_hands_icon, 19);
        sViewsWithIds.put(R.id.tv_accumulated_count, 20);
        sViewsWithIds.put(R.id.tv_accumulated_practice_label2, 21);
        sViewsWithIds.put(R.id.iv_star_icon, 22);
        sViewsWithIds.put(R.id.tv_highest_level, 23);
        sViewsWithIds.put(R.id.tv_highest_level_label, 24);
        sViewsWithIds.put(R.id.titleRl, 25);
        sViewsWithIds.put(R.id.back_iv, 26);
        sViewsWithIds.put(R.id.titleTv, 27);
        sViewsWithIds.put(R.id.img_share, 28);
        sViewsWithIds.put(R.id.more_iv, 29);
        sViewsWithIds.put(R.id.tabLayout, 30);
        sViewsWithIds.put(R.id.viewPager, 31);
    }

    public ActivityLearnHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // The 32 must exceed the highest slot in sViewsWithIds (31, R.id.viewPager), or that view
        // has no place in the array.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    public ActivityLearnHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes a slot to a view type, in the superclass's parameter order rather than
        // slot order. For example, R.id.back_iv maps to slot 26, and bindings[26] is the second
        // view passed up. If a layout view's type changes and its cast does not, this throws
        // ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[4], (ImageView) bindings[26],
            (CollapsingToolbarLayout) bindings[5], (CoordinatorLayout) bindings[3],
            (POPEmptyView) bindings[1], (ImageView) bindings[28],
            (ImageView) bindings[19], (ImageView) bindings[16],
            (ImageView) bindings[22], (LinearLayout) bindings[6],
            (ImageView) bindings[29], (SmartRefreshLayout) bindings[2],
            (SlidingTabLayout) bindings[30], (RelativeLayout) bindings[25],
            (TextView) bindings[27], (TextView) bindings[20],
            (TextView) bindings[13], (TextView) bindings[21],
            (TextView) bindings[11], (TextView) bindings[23],
            (TextView) bindings[24], (TextView) bindings[14],
            (TextView) bindings[15], (TextView) bindings[17],
            (TextView) bindings[18], (TextView) bindings[12],
            (TextView) bindings[10], (TextView) bindings[9],
            (TextView) bindings[7], (ImageView) bindings[8],
            (ViewPager2) bindings[31]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's own tag, then setRootTag(root) attaches this binding to the root so it
        // can be found from the view later.
        rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 0x2 rather than OR-ing into them; requestRebind then
            // queues executeBindings.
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
        // Only variable id 55 is handled, and any other id returns false to report it was not
        // consumed. A value of another type fails the cast with ClassCastException.
        if (55 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        // Stores the reference without marking flags dirty or requesting a rebind.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (0 local fields are passed to super), so no field change ever
        // requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears pending state without touching any view, so hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
