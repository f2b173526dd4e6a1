/*
 * Binds one honor user entry. The uri goes to bindNavigation on the root, the nickname to a
 * TextView, and the avatar string to loadCircleImage on userHeadIv. The constructor locates five
 * views, keeps the root and the nickname TextView itself, clears the tags of the three bound views
 * and schedules a first bind. setUser stores the user, marks bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock and, if 0x1 or 0x2 is set, passes all
 * three values to their adapters.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdaptersKt;
import app.binding.ClickBindingAdaptersKt;

public class ItemHonorRuleUserLayoutBindingImpl extends ItemHonorRuleUserLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // user_head_rl and vip_tag_iv are located by id only and receive no values from this
        // binding.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.user_head_rl, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vip_tag_iv, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemHonorRuleUserLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemHonorRuleUserLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // userHeadIv is tagged slot 1, which lets it receive the avatar. The container and the tag
        // ImageView sit at slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.userHeadIv.setTag(null);
        setRootTag(root);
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
        // Variable id 64 is the only one this binding recognises. Any other id returns false.
        if (64 == variableId) {
            setUser((cn.ixdalia.pianist.pojo.HonorUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable cn.ixdalia.pianist.pojo.HonorUser User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 marks the user as changed, and executeBindings clears it on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.HonorUser user = mUser;
        boolean userJavaLangObjectNull = false;
        java.lang.String userAvatar = null;
        java.lang.String userUri = null;
        java.lang.String userNickname = null;
        if ((dirtyFlags & 0x3L) != 0) {



                userJavaLangObjectNull = (user) != (null);
                // For a null user all three strings stay null, and each adapter is still called
                // with null.
                if (userJavaLangObjectNull) {


                    userAvatar = user.getAvatar();
                    userUri = user.getUri();
                    userNickname = user.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three adapter calls run together on every pass that has a dirty bit, so each
            // setUser call reapplies the uri, the nickname and the avatar.
            ClickBindingAdaptersKt.bindNavigation(this.mboundView0, userUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userNickname);
            BindingAdaptersKt.loadCircleImage(this.userHeadIv, userAvatar);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
