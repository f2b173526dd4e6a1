/*
 * Concrete binding for the account setting layout. A static table maps the 24 view ids to slots;
 * the constructor gathers all views in one walk of the root, passes them to the base class and
 * then marks the binding dirty. The UserViewModel setter only stores the reference, and
 * executeBindings only clears mDirtyFlags, so the layout's views are never written from the model
 * in this class.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAccountSettingBindingImpl extends ActivityAccountSettingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sIncludes is null because no included layouts are mapped, so mapBindings resolves only
        // plain views.
        sIncludes = null;
        // Slots 1 to 24 hold the identified views and slot 0 holds the root RelativeLayout, which
        // makes the 25 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.empty_view, 1);
        // The sv id lands in slot 2, which the constructor passes on as scrollView.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.avatar_rl, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.avatar_iv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.avatar_arrow_iv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.nickname_rl, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.nickname_tv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.code_rl, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.code_tv, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.copy_id_tv, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.phone_rl, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.phone_tv, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.platform_ll, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.wechat_rl, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.wechat_tv, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.qq_rl, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.qq_tv, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.weibo_rl, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.weibo_tv, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.cancel_account_tv, 20);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 21);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 22);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 23);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.invite_verify_tv, 24);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityAccountSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One traversal of the root fills the bindings array according to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityAccountSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's alphabetical parameter order, so slots are
        // picked out of sequence: avatarArrowIv is slot 5, backIv slot 22, emptyView slot 1.
        // Passing 0 local fields matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // The root lives in slot 0 and is cast to RelativeLayout, so the layout's root element
        // must be that type or the cast fails.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view after its tag is cleared.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this call replaces it with
        // 0x2L and requests a rebind, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only whether the value is zero matters here. The lock pairs this write with the
                // reads in hasPendingBindings and the reset in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule a rebind, which later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so the flag word alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 65 is accepted and routed to setUserViewModel. A value of another type
        // throws ClassCastException, and any other id returns false without changing state.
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
        this.userViewModel = UserVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole binding pass; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
