/*
 * Builds the honor-rules binding from an inflated tree. mapBindings fills a six-slot array through
 * the id table, and the constructor passes slots 1 to 5 to the base fields and keeps slot 0 as
 * rootRl. setHonorRule only stores the bean. executeBindings clears the dirty flags without
 * writing to any view, so the screen's contents are set through the exposed views, such as
 * honorRv.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityHonorRulesBindingImpl extends ActivityHonorRulesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 5; slot 0 is left for the root, which is found by its tag.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.honor_rv, 2);
        sViewsWithIds.put(R.id.title_rl, 3);
        sViewsWithIds.put(R.id.back_iv, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout rootRl;

    public ActivityHonorRulesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityHonorRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootRl = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to locate the root; setRootTag then stores this binding on
        // it.
        this.rootRl.setTag(null);
        setRootTag(root);
        // Raises bit 0x2 and schedules a pass, which here only resets the flags to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit stays set, and hasPendingBindings stays true, until executeBindings
                // runs.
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
        // Only this variable id is accepted. Any other id returns false, and a non-HonorRuleBean
        // value fails at the cast.
        if (22 == variableId) {
            setHonorRule((cn.ixdalia.pianist.pojo.HonorRuleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHonorRule(@Nullable cn.ixdalia.pianist.pojo.HonorRuleBean HonorRule) {
        // Only the field is written. No dirty bit is raised and no rebind is requested, so setting
        // the bean does not by itself cause executeBindings to run.
        this.mHonorRule = HonorRule;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass; afterward hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): honorRule
        flag 1 (0x2L): null
    flag mapping end*/
}
