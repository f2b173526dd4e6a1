/*
 * Concrete year binding that finds the inflated views, records changes in a bit mask, and fills
 * both title views from the current Year. setYear sets bit 0x1 and invalidateAll sets bit 0x2, and
 * each then requests a rebind. executeBindings takes and clears the mask under the instance lock
 * and, if either bit was set, reads title and title time from the year and writes both views. The
 * constructor calls invalidateAll, so a new binding always has one pass pending.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemCalendarYearLayoutBindingImpl extends ItemCalendarYearLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The month list sits in slot 3 and is found by id, since it carries no binding expression.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.months_rv, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemCalendarYearLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 is the root layout, 1 the main title, 2 the title-time
        // view, 3 the month list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCalendarYearLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: the super constructor takes the list, then title time, then title,
        // so the slots are passed as 3, 2, 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yearTitleTime.setTag(null);
        // Clearing the binding tags on the two bound views and the root returns those tags to app
        // code once mapping is done.
        this.yearTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to the invalidation bit alone, which the 0x3 test in
                // executeBindings still catches.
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
        // Accepts only variable id 75 and reports false for any other; a value that is not a Year
        // fails at the cast.
        boolean variableSet = true;
        // 75: id of the year variable
        if (75 == variableId) {
            setYear((cn.ixdalia.pianist.pojo.Year) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setYear(@Nullable cn.ixdalia.pianist.pojo.Year Year) {
        this.mYear = Year;
        synchronized(this) {
            // If an invalidation is already pending the mask becomes 0x3, and one pass clears both
            // bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (count 0), so there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing it under the lock lets a setYear during the pass flag a
            // new change and queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String yearTitleTimeString = null;
        cn.ixdalia.pianist.pojo.Year year = mYear;
        java.lang.String yearTitleString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null year both strings stay null, so both title views end up with no text
                // rather than keeping the old year's text.
                if (year != null) {
                    // read year.titleTime
                    yearTitleTimeString = year.getTitleTime();
                    // read year.title
                    yearTitleString = year.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written in the same pass, so they never show text from two different
            // years.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearTitleTime, yearTitleTimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearTitleTv, yearTitleString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): year
        flag 1 (0x2L): null
    flag mapping end*/
}
