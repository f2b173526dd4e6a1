/*
 * Binds the practice calendar screen's views and tracks one variable, calendarBean, through dirty
 * flags. The constructor maps the root's tree into a 19-slot array using sViewsWithIds, casts each
 * slot into the base fields, then calls invalidateAll to schedule a first rebind. Setting the bean
 * marks bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears
 * the flags under the object's lock, and hasPendingBindings reports whether any flag is still set.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Binds the views of layout/activity_practice_calendar by their ids and keeps the calendarBean variable.
 */
public class ActivityPracticeCalendarBindingImpl extends ActivityPracticeCalendarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the views with ids take slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.title_rl, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.calendar_color_rv, 5);
        sViewsWithIds.put(R.id.calendar_ll, 6);
        sViewsWithIds.put(R.id.calendar_sub_title_tv, 7);
        sViewsWithIds.put(R.id.calendar_title_tv, 8);
        sViewsWithIds.put(R.id.collapseActionView, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.img_head, 11);
        sViewsWithIds.put(R.id.nickname_tv, 12);
        sViewsWithIds.put(R.id.numbers_ll, 13);
        sViewsWithIds.put(R.id.numbers_rv, 14);
        sViewsWithIds.put(R.id.refresh_layout, 15);
        sViewsWithIds.put(R.id.tabLayout, 16);
        sViewsWithIds.put(R.id.time_title_tv, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPracticeCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 views with ids, one more than the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ActivityPracticeCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so the app
        // bar from slot 4 comes first. The 0 is the count of observed local fields, which fits
        // onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (cn.ixdalia.pianist.widget.SlidingTabLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is matched by its layout tag during mapping. That tag is cleared once the root
        // is bound, and setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, kept apart from calendarBean's 0x1. Plain assignment
            // replaces whatever flags were pending.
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
        // 3 is calendarBean's variable id. Any other id returns false, so the caller can tell that
        // the variable does not belong to this layout.
        if (3 == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            setCalendarBean((cn.ixdalia.pianist.pojo.PracticeCalendarBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCalendarBean(@Nullable cn.ixdalia.pianist.pojo.PracticeCalendarBean CalendarBean) {
        this.mCalendarBean = CalendarBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that property 3 changed, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a change made during binding
            // sets them again and is not lost. No view is written from them here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at construction, so a rebind reads as pending from the start; invalidateAll
     * in the constructor then narrows this to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
