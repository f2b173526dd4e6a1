/*
 * Concrete binding for activity_nickname_setting. A static table maps nine view ids to slots 1 to
 * 9 of the array that mapBindings fills, and slot 0 is the root LinearLayout. The constructor
 * passes the slots to the base fields, keeps the root, and schedules a first pass through
 * invalidateAll. mDirtyFlags is set and cleared under the instance lock. The UserViewModel setter
 * only stores the model, and executeBindings only clears the flag.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;

public class ActivityNicknameSettingBindingImpl extends ActivityNicknameSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 1 because slot 0 is the root; with nine views, the highest slot is 9
        // and the array length is 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.nick_modify_tip_tv, 4);
        sViewsWithIds.put(R.id.nickname_tv, 5);
        sViewsWithIds.put(R.id.edit_iv, 6);
        sViewsWithIds.put(R.id.both_color_bar, 7);
        sViewsWithIds.put(R.id.multiple_color_bar, 8);
        sViewsWithIds.put(R.id.multiple_color_bar_ll, 9);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityNicknameSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is nine id-mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityNicknameSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor; for example, bothColorBar is slot 7 and
        // multipleColorBar slot 8 (a RelativeLayout). A wrong index would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // The root is slot 0 and is a LinearLayout here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value; any non-zero value marks a pass as
                // pending.
                mDirtyFlags = 0x2L;
        }
        // Requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock used by invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 67 is accepted, routed to setUserViewModel; a non-UserViewModel object under
        // that id throws ClassCastException.
        if (67 == variableId) {
            setUserViewModel((UserViewModel) variable);
        }
        else {
            // Any other id is rejected with false and no state change.
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserViewModel(@Nullable UserViewModel UserViewModel) {
        // Assignment only; no dirty flag is set and no rebind is requested, so the views stay as
        // they are.
        this.mUserViewModel = UserViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered observable fields, this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending flag without updating any view.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
