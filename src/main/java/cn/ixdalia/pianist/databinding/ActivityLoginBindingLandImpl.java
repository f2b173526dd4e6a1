/*
 * Binds the view tree of a second login layout to ActivityLoginBinding's fields, mapping 24 ids
 * into 25 slots. Unlike ActivityLoginBindingImpl, it fills an ImageView, a LinearLayout, a
 * ScrollView and two TextViews that the other passes as null. It passes null for a LinearLayout
 * and a TextView that the other fills. Construction collects views with mapBindings, casts them
 * into the superclass fields, then marks everything stale and schedules a rebind. The
 * UserViewModel it accepts is stored but never read, so executeBindings only resets the dirty
 * word.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ActivityLoginBindingLandImpl extends ActivityLoginBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        // This entry uses a raw integer id instead of an R.id constant. Whatever view carries that
        // id goes to slot 4, which the constructor casts to ScrollView, so a view of another type
        // there would fail the cast.
        sViewsWithIds.put(2131363855, 4);
        sViewsWithIds.put(R.id.bg_iv, 5);
        sViewsWithIds.put(R.id.rl_login, 6);
        sViewsWithIds.put(R.id.country_bt, 7);
        sViewsWithIds.put(R.id.phone_et, 8);
        sViewsWithIds.put(R.id.rl_password, 9);
        sViewsWithIds.put(R.id.password_et, 10);
        sViewsWithIds.put(R.id.iv_show_psw, 11);
        sViewsWithIds.put(R.id.forget_tv, 12);
        sViewsWithIds.put(R.id.linearLayout, 13);
        sViewsWithIds.put(R.id.agreement_cb, 14);
        sViewsWithIds.put(R.id.agreement_tv, 15);
        sViewsWithIds.put(R.id.layout_action, 16);
        sViewsWithIds.put(R.id.sign_up_tip_tv, 17);
        sViewsWithIds.put(R.id.login_bt, 18);
        sViewsWithIds.put(R.id.tv_other_desc, 19);
        sViewsWithIds.put(R.id.platform_app_ll, 20);
        sViewsWithIds.put(R.id.qq_platform_iv, 21);
        sViewsWithIds.put(R.id.wechat_platform_iv, 22);
        sViewsWithIds.put(R.id.weibo_platform_iv, 23);
        sViewsWithIds.put(R.id.facebook_platform_iv, 24);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityLoginBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 covers root slot 0 plus the 24 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (count 0). The two null arguments are superclass fields
        // that no mapped slot feeds in this layout.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            , null
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , null
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, so the fresh binding is flagged dirty and a rebind
        // is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit 0x2, replacing the all-ones start value; requestRebind
                // then queues executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings take when writing
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 66 is the only one accepted, and its value must be a UserViewModel or null.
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
        // Stores the model without marking anything dirty, so setting it alone triggers no rebind.
        this.mUserViewModel = UserViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable field, so every change callback is ignored.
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
