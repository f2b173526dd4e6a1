/*
 * Implements the calendar item binding. It finds the layout's views once, records pending changes
 * in a two-bit dirty mask, and on each binding pass copies CalendarNumber.getSubTitle() into the
 * TextView that has no id. setCalendarNumber and invalidateAll set bits and request a rebind.
 * executeBindings takes and clears the mask under the object lock, then writes the text when
 * either bit is set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CalendarNumber;

public class ItemPracticeCalendarLayoutBindingImpl extends ItemPracticeCalendarLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, putting tv_title in slot 2. Slot 0 (root)
        // and slot 1 (the bound text view) have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemPracticeCalendarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the length of the bindings array, one slot each for indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemPracticeCalendarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that was used while mapping, so the tag is free for other uses.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind call on that view returns it.
        setRootTag(root);
        // The field initializer has already set every bit; this call replaces them with 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. That does no harm,
                // because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the BR id of the bound CalendarNumber variable
        if (3 == variableId) {
            setCalendarNumber((CalendarNumber) variable);
        }
        else {
            // Returning false tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCalendarNumber(@Nullable CalendarNumber CalendarNumber) {
        this.mCalendarNumber = CalendarNumber;
        synchronized(this) {
            // ORing keeps any pending 0x2 from invalidateAll, so a full pass that was already
            // requested is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for property id 3 are told before the rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared inside the lock, so a setter that runs during this pass sets
            // fresh bits and causes another pass instead of being wiped out.
            mDirtyFlags = 0;
        }
        java.lang.String calendarNumberSubTitle = null;
        cn.ixdalia.pianist.pojo.CalendarNumber calendarNumber = mCalendarNumber;

        // Example: after setCalendarNumber alone, 0x1 & 0x3 = 0x1, so the subtitle is read. After
        // invalidateAll, 0x2 & 0x3 = 0x2, which takes the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the string null, and the view is still given that value
                // rather than skipped.
                if (calendarNumber != null) {
                    // read calendarNumber.subTitle
                    calendarNumberSubTitle = calendarNumber.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, calendarNumberSubTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendarNumber
        flag 1 (0x2L): null
    flag mapping end*/
}
