/*
 * Builds the binding for the recharge reward item but binds no data: setVipProductItem only stores
 * the item, and executeBindings just clears the flags. The four text views are found by id through
 * sViewsWithIds and passed to the parent, and the root is kept as mboundView0. Any text the views
 * show comes from the layout or from code that writes to the view fields directly.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNewRechargeRewardBindingImpl extends ItemNewRechargeRewardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // Every text view is found by id, at indices 1 to 4. Index 0 is the root, so five slots
        // are mapped.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.time_limit_new_recharge_tv, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.time_limit_title_tv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.time_limit_day_tv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.time_limit_time_tv, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemNewRechargeRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemNewRechargeRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in the order day, new-recharge, time, title, which is index
        // 3, 1, 4, 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a pass, which here only zeroes them again.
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
            // This is true only between invalidateAll and the next pass, since invalidateAll is
            // the only method here that sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the only id accepted. For it the item is stored and true is returned; any other id
        // returns false.
        if (69 == variableId) {
            setVipProductItem((cn.ixdalia.pianist.pojo.VipProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVipProductItem(@Nullable cn.ixdalia.pianist.pojo.VipProductItem VipProductItem) {
        // Only stores the item: it sets no dirty bit, calls no notifyPropertyChanged and requests
        // no rebind, so listeners hear nothing and the views stay as they are.
        this.mVipProductItem = VipProductItem;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipProductItem
        flag 1 (0x2L): null
    flag mapping end*/
}
