/*
 * Connects the login screen's view tree to the fields declared by ActivityLoginBinding and keeps
 * one dirty-flag word for it. The static id table tells mapBindings which views to collect and
 * into which array slot. The three-argument constructor casts those slots into the superclass
 * fields, marks the bindings stale and schedules a rebind. A UserViewModel can be set through
 * setVariable or setUserViewModel. executeBindings reads nothing from it and only clears the
 * flags, so no view changes when the model does.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 21, and slot 0 stays free for the root RelativeLayout, so
        // mapBindings below is asked for 22 slots. A listed view that is absent from the inflated
        // tree leaves its slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.rl_login, 4);
        sViewsWithIds.put(R.id.mcc_layout, 5);
        sViewsWithIds.put(R.id.country_bt, 6);
        sViewsWithIds.put(R.id.phone_et, 7);
        sViewsWithIds.put(R.id.rl_password, 8);
        sViewsWithIds.put(R.id.password_et, 9);
        sViewsWithIds.put(R.id.iv_show_psw, 10);
        sViewsWithIds.put(R.id.forget_tv, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
        sViewsWithIds.put(R.id.agreement_cb, 13);
        sViewsWithIds.put(R.id.agreement_tv, 14);
        sViewsWithIds.put(R.id.login_bt, 15);
        sViewsWithIds.put(R.id.sign_up_tip_tv, 16);
        sViewsWithIds.put(R.id.platform_app_ll, 17);
        sViewsWithIds.put(R.id.qq_platform_iv, 18);
        sViewsWithIds.put(R.id.wechat_platform_iv, 19);
        sViewsWithIds.put(R.id.weibo_platform_iv, 20);
        sViewsWithIds.put(R.id.facebook_platform_iv, 21);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root. It puts every view listed in sViewsWithIds at its
        // mapped slot and the root at slot 0, then hands the array to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The casts must follow the superclass
        // parameter order. Each null fills a field that this layout has no mapped slot for, so
        // that field stays null here.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[14]
            , null
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , null
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[16]
            , null
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used. Any nonzero value keeps hasPendingBindings true until
                // executeBindings sets the word back to 0.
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
        // Only variable id 66 is accepted; any other id returns false and changes nothing. A value
        // of the wrong type fails the cast with ClassCastException.
        if (66 == variableId) {
            setUserViewModel((cn.ixdalia.pianist.model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable cn.ixdalia.pianist.model.UserViewModel UserViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mUserViewModel = UserViewModel;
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
