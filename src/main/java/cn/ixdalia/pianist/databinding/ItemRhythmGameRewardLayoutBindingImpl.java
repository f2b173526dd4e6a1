/*
 * Fills one reward row from an ActivitiesReward: the name, the reward text and the rank go into
 * three TextViews under the root LinearLayout. setReward stores the object, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2 alone. executeBindings takes and clears the
 * bits under the lock and, when either bit is set, reads all three getters and writes the values.
 * No observable fields are tracked, so changes inside a reward that is already set only show after
 * setReward or invalidateAll is called again.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRhythmGameRewardLayoutBindingImpl extends ItemRhythmGameRewardLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;

    public ItemRhythmGameRewardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three TextViews at 1 to 3, indexed by their layout
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    public ItemRhythmGameRewardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 only, so the first pass runs and writes null to all three texts if
        // no reward has been set yet.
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
        // Id 49 is the only variable this binding accepts. Other ids leave the binding untouched
        // and return false.
        if (49 == variableId) {
            setReward((cn.ixdalia.pianist.pojo.ActivitiesReward) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReward(@Nullable cn.ixdalia.pianist.pojo.ActivitiesReward Reward) {
        this.mReward = Reward;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 49, so listeners registered for that property see the change.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock lets a concurrent setter set a new
            // bit and trigger another pass, rather than having its bit wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.ActivitiesReward reward = mReward;
        java.lang.String rewardName = null;
        java.lang.String rewardReward = null;
        java.lang.String rewardRank = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null reward, all three locals stay null and every TextView is cleared.
                if (reward != null) {
                    // read reward.name
                    rewardName = reward.getName();
                    // read reward.reward
                    rewardReward = reward.getReward();
                    // read reward.rank
                    rewardRank = reward.getRank();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot 1 shows the name, slot 3 the rank and slot 2 the reward text. Rearranging the
            // views in the layout means changing these slot numbers.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, rewardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, rewardRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rewardReward);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reward
        flag 1 (0x2L): null
    flag mapping end*/
}
