/*
 * Binds the permission-settings layout to typed view fields and tracks whether a rebind is
 * pending. A static table gives each identified view a slot from 1 to 35. The first constructor
 * has mapBindings fill a 36-slot array from the view tree, and the second hands those slots, cast
 * to their widget types, to the superclass, with the root layout taken from slot 0. The only state
 * is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each under the object's lock. The one accepted variable is stored but no view reads it when
 * bindings execute.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPermissionSettingBindingImpl extends ActivityPermissionSettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_ble, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_ble, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_ble_state, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_ble_right_icon, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_locale, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_locale, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_locale_state, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_locale_right_icon, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_allow_locale, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_locale_title, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_locale_state, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_allow_locale_right_icon, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_allow_ble, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_ble_title, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_ble_state, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_allow_ble_right_icon, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_camera, 20);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_camera_title, 21);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_camera_state, 22);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_allow_camera_right_icon, 23);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_mic, 24);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_mic_title, 25);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_mic_state, 26);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_allow_mic_right_icon, 27);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_file, 28);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_file_title, 29);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_file_state, 30);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_allow_file_right_icon, 31);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_net, 32);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_net_title, 33);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_allow_net_state, 34);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_allow_net_right_icon, 35);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityPermissionSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 36 covers the root at index 0 plus the 35 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ActivityPermissionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // always returning false. The casts follow the static table: back_iv is mapped to 2, so it
        // arrives as the ImageView from bindings[2]. The argument order must match the superclass
        // constructor's parameter order, and a view of another type in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then associates this binding with the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flags end at
        // 0x2 and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding ever sets; any nonzero value makes
                // hasPendingBindings report true until executeBindings clears it.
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
        // Only variable ID 20 is accepted. The cast throws ClassCastException for an object that
        // is not a HomeViewModel, while null is stored as null.
        if (20 == variableId) {
            setHomeViewModel((cn.ixdalia.pianist.model.HomeViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that ID.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable cn.ixdalia.pianist.model.HomeViewModel HomeVM) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mHomeViewModel = HomeVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every pending flag without touching any view, so hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
