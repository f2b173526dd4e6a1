/*
 * Concrete binding for activity_bind_phone that maps twelve id-bearing views plus the root into a
 * thirteen-slot array and passes eleven of them in a fixed order to the base constructor. One
 * dirty-flag word records pending work. The constructor sets it and asks for a rebind, and
 * executeBindings only clears it. No view is written from the stored SheetViewModel, so it is only
 * held for getSheetViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow layout ids; for example password_et goes to slot 10 and is passed as
        // passwordEt, and iv_show_psw goes to slot 11 as ivShowPsw, with slot 0 kept for the root.
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.rl_login, 4);
        sViewsWithIds.put(R.id.mcc_tv, 5);
        sViewsWithIds.put(R.id.phone_et, 6);
        sViewsWithIds.put(R.id.code_et, 7);
        sViewsWithIds.put(R.id.send_tv, 8);
        sViewsWithIds.put(R.id.rl_password, 9);
        sViewsWithIds.put(R.id.password_et, 10);
        sViewsWithIds.put(R.id.iv_show_psw, 11);
        sViewsWithIds.put(R.id.bind_tv, 12);
    }
    /**
     * Begins nonzero so a freshly built binding already reports pending work.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is one more than the largest slot, 12, so mapBindings has room for every
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (cn.ixdalia.pianist.widget.FetchCodeTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value suffices, because the flags are only tested against zero or
                // reset.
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
        // Only variable id 54 is handled; anything else returns false with the model unchanged.
        if (54 == variableId) {
            setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
        // Only stores the model; no dirty flag is set and no rebind is requested.
        this.mSheetViewModel = SheetViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the word makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
