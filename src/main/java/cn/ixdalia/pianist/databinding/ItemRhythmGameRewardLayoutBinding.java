/*
 * Abstract binding for the reward-row layout: it holds the bound ActivitiesReward and offers
 * static inflate and bind entry points. Every inflate overload ends in inflateInternal with
 * R.layout.item_rhythm_game_reward_layout. Both bind overloads end in the base bind with that same
 * layout, so callers receive whatever concrete subclass the data-binding runtime returns. The
 * setter is abstract so the subclass can mark its dirty state and schedule a rebind.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ActivitiesReward;

public abstract class ItemRhythmGameRewardLayoutBinding extends ViewDataBinding {
    /**
     * Only the subclass setter writes this field. getReward returns it unchanged, and it is null
     * until a reward is set.
     */
    @Bindable
    public ActivitiesReward mReward;

    public ItemRhythmGameRewardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setReward(@Nullable ActivitiesReward reward);

    @Nullable
    public ActivitiesReward getReward() {
        return mReward;
    }

    @NonNull
    public static ItemRhythmGameRewardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any DataBindingComponent set globally applies here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRhythmGameRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRhythmGameRewardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are applied.
        return inflateInternal(inflater, R.layout.item_rhythm_game_reward_layout, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemRhythmGameRewardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_rhythm_game_reward_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemRhythmGameRewardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRhythmGameRewardLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout for the cast to the abstract type to succeed.
        return (ItemRhythmGameRewardLayoutBinding)bind(bindingComponent, view, R.layout.item_rhythm_game_reward_layout);
    }
}
