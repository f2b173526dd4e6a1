/*
 * Declares the typed handle for the ranking row layout: four view references supplied by a
 * subclass constructor, a bindable ActivitiesRanking slot that the subclass's setRanking fills,
 * and static factories. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_game_activities_ranking_layout, so the layout id alone
 * decides which concrete binding is built. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ActivitiesRanking;

public abstract class ItemGameActivitiesRankingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView scoreTv;

  /**
   * Holds the last value given to setRanking; getActivitiesRanking and the subclass's bind pass
   * both read it.
   */
  @Bindable
  public ActivitiesRanking activitiesRanking;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the subclass shown passes
   * 0.
   */
  public ItemGameActivitiesRankingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, TextView indexTv, TextView nicknameTv,
      TextView scoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.indexTv = indexTv;
    this.nicknameTv = nicknameTv;
    this.scoreTv = scoreTv;
  }

  /**
   * The subclass stores the value in activitiesRanking, marks it dirty and schedules a rebind.
   */
  public abstract void setRanking(@Nullable ActivitiesRanking ranking);

  @Nullable
  public ActivitiesRanking getActivitiesRanking() {
    return activitiesRanking;
  }

  @NonNull
  public static ItemGameActivitiesRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no container layout params and attaches it
    // nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameActivitiesRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGameActivitiesRankingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_activities_ranking_layout, null, false, component);
  }

  @NonNull
  public static ItemGameActivitiesRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot decides whether the inflated row is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameActivitiesRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGameActivitiesRankingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_activities_ranking_layout, root, attachToRoot, component);
  }

  public static ItemGameActivitiesRankingLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameActivitiesRankingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemGameActivitiesRankingLayoutBinding)ViewDataBinding.bind(component, view, R.layout.item_game_activities_ranking_layout);
  }
}
