/*
 * Concrete month binding that finds the inflated views, tracks pending changes in a bit mask, and
 * copies the month's title into the title view. setMonth sets bit 0x1 and invalidateAll sets bit
 * 0x2; both then request a rebind. executeBindings takes and clears the mask under the instance
 * lock and writes the view only when either bit was set. The mask starts at all ones, but the
 * constructor replaces it with 0x2 through invalidateAll, so the first pass always binds.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemCalendarMonthLayoutBindingImpl extends ItemCalendarMonthLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the day list is listed, at slot 2, because it has no binding expression and mapBindings
     * finds it by id rather than by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.day_rv, 2);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemCalendarMonthLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: 0 is the root layout, 1 the title view found by its binding
        // tag, 2 the day list found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCalendarMonthLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags mapBindings used to locate views are cleared so app code can use them;
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.monthTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any earlier bits; 0x2 alone is enough because
                // the binding pass tests 0x3.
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
        // Only variable id 36 is accepted; any other id returns false so the caller can tell the
        // variable does not belong here, and a non-Month value fails at the cast.
        boolean variableSet = true;
        // 36: id of the month variable
        if (36 == variableId) {
            setMonth((cn.ixdalia.pianist.pojo.Month) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMonth(@Nullable cn.ixdalia.pianist.pojo.Month Month) {
        this.mMonth = Month;
        synchronized(this) {
            // ORing keeps a pending invalidation: 0x2 becomes 0x3, and the next pass clears both
            // bits together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with a field count of 0, so no observed field can report a change
        // and this always answers false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setMonth arriving during the pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String monthTitleString = null;
        cn.ixdalia.pianist.pojo.Month month = mMonth;

        // After setMonth the flags are 0x1, and 0x1 & 0x3 = 1, so the title is read; with a null
        // month it stays null and the view ends up with no text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (month != null) {
                    // read month.title
                    monthTitleString = month.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the write when the new text matches what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthTitleTv, monthTitleString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): month
        flag 1 (0x2L): null
    flag mapping end*/
}
