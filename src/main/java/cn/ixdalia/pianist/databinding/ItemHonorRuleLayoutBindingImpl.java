/*
 * Shows a HonorAward's honor title and its count in two TextViews of the honor rule item.
 * Construction locates seven views, clears the tags on the root and on both bound TextViews, and
 * schedules a first bind. setHonorAward stores the award, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and, when any bit in 0x3
 * is set, reads getHonor and getCount and writes them out, passing the count through
 * String.valueOf first.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemHonorRuleLayoutBindingImpl extends ItemHonorRuleLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.honor_iv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.quality_tv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.honor_users_rv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.more_tv, 6);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemHonorRuleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemHonorRuleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // honorTitleTv and numberCountTv come from the tagged slots 1 and 2. The other four views
        // come from slots 3 to 6, listed in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.honorTitleTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberCountTv.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first bind is scheduled.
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
        // Variable id 23 is the only one accepted. Any other id returns false without touching
        // mHonorAward.
        if (23 == variableId) {
            setHonorAward((cn.ixdalia.pianist.pojo.HonorAward) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHonorAward(@Nullable cn.ixdalia.pianist.pojo.HonorAward HonorAward) {
        this.mHonorAward = HonorAward;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field of HonorAward is observed. A changed count
        // appears only after setHonorAward or invalidateAll runs again.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.HonorAward honorAward = mHonorAward;
        java.lang.String stringValueOfHonorAwardCount = null;
        java.lang.String honorAwardHonor = null;
        if ((dirtyFlags & 0x3L) != 0) {



                if (honorAward != null) {
                    // read honorAward.count
                    stringValueOfHonorAwardCount = honorAward.getCount();
                    // read honorAward.honor
                    honorAwardHonor = honorAward.getHonor();
                }


                // read String.valueOf(honorAward.count)
                stringValueOfHonorAwardCount = java.lang.String.valueOf(stringValueOfHonorAwardCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both TextViews are written on every pass that has a dirty bit, even if only one of
            // the values changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.honorTitleTv, honorAwardHonor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberCountTv, stringValueOfHonorAwardCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): honorAward
        flag 1 (0x2L): null
    flag mapping end*/
}
