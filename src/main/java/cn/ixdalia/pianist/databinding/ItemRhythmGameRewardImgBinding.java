/*
 * Declares the binding for the rhythm game reward image item. It exposes no view fields, only a
 * nullable ActivitiesRewardImg slot. Instances come from inflating item_rhythm_game_reward_img or
 * from binding an existing tree, and each short overload adds DataBindingUtil's default component.
 * A subclass supplies setActivitiesRewardImg.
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
import cn.ixdalia.pianist.pojo.ActivitiesRewardImg;

public abstract class ItemRhythmGameRewardImgBinding extends ViewDataBinding {
  /**
   * Null until setActivitiesRewardImg stores a value; getActivitiesRewardImg returns it unchanged.
   */
  @Bindable
  public ActivitiesRewardImg mActivitiesRewardImg;

  /**
   * No view references are taken, because this layout has no views that need fields here.
   */
  public ItemRhythmGameRewardImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass decides how the value is stored and whether any view is updated.
   */
  public abstract void setActivitiesRewardImg(@Nullable ActivitiesRewardImg activitiesRewardImg);

  @Nullable
  public ActivitiesRewardImg getActivitiesRewardImg() {
    return mActivitiesRewardImg;
  }

  @NonNull
  public static ItemRhythmGameRewardImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmGameRewardImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemRhythmGameRewardImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_game_reward_img, null, false, component);
  }

  /**
   * The root's layout parameters are resolved against the given container; attachToRoot decides
   * whether the root is also added to it.
   */
  @NonNull
  public static ItemRhythmGameRewardImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmGameRewardImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRhythmGameRewardImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_game_reward_img, root, attachToRoot, component);
  }

  /**
   * Casts the binding found for the given view to this class.
   */
  public static ItemRhythmGameRewardImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRhythmGameRewardImgBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRhythmGameRewardImgBinding)bind(component, view, R.layout.item_rhythm_game_reward_img);
  }
}
