/*
 * Builds the concrete course catalog binding. A static table assigns each view id a slot,
 * mapBindings fills a 27-entry array from the root, and the constructor casts 26 of those entries
 * into the parent's fields while slot 0 becomes rootLayout. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock. executeBindings only resets that
 * field, so the stored SheetViewModel never reaches any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCourseCatalogBindingImpl extends ActivityCourseCatalogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 26, with slot 0 kept for the root, which is why 27 is passed to
        // mapBindings. A new view needs the next free slot and a larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        // Some entries are keyed by a numeric id instead of an R.id constant; they are mapped the
        // same way as the rest.
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363970, 2);
        sViewsWithIds.put(2131361962, 3);
        sViewsWithIds.put(2131363977, 4);
        sViewsWithIds.put(2131363688, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.content_ll, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_name_tv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.more_course_target_ll, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.target_more_tv, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_target_iv, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_target, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_target_fold_bg, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.more_course_point_ll, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.point_more_tv, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_point_iv, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_point, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_point_fold_bg, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_material_rl, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_material_tv, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.lock_iv, 20);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.arrow_iv, 21);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_catalog_rv, 22);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.bottom_tip_tv, 23);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.buy_ll, 24);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.discount_tip_iv, 25);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.buy_tv, 26);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityCourseCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id is in
        // sViewsWithIds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityCourseCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's parameter order, not slot order. For example, arrow_iv
        // is stored in slot 21, so bindings[21] goes first as arrowIv, while emptyView comes from
        // slot 1. Any change to the id table has to be matched here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 holds the root view, cast to RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the dirty bit and the rebind request come after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one bit, 0x2, replacing the all-ones value from the field
                // initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any invalidation until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 is the only id accepted. Any other id returns false without changing state, and a
        // non-null value of the wrong type throws ClassCastException.
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
        // Stores the model only; it neither marks a dirty bit nor requests a rebind.
        this.mSheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written; this step only clears the pending state that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
