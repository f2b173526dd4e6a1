/*
 * Concrete binding for the activity_beyer_sheets_recommend layout that finds its views by id,
 * hands them to the abstract base and tracks pending work in one dirty-flag word. Construction
 * maps the hierarchy into a seven-slot array, keeps the root, tags it and marks everything dirty.
 * executeBindings later clears that word without writing to any view, so the CourseViewModel is
 * stored but never pushed into views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivityBeyerSheetsRecommendBindingImpl extends ActivityBeyerSheetsRecommendBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array; for example collect_rv goes to slot 3,
        // which the constructor casts to RecyclerView and passes as collectRv, while slot 0 is
        // left for the root.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.sf, 2);
        sViewsWithIds.put(R.id.collect_rv, 3);
        sViewsWithIds.put(R.id.title_rl, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
    }
    /**
     * Starts nonzero so the binding counts as pending even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityBeyerSheetsRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must exceed the largest slot number, 6, because mapBindings fills an array
        // of that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityBeyerSheetsRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work pending, since hasPendingBindings and
                // executeBindings only test or clear the whole word.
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
        // Only variable id 10 is accepted; any other id returns false and leaves the stored model
        // unchanged.
        if (10 == variableId) {
            setCourseViewModel((cn.ixdalia.pianist.model.CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseViewModel(@Nullable cn.ixdalia.pianist.model.CourseViewModel CourseViewModel) {
        // Only stores the reference and requests no rebind.
        this.mCourseViewModel = CourseViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
