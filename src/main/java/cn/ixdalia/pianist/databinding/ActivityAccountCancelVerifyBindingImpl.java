/*
 * Concrete binding for the account cancel verify layout. It finds the seven identified views and
 * the root in one pass, hands them to the base constructor and records pending work in the
 * mDirtyFlags word. Setting the SheetViewModel only stores the reference, and executeBindings only
 * clears the flags, so no view property is written from the model here.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAccountCancelVerifyBindingImpl extends ActivityAccountCancelVerifyBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 holds the root layout, which
        // is why mapBindings is asked for 8 slots: 7 ids plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.account_cancel_verify_tv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.code_et, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.send_tv, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ok, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAccountCancelVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the views in an array indexed by the
        // slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityAccountCancelVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // accountCancelVerifyTv comes from slot 4 and okButton from slot 7 (R.id.ok). A local
        // field count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[7]
            , (cn.ixdalia.pianist.widget.FetchCodeTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the root layout's tag, then setRootTag attaches this binding to the root view.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones, and invalidateAll replaces
        // that with 0x2L, so a new binding reports pending bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. The lock keeps this write consistent with
                // hasPendingBindings and executeBindings, which read or clear the same field under
                // the same monitor.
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
        // Only variable id 54 is handled. An object of another type throws ClassCastException, and
        // any other id returns false and leaves state unchanged.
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
        this.sheetViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
