/*
 * Implements the collected-sheets binding by mapping the layout's views into a seven-slot array,
 * with slot 0 as the root, and handing slots 1 to 6 to the parent constructor with their casts.
 * Its dirty flag follows a fixed cycle: invalidateAll sets it to 0x2 and requests a rebind, and
 * executeBindings clears it. setCollectedBean only stores the bean.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CollectedBean;

public class ActivitySheetsCollectedBindingImpl extends ActivitySheetsCollectedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is read back as the POPEmptyView and slot 2 as the SwipeRefreshLayout, so these
        // two entries must keep those indices even though their keys are literal numbers.
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363688, 2);
        sViewsWithIds.put(R.id.collect_rv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivitySheetsCollectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is slot 0 for the root plus the six ids numbered 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitySheetsCollectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the table: slot 5 is back_iv, slot 3 collect_rv, slot 4 title_rl and
        // slot 6 title_tv.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[3]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding with flags 0x2 and a rebind requested, so hasPendingBindings is
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 53 is accepted, with the value cast to CollectedBean; any other id is ignored
        // and reported with false.
        if (53 == variableId) {
            setCollectedBean((CollectedBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollectedBean(@Nullable CollectedBean Sheet) {
        // Keeps the reference only; no dirty flag changes and no rebind is requested.
        this.mCollectedBean = Sheet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is all this does: nothing from the bean is written to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
