/*
 * Concrete binding for the Beyer course layout. mapBindings fills a ten-slot array from the root,
 * and the second constructor casts slots 1 to 9 into the nine superclass view fields and slot 0
 * into the root RelativeLayout. It then tags the root and marks itself dirty. Dirty state lives in
 * mDirtyFlags under this object's lock; executeBindings just resets it, and the course view model
 * passed through setVariable is only stored.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityBeyerCourseBindingImpl extends ActivityBeyerCourseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 are each used once and slot 0 stays for the root, which is why mapBindings
        // below is asked for 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363970, 2);
        sViewsWithIds.put(2131361962, 3);
        sViewsWithIds.put(2131363977, 4);
        sViewsWithIds.put(2131363855, 5);
        sViewsWithIds.put(2131362226, 6);
        sViewsWithIds.put(R.id.buy_warn_wv, 7);
        sViewsWithIds.put(R.id.buy_ll, 8);
        sViewsWithIds.put(R.id.buy_tv, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityBeyerCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityBeyerCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example,
        // R.id.buy_warn_wv maps to slot 7, and bindings[7] is cast to DYDsBridgeWebView as the
        // fourth view argument, buyWarnWebView. Renumbering a slot without moving its cast hands
        // the wrong view to a field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the flags are set and a rebind requested only once every field is
        // assigned.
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
        // Reports true from construction until executeBindings clears the flags.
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
        // Id 10 is the only variable this layout accepts; the cast throws ClassCastException if
        // the value is not a CourseViewModel.
        if (10 == variableId) {
            setCourseViewModel((cn.ixdalia.pianist.model.CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseViewModel(@Nullable cn.ixdalia.pianist.model.CourseViewModel CourseVM) {
        // Only stores the model: no dirty bit is set and no rebind is requested, so the views stay
        // as they are.
        this.mCourseViewModel = CourseVM;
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
