/*
 * Exposes the fourteen views of the sheet ranking row that have ids, plus the mergeRankingUser
 * variable and the inflate and bind entry points for item_sheet_news_ranking_user_layout. The
 * views are a ranking tag in image and text form, then a right-hand block and a both-hands block.
 * Each block has a container, avatar, nickname, VIP tag, play icon and empty view. The subclass
 * fills only the two avatars and the two nicknames from the variable. Visibility of the blocks and
 * empty views, the VIP and play icons, and the ranking tag are not touched by the binding.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.MergeRankingUser;

/**
 * Data-binding base for item_sheet_news_ranking_user_layout: the top right-hand and both-hands players of
 * a sheet, bound from the mergeRankingUser variable as in item_sheet_news_common_ranking_user_layout.
 */
public abstract class ItemSheetNewsRankingUserLayoutBinding extends ViewDataBinding {
  /**
   * The right-hand player's avatar. Unlike the other right-hand views, it has no right prefix in
   * its name.
   */
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView bothEmptyView;

  @NonNull
  public final ImageView bothHandsAvatarIv;

  @NonNull
  public final TextView bothHandsNicknameTv;

  @NonNull
  public final ImageView bothPlayIv;

  @NonNull
  public final LinearLayout bothUserLl;

  @NonNull
  public final ImageView bothVipTagIv;

  @NonNull
  public final TextView nicknameTv;

  /**
   * The ranking tag has both an image and a text view, and the binding writes neither of them.
   */
  @NonNull
  public final ImageView rankingTagIv;

  @NonNull
  public final TextView rankingTagTv;

  @NonNull
  public final TextView rightEmptyView;

  @NonNull
  public final ImageView rightPlayIv;

  @NonNull
  public final LinearLayout rightUserLl;

  @NonNull
  public final ImageView rightVipTagIv;

  /**
   * Assign this through setMergeRankingUser so that the dirty bit is set. Either hand's user
   * inside it may be null, and each hand is handled separately.
   */
  @Bindable
  public MergeRankingUser mMergeRankingUser;

  /**
   * The fourteen views arrive in alphabetical field order. The subclass casts each one from its
   * own slot, so this order and the slot order differ.
   */
  public ItemSheetNewsRankingUserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarIv, TextView bothEmptyView, ImageView bothHandsAvatarIv, TextView bothHandsNicknameTv, ImageView bothPlayIv, LinearLayout bothUserLl, ImageView bothVipTagIv, TextView nicknameTv, ImageView rankingTagIv, TextView rankingTagTv, TextView rightEmptyView, ImageView rightPlayIv, LinearLayout rightUserLl, ImageView rightVipTagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.bothEmptyView = bothEmptyView;
    this.bothHandsAvatarIv = bothHandsAvatarIv;
    this.bothHandsNicknameTv = bothHandsNicknameTv;
    this.bothPlayIv = bothPlayIv;
    this.bothUserLl = bothUserLl;
    this.bothVipTagIv = bothVipTagIv;
    this.nicknameTv = nicknameTv;
    this.rankingTagIv = rankingTagIv;
    this.rankingTagTv = rankingTagTv;
    this.rightEmptyView = rightEmptyView;
    this.rightPlayIv = rightPlayIv;
    this.rightUserLl = rightUserLl;
    this.rightVipTagIv = rightVipTagIv;
  }

  public abstract void setMergeRankingUser(@Nullable MergeRankingUser mergeRankingUser);

  @Nullable
  public MergeRankingUser getMergeRankingUser() {
    return mMergeRankingUser;
  }

  @NonNull
  public static ItemSheetNewsRankingUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewsRankingUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id. attachToRoot false keeps
    // the row out of root while still using root's layout parameters.
    return ViewDataBinding.<ItemSheetNewsRankingUserLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_news_ranking_user_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSheetNewsRankingUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewsRankingUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout parameters.
    return ViewDataBinding.<ItemSheetNewsRankingUserLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_news_ranking_user_layout, null, false, component);
  }

  public static ItemSheetNewsRankingUserLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetNewsRankingUserLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from item_sheet_news_ranking_user_layout. The layout id
    // passed here selects this binding type.
    return (ItemSheetNewsRankingUserLayoutBinding)bind(component, view, R.layout.item_sheet_news_ranking_user_layout);
  }
}
