/*
 * Concrete binding for activity_gift_prompt. Its constructor has the library map the inflated tree
 * into a ten-slot array, hands those views to the parent class and schedules a first binding pass.
 * The DeviceViewModel setter only stores the reference, and executeBindings only clears the dirty
 * flags, so no view is written from the model.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.DeviceViewModel;

import com.gw.swipeback.SwipeBackLayout;

public class ActivityGiftPromptBindingImpl extends ActivityGiftPromptBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the views found by id; mapBindings puts each view at its number and
        // reserves slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.desc_tv, 2);
        sViewsWithIds.put(R.id.head_iv, 3);
        sViewsWithIds.put(R.id.user_name_tv, 4);
        sViewsWithIds.put(R.id.vip_title_tv, 5);
        sViewsWithIds.put(R.id.vip_time_tv, 6);
        sViewsWithIds.put(R.id.action_bt, 7);
        sViewsWithIds.put(R.id.action_later_bt, 8);
        sViewsWithIds.put(R.id.after_sign_tip_tv, 9);
    }

    /**
     * A nonzero value means a binding pass is pending; -1 holds until the constructor's
     * invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public ActivityGiftPromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityGiftPromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, not number order. For example, slot 7 (action_bt)
        // becomes actionBt, and slot 0, the root, becomes swipeBackLayout.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (SwipeBackLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.swipeBackLayout.setTag(null);
        // Stores this binding as the root's tag so the library can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are guarded by this lock, while requestRebind runs outside it.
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
        // Only variable id 15 is accepted; any other id leaves state unchanged and returns false.
        if (15 == variableId) {
            setDeviceViewModel((DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceViewModel(@Nullable DeviceViewModel DeviceViewModel) {
        this.mDeviceViewModel = DeviceViewModel;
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
}
