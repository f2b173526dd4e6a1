/*
 * Concrete binding for activity_new_recharge_reward. The static id table places five views in
 * slots 1 to 5 of the array built by mapBindings, and slot 0 holds the root LinearLayout. The
 * constructor passes those slots to the base fields, tags the root, and schedules a first pass.
 * mDirtyFlags tracks whether a pass is pending and is guarded by the instance lock. Assigning the
 * UserViewModel only stores it; executeBindings touches no view.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public class ActivityNewRechargeRewardBindingImpl extends ActivityNewRechargeRewardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because index 0 is the root, so the highest slot, 5, plus the
        // root gives an array of length 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.reward_rv, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityNewRechargeRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: five id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityNewRechargeRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the base constructor's order; for example, backIv is slot 2 and
        // titleRl slot 1. A mismatch would throw ClassCastException when the cast fails.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (POPEmptyView) bindings[4]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // The root is slot 0 and is a LinearLayout in this layout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value set by the field initializer; only
                // non-zero versus zero matters to hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a binding pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 67 is the only id accepted, and it routes to setUserViewModel. A wrong object type under
        // that id throws ClassCastException.
        if (67 == variableId) {
            setUserViewModel((UserViewModel) variable);
        }
        else {
            // Other ids store nothing and report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserViewModel(@Nullable UserViewModel UserViewModel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.mUserViewModel = UserViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the pending flag; no view is written.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
