/*
 * Gives typed access to the views of the activity_rhythm_unit_rank layout and holds one bindable
 * GameViewModel reference. Every inflate and bind overload ends in ViewDataBinding, which builds
 * the concrete binding for this layout and returns it cast to this type. The overloads without a
 * component argument pass DataBindingUtil's default component. The constructor only stores the
 * views it receives, so the caller decides which view goes into which field. setViewModel is
 * abstract, and getViewModel reads the same mViewModel field that the subclass writes.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.GameViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityRhythmUnitRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  /**
   * The no1, no2 and no3 groups have the same shape: an outer container, an avatar container, an
   * avatar image, a nickname text and a score text.
   */
  @NonNull
  public final ImageView no1Avatar;

  @NonNull
  public final RelativeLayout no1AvatarRl;

  @NonNull
  public final TextView no1NickNameTv;

  @NonNull
  public final TextView no1RankScoreTv;

  @NonNull
  public final RelativeLayout no1Rl;

  @NonNull
  public final ImageView no2Avatar;

  @NonNull
  public final RelativeLayout no2AvatarRl;

  @NonNull
  public final TextView no2NickNameTv;

  @NonNull
  public final TextView no2RankScoreTv;

  @NonNull
  public final RelativeLayout no2Rl;

  @NonNull
  public final ImageView no3Avatar;

  @NonNull
  public final RelativeLayout no3AvatarRl;

  @NonNull
  public final TextView no3NickNameTv;

  @NonNull
  public final TextView no3RankScoreTv;

  @NonNull
  public final RelativeLayout no3Rl;

  @NonNull
  public final NestedScrollView rankListSv;

  /**
   * This class never sets an adapter or a layout manager on rankRv, so both must be attached
   * elsewhere before any rows appear.
   */
  @NonNull
  public final RecyclerView rankRv;

  @NonNull
  public final LinearLayout rankTopLl;

  @NonNull
  public final RelativeLayout rankTopRl;

  @NonNull
  public final TextView rankingTipTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView stageTitleTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Stays null until a subclass's setViewModel stores a model, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  public GameViewModel mViewModel;

  /**
   * The views arrive in a fixed parameter order that differs from their slot order in the
   * subclass's binding map, so each argument must match its parameter by name. Swapping two
   * arguments of the same type, such as two TextViews, would still compile but wire the wrong view
   * to each field.
   */
  public ActivityRhythmUnitRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, ImageView no1Avatar, RelativeLayout no1AvatarRl,
      TextView no1NickNameTv, TextView no1RankScoreTv, RelativeLayout no1Rl, ImageView no2Avatar,
      RelativeLayout no2AvatarRl, TextView no2NickNameTv, TextView no2RankScoreTv,
      RelativeLayout no2Rl, ImageView no3Avatar, RelativeLayout no3AvatarRl,
      TextView no3NickNameTv, TextView no3RankScoreTv, RelativeLayout no3Rl,
      NestedScrollView rankListSv, RecyclerView rankRv, LinearLayout rankTopLl,
      RelativeLayout rankTopRl, TextView rankingTipTv, TextView scoreTv, TextView stageTitleTv,
      TextView subTitleTv, RelativeLayout titleRl, TextView titleTv) {
    // _localFieldCount tells the base class how many observable fields it must track. The only
    // subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.no1Avatar = no1Avatar;
    this.no1AvatarRl = no1AvatarRl;
    this.no1NickNameTv = no1NickNameTv;
    this.no1RankScoreTv = no1RankScoreTv;
    this.no1Rl = no1Rl;
    this.no2Avatar = no2Avatar;
    this.no2AvatarRl = no2AvatarRl;
    this.no2NickNameTv = no2NickNameTv;
    this.no2RankScoreTv = no2RankScoreTv;
    this.no2Rl = no2Rl;
    this.no3Avatar = no3Avatar;
    this.no3AvatarRl = no3AvatarRl;
    this.no3NickNameTv = no3NickNameTv;
    this.no3RankScoreTv = no3RankScoreTv;
    this.no3Rl = no3Rl;
    this.rankListSv = rankListSv;
    this.rankRv = rankRv;
    this.rankTopLl = rankTopLl;
    this.rankTopRl = rankTopRl;
    this.rankingTipTv = rankingTipTv;
    this.scoreTv = scoreTv;
    this.stageTitleTv = stageTitleTv;
    this.subTitleTv = subTitleTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Left abstract so that the layout-specific subclass decides what storing a model involves.
   */
  public abstract void setViewModel(@Nullable GameViewModel viewModel);

  @Nullable
  public GameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_ attributes are therefore not
   * resolved against a container, and the caller must place getRoot() itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityRhythmUnitRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument form, except that the caller supplies the binding component instead
   * of the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityRhythmUnitRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityRhythmUnitRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_rhythm_unit_rank, null, false, bindingComponent);
  }

  /**
   * Passing a parent lets the root's layout_ attributes be resolved against it. With attachToRoot
   * true, the root is also added to that parent.
   */
  @NonNull
  public static ActivityRhythmUnitRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRhythmUnitRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityRhythmUnitRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_rhythm_unit_rank, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from activity_rhythm_unit_rank instead of inflating a
   * new tree.
   */
  public static ActivityRhythmUnitRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRhythmUnitRankBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding's protected bind looks up the binding class by this layout id, so the view
    // passed in must come from that layout.
    return (ActivityRhythmUnitRankBinding)bind(bindingComponent, view, R.layout.activity_rhythm_unit_rank);
  }
}
