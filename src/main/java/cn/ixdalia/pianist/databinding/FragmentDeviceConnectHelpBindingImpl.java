/*
 * Concrete binding for fragment_device_connect_help that locates twenty-one views by slot index
 * and passes them to the base class in its alphabetical parameter order. Construction maps the
 * tree, tags the root and calls invalidateAll, which sets a flag and requests a rebind.
 * executeBindings clears that flag, and hasPendingBindings reports whether any bit is set. There
 * are no variables or observed fields to handle.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class FragmentDeviceConnectHelpBindingImpl extends FragmentDeviceConnectHelpBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order in this map, from video_guide_rl at 1 to tv_next at 21, with slot 0
     * reserved for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_guide_rl, 1);
        sViewsWithIds.put(R.id.video_guide_tv, 2);
        sViewsWithIds.put(R.id.connect_step_layout, 3);
        sViewsWithIds.put(R.id.step1_tv, 4);
        sViewsWithIds.put(R.id.piano_on_tv, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.step2_tv, 7);
        sViewsWithIds.put(R.id.device_connect_state_tv, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.step3_tv, 10);
        sViewsWithIds.put(R.id.piano_connect_tv, 11);
        sViewsWithIds.put(R.id.connect_help_ll, 12);
        sViewsWithIds.put(R.id.open_piano_iv, 13);
        sViewsWithIds.put(R.id.help_video, 14);
        sViewsWithIds.put(R.id.device_rv, 15);
        sViewsWithIds.put(R.id.device_state_rl, 16);
        sViewsWithIds.put(R.id.scanning_device_fail_iv, 17);
        sViewsWithIds.put(R.id.device_state_tv, 18);
        sViewsWithIds.put(R.id.tv_permission, 19);
        sViewsWithIds.put(R.id.tip_tv, 20);
        sViewsWithIds.put(R.id.tv_next, 21);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentDeviceConnectHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root plus the twenty-one mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentDeviceConnectHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices differ from argument order. connectHelpLl comes first and is read from slot
        // 12 because connect_help_ll was mapped to 12. helpVideo, seventh in order, comes from
        // slot 14.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (cn.ixdalia.pianist.video.MuteVideoView) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root, which must be a RelativeLayout for this cast to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups of that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, which is enough for hasPendingBindings to report pending
                // work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with the flag writes in invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes no view properties. Clearing the flags is the whole effect, so
            // hasPendingBindings turns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
