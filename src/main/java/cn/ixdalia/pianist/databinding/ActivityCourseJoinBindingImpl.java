/*
 * Concrete binding for the course-join layout. A static table maps view ids to slots in the array
 * that mapBindings fills, and the constructor passes those slots to the parent in its parameter
 * order. No view expressions are evaluated here, so the dirty-flag cycle is minimal: invalidateAll
 * sets one bit and asks for a rebind, hasPendingBindings reports any set bit, and executeBindings
 * only clears the flags. setVariable sends the one variable id it supports to setUserViewModel and
 * returns false for any other id.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityCourseJoinBindingImpl extends ActivityCourseJoinBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to look inside.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are indexes in the bindings array; index 0 belongs to the
        // root, so the five views take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363970, 2);
        sViewsWithIds.put(2131361962, 3);
        sViewsWithIds.put(2131363977, 4);
        sViewsWithIds.put(R.id.webview, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityCourseJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: the root at index 0 plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the slot given in sViewsWithIds: slot 3 feeds the ImageView parameter
     * and slot 1 feeds the POPEmptyView. A mismatch either throws ClassCastException at the cast
     * or quietly hands a view to the wrong field.
     */
    public ActivityCourseJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root so the library
        // can find it again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this binding ever sets; hasPendingBindings treats any
                // non-zero value as pending.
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
        // false tells the caller that the id is not a variable of this layout.
        boolean variableSet = true;
        // 65 is the id of the UserVM variable
        if (65 == variableId) {
            setUserViewModel((cn.ixdalia.pianist.model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable cn.ixdalia.pianist.model.UserViewModel UserVM) {
        // Only stores the model; no flag is set and no rebind is requested, since executeBindings
        // never reads it.
        this.mUserViewModel = UserVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so running the bindings just clears the dirty bits,
            // under the same lock as the other methods.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
