/*
 * Concrete binding for the pad sheet tab layout. A static table maps 16 view ids to array slots,
 * mapBindings fills the array from the inflated tree, and the constructor casts each slot into the
 * parent's fields. The view model is only stored. executeBindings just clears the dirty flags,
 * because no expression reads the model.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class FragmentPadTabSheetBindingImpl extends FragmentPadTabSheetBinding {

    /**
     * Null means the layout has no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 16 are filled from this table, and slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits set at construction, so a binding is pending before invalidateAll narrows the
     * value.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_guide_view_page_view, 1);
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.new_sheet_rv, 3);
        sViewsWithIds.put(R.id.title_shadow, 4);
        sViewsWithIds.put(R.id.title_ll, 5);
        sViewsWithIds.put(R.id.status_height_bar, 6);
        sViewsWithIds.put(R.id.ble_state_rl, 7);
        sViewsWithIds.put(R.id.ble_state_iv, 8);
        sViewsWithIds.put(R.id.ai_rl, 9);
        sViewsWithIds.put(R.id.ai_iv, 10);
        sViewsWithIds.put(R.id.search_rl, 11);
        sViewsWithIds.put(R.id.search_iv, 12);
        sViewsWithIds.put(R.id.scan_iv, 13);
        sViewsWithIds.put(R.id.ll_vote_and_upload, 14);
        sViewsWithIds.put(R.id.vote_and_upload_iv, 15);
        sViewsWithIds.put(R.id.layout_ai_tip, 16);
    }

    public FragmentPadTabSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the root slot plus 16 mapped ids. It must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public FragmentPadTabSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order. For example, aiIv comes
        // first and is read from slot 10, where R.id.ai_iv is mapped.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (cn.ixdalia.pianist.widget.BleImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.view.View) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[15]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's layout marker tag. setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 remains set, which is enough for hasPendingBindings to return true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 21 is handled. A wrongly typed value throws ClassCastException, and other ids
        // return false.
        if (21 == variableId) {
            setViewModel((cn.ixdalia.pianist.model.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel ViewModel) {
        // Neither sets a dirty bit nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
}
