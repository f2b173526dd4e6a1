/*
 * Declares the typed handle for the top ranking layout: six view references, including the
 * avatar's container, a title text and a second container, supplied by a subclass constructor,
 * plus a bindable ActivitiesRanking slot. The static inflate and bind factories all resolve
 * R.layout.item_game_activities_top_ranking_layout through ViewDataBinding, so the layout id picks
 * the concrete binding class. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ActivitiesRanking;

public abstract class ItemGameActivitiesTopRankingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView rankScoreTv;

  @NonNull
  public final TextView rankingTitleTv;

  @NonNull
  public final RelativeLayout rl;

  /**
   * Set through the subclass's setRanking and returned by getActivitiesRanking; it stays null
   * until a ranking is set.
   */
  @Bindable
  public ActivitiesRanking activitiesRanking;

  /**
   * Parameters arrive in the order the subclass casts them from its bindings array, so reordering
   * them here breaks those casts.
   */
  public ItemGameActivitiesTopRankingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, RelativeLayout avatarRl, TextView nickNameTv,
      TextView rankScoreTv, TextView rankingTitleTv, RelativeLayout rl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.avatarRl = avatarRl;
    this.nickNameTv = nickNameTv;
    this.rankScoreTv = rankScoreTv;
    this.rankingTitleTv = rankingTitleTv;
    this.rl = rl;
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
  public static ItemGameActivitiesTopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameActivitiesTopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGameActivitiesTopRankingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_activities_top_ranking_layout, null, false, component);
  }

  @NonNull
  public static ItemGameActivitiesTopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot decides whether the view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameActivitiesTopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGameActivitiesTopRankingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_activities_top_ranking_layout, root, attachToRoot, component);
  }

  public static ItemGameActivitiesTopRankingLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameActivitiesTopRankingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemGameActivitiesTopRankingLayoutBinding)ViewDataBinding.bind(component, view, R.layout.item_game_activities_top_ranking_layout);
  }
}
