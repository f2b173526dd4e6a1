/*
 * Concrete binding for the pad practice tab layout. A static table maps 61 view ids to slots in an
 * array that mapBindings fills from the inflated view tree. The constructor casts each slot to its
 * view type and hands it to the abstract parent, which keeps it as a field. The view model is only
 * stored: no expression reads it, so executeBindings does no more than clear the dirty flags that
 * the constructor's invalidateAll set. Every read and write of the flag word happens under the
 * instance lock.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class FragmentPadTabPracticeBindingImpl extends FragmentPadTabPracticeBinding {

    /**
     * Null tells mapBindings that no included layouts need their own bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The slots run from 1 to 61 with no
     * gaps, and slot 0 is kept for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a binding is pending even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Each slot index must match the index the constructor casts. For example, R.id.banner
        // goes to slot 6, and bindings[6] is cast to Banner; a mismatch throws ClassCastException
        // or passes the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_guide_view_page_view, 1);
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.home_sv, 3);
        sViewsWithIds.put(R.id.top_entries_rv, 4);
        sViewsWithIds.put(R.id.badge_remind_tv, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.banner_ad_layout, 7);
        sViewsWithIds.put(R.id.guide_list_rl, 8);
        sViewsWithIds.put(R.id.course_title_rl, 9);
        sViewsWithIds.put(R.id.course_iv, 10);
        sViewsWithIds.put(R.id.recommend_videos_rv, 11);
        sViewsWithIds.put(R.id.ll_vip_center, 12);
        sViewsWithIds.put(R.id.iv_vip_center, 13);
        sViewsWithIds.put(R.id.rl_new_guide, 14);
        sViewsWithIds.put(R.id.iv_new_guide, 15);
        sViewsWithIds.put(R.id.tv_guide, 16);
        sViewsWithIds.put(R.id.collect_tv, 17);
        sViewsWithIds.put(R.id.like_rl, 18);
        sViewsWithIds.put(R.id.like_tv, 19);
        sViewsWithIds.put(R.id.red_point_view, 20);
        sViewsWithIds.put(R.id.rl_my_creation, 21);
        sViewsWithIds.put(R.id.my_creation, 22);
        sViewsWithIds.put(R.id.recent_practice_indicator_ll, 23);
        sViewsWithIds.put(R.id.recent_practice_ll, 24);
        sViewsWithIds.put(R.id.recent_practice_tv, 25);
        sViewsWithIds.put(R.id.recent_practice_bar, 26);
        sViewsWithIds.put(R.id.notation_title_ll, 27);
        sViewsWithIds.put(R.id.notation_title_tv, 28);
        sViewsWithIds.put(R.id.notation_bar, 29);
        sViewsWithIds.put(R.id.rhythm_practice_ll, 30);
        sViewsWithIds.put(R.id.rhythm_practice_tv, 31);
        sViewsWithIds.put(R.id.rhythm_practice_bar, 32);
        sViewsWithIds.put(R.id.recommend_layout, 33);
        sViewsWithIds.put(R.id.recommend_title_tv, 34);
        sViewsWithIds.put(R.id.recommend_sheets_rv, 35);
        sViewsWithIds.put(R.id.recommend_title_ll, 36);
        sViewsWithIds.put(R.id.recent_sheets_rv_viewpager, 37);
        sViewsWithIds.put(R.id.rl_practice_recent, 38);
        sViewsWithIds.put(R.id.tv_practice_recent, 39);
        sViewsWithIds.put(R.id.recycler_practice_recent, 40);
        sViewsWithIds.put(R.id.rl_practice_together, 41);
        sViewsWithIds.put(R.id.tv_practice_together, 42);
        sViewsWithIds.put(R.id.recycler_practice_together, 43);
        sViewsWithIds.put(R.id.rl_practice_rhythm, 44);
        sViewsWithIds.put(R.id.tv_practice_rhythm, 45);
        sViewsWithIds.put(R.id.recycler_practice_rhythm, 46);
        sViewsWithIds.put(R.id.rl_practice_play_and_sing, 47);
        sViewsWithIds.put(R.id.tv_practice_play_and_sing, 48);
        sViewsWithIds.put(R.id.recycler_practice_play_and_sing, 49);
        sViewsWithIds.put(R.id.title_shadow, 50);
        sViewsWithIds.put(R.id.title_ll, 51);
        sViewsWithIds.put(R.id.status_height_bar, 52);
        sViewsWithIds.put(R.id.rl_ble, 53);
        sViewsWithIds.put(R.id.ble_iv, 54);
        sViewsWithIds.put(R.id.tv_news, 55);
        sViewsWithIds.put(R.id.hot_search_tv, 56);
        sViewsWithIds.put(R.id.ll_round_view, 57);
        sViewsWithIds.put(R.id.round_view, 58);
        sViewsWithIds.put(R.id.user_iv, 59);
        sViewsWithIds.put(R.id.more_sheet_ll, 60);
        sViewsWithIds.put(R.id.more_title_tv, 61);
    }

    public FragmentPadTabPracticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 62 is the array length: the root slot plus the 61 mapped ids. Adding an id to the table
        // without raising this count would put its index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    public FragmentPadTabPracticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is tracked. The arguments follow the parent
        // constructor's parameter order, not slot order, so the first argument is bindings[5]
        // (badge_remind_tv) and the last is bindings[55].
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (com.youth.banner.Banner) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (cn.ixdalia.pianist.widget.BleImageView) bindings[54]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.RelativeLayout) bindings[57]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[60]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[22]
                , (android.view.View) bindings[29]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.view.View) bindings[26]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (androidx.viewpager2.widget.ViewPager2) bindings[37]
                , (android.widget.LinearLayout) bindings[33]
                , (androidx.recyclerview.widget.RecyclerView) bindings[35]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.TextView) bindings[34]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[49]
                , (androidx.recyclerview.widget.RecyclerView) bindings[40]
                , (androidx.recyclerview.widget.RecyclerView) bindings[46]
                , (androidx.recyclerview.widget.RecyclerView) bindings[43]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[32]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (cn.ixdalia.pianist.widget.NestSwipeRefreshLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[53]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[47]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.RelativeLayout) bindings[44]
                , (android.widget.RelativeLayout) bindings[41]
                , (cn.ixdalia.pianist.widget.RoundView) bindings[58]
                , (android.view.View) bindings[52]
                , (android.widget.LinearLayout) bindings[51]
                , (android.view.View) bindings[50]
                , (android.widget.TextView) bindings[56]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[42]
                , (android.widget.ImageView) bindings[59]
                , (android.widget.ImageView) bindings[55]
        );
        // mapBindings always puts the root view in slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag the layout left on the root. setRootTag then records this binding
        // on the root, so later bind calls can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced. Any nonzero value keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so scheduling a rebind never holds this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. Only executeBindings resets the word to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 21 is accepted, and its value is cast to HomeViewModel, so an object of
        // another type under that id throws ClassCastException. Any other id returns false and
        // changes nothing.
        if (21 == variableId) {
            setViewModel((cn.ixdalia.pianist.model.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind. Setting the
        // model therefore changes nothing on screen by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, because the layout has no binding expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
}
