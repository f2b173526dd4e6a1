/*
 * Attaches the forgotten-password layout's views to the binding fields and keeps a sheet view
 * model reference, without writing model values into the views. The constructor collects thirteen
 * slots from the view tree and passes twelve typed views to the parent. It then tags the root and
 * marks the binding dirty. The three rebind methods coordinate only through mDirtyFlags under the
 * instance lock.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.FetchCodeTextView;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids take slots 1 to 12 and slot 0 holds the root, so mapBindings is given 13.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.ok_tv, 12);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters. For example, slot 11, the show-password
        // ImageView, goes third and slot 8, the FetchCodeTextView, goes tenth; any type mismatch
        // throws during construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (EditText) bindings[7]
            , (ImageView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (EditText) bindings[10]
            , (EditText) bindings[6]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[9]
            , (FetchCodeTextView) bindings[8]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // The root is a LinearLayout here, so this cast fails if the layout's root type changes.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks bindings pending so the first executeBindings pass runs; here that pass only
        // clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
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
        // The only variable id handled is 54. A null variable is stored as null, and a wrong type
        // throws a ClassCastException.
        if (54 == variableId) {
            setViewModel((SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SheetViewModel SheetVM) {
        // The field is updated without marking dirty or requesting a rebind, because no view
        // depends on the model.
        this.mViewModel = SheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked, so no field change schedules a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // pending-binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;
}
