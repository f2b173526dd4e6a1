/*
 * Concrete binding for the all moment layout. A static table gives the six view ids their slots,
 * the constructor collects those views plus the root in one pass and hands them to the base class,
 * and mDirtyFlags tracks pending work. The HomeViewModel setter only stores the reference and
 * executeBindings only clears the flags.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAllMomentBindingImpl extends ActivityAllMomentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 6 and the root takes slot 0, hence the 7 slots asked of mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.empty_view, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sf, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.moments_rv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityAllMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAllMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base parameters: backIv is slot 5, emptyView slot 1,
        // momentsRv slot 3 and the sf view in slot 2 becomes swipeRefreshLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The root in slot 0 must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the all-ones initializer of mDirtyFlags and leaves it at 0x2L with a rebind
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is only tested against zero; the lock matches the ones in
                // hasPendingBindings and executeBindings.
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
        // Only variable id 20 is handled. A wrong type throws ClassCastException, and other ids
        // return false.
        if (20 == variableId) {
            setHomeViewModel((cn.ixdalia.pianist.model.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel HomeVM) {
        this.homeViewModel = HomeVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
