/*
 * Concrete binding for activity_vip_products that loads the inflated layout's views into the base
 * class fields and tracks whether a rebind is pending. A static table gives each view id a slot
 * from 1 to 19. mapBindings fills a 20-element array with the root in slot 0, and the second
 * constructor casts each slot and passes it to the base constructor in parameter order. Rebind
 * state lives in mDirtyFlags: invalidateAll sets it non-zero and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without writing to any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVipProductsBindingImpl extends ActivityVipProductsBinding  {

    /**
     * There are no included layouts, so mapBindings has only the ids in sViewsWithIds to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 belongs to the
        // root, which is why 19 entries need an array of 20. For example, agreement_tv maps to 11,
        // and the constructor casts bindings[11] to TextView as agreementTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.empty_view, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.state_bar, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.close_iv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vip_title_tv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.new_recharge_reward_rl, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.time_limit_title_tv, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.time_limit_day_tv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.time_limit_time_tv, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.products_rv, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.service_tip_tv, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.agreement_tv, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheet_rl, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_rl, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.cover_iv, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.start_tv, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.author_tv, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.free_ll, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sub_title_tv, 19);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * Walks root once with mapBindings to gather the mapped views into a 20-slot array, then hands
     * that array to the positional constructor.
     */
    public ActivityVipProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class in the layout, or a ClassCastException is thrown.
     * Each argument must also sit at the base constructor's matching position. The 0 local field
     * count means no observable fields are registered.
     */
    public ActivityVipProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the layout root. This cast requires the root to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared first. setRootTag then records this binding on root, so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind it requests sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is non-zero, so hasPendingBindings returns true. The field's all-ones
                // starting value has the same effect before this ever runs.
                mDirtyFlags = 0x2L;
        }
        // Called outside the synchronized block, so the lock is held only while the flag is
        // written.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same monitor that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 67 is routed to setUserVm. Any other id changes nothing and returns
        // false. An object of the wrong type for id 67 throws ClassCastException.
        if (67 == variableId) {
            setUserVm((cn.ixdalia.pianist.model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserVm(@Nullable cn.ixdalia.pianist.model.UserViewModel UserVm) {
        // Only stores the reference. It neither sets a dirty bit nor requests a rebind, so no view
        // changes follow from this call.
        this.mUserVm = UserVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a change callback can never mark this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire binding pass and no view is written. Afterward
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
