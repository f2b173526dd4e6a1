/*
 * Declares the view handles and the MergeRankingUser model for the common ranking-user row, plus
 * static factories that inflate or bind R.layout.item_sheet_news_common_ranking_user_layout. The
 * constructor only stores the thirteen views it is given, while the concrete subclass picks which
 * inflated view fills each parameter and implements setMergeRankingUser. Callers either inflate a
 * fresh view tree or bind an existing one, then set the model so the subclass can push it into the
 * views.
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

public abstract class ItemSheetNewsCommonRankingUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView bothHandsAvatarIv;

  @NonNull
  public final TextView bothHandsNicknameTv;

  @NonNull
  public final TextView bothHandsScoreTv;

  @NonNull
  public final ImageView bothPlayIv;

  @NonNull
  public final LinearLayout bothUserLl;

  @NonNull
  public final ImageView bothVipTagIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView rankingTagTv;

  @NonNull
  public final ImageView rightPlayIv;

  @NonNull
  public final LinearLayout rightUserLl;

  @NonNull
  public final ImageView rightVipTagIv;

  @NonNull
  public final TextView scoreTv;

  /**
   * Holds the bound model; it is null until set, written through setMergeRankingUser in the
   * subclass and returned by getMergeRankingUser.
   */
  @Bindable
  public MergeRankingUser mMergeRankingUser;

  public ItemSheetNewsCommonRankingUserLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, ImageView bothHandsAvatarIv,
      TextView bothHandsNicknameTv, TextView bothHandsScoreTv, ImageView bothPlayIv,
      LinearLayout bothUserLl, ImageView bothVipTagIv, TextView nicknameTv, TextView rankingTagTv,
      ImageView rightPlayIv, LinearLayout rightUserLl, ImageView rightVipTagIv, TextView scoreTv) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.bothHandsAvatarIv = bothHandsAvatarIv;
    this.bothHandsNicknameTv = bothHandsNicknameTv;
    this.bothHandsScoreTv = bothHandsScoreTv;
    this.bothPlayIv = bothPlayIv;
    this.bothUserLl = bothUserLl;
    this.bothVipTagIv = bothVipTagIv;
    this.nicknameTv = nicknameTv;
    this.rankingTagTv = rankingTagTv;
    this.rightPlayIv = rightPlayIv;
    this.rightUserLl = rightUserLl;
    this.rightVipTagIv = rightVipTagIv;
    this.scoreTv = scoreTv;
  }

  /**
   * Null is accepted; the next binding pass then hands null values to every bound view.
   */
  public abstract void setMergeRankingUser(@Nullable MergeRankingUser mergeRankingUser);

  @Nullable
  public MergeRankingUser getMergeRankingUser() {
    return mMergeRankingUser;
  }

  @NonNull
  public static ItemSheetNewsCommonRankingUserLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetNewsCommonRankingUserLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSheetNewsCommonRankingUserLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSheetNewsCommonRankingUserLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path ends here, and the layout id fixed here ties this binding to one layout
    // file.
    return ViewDataBinding.<ItemSheetNewsCommonRankingUserLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_news_common_ranking_user_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSheetNewsCommonRankingUserLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemSheetNewsCommonRankingUserLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_news_common_ranking_user_layout, null, false, component);
  }

  @Deprecated
  public static ItemSheetNewsCommonRankingUserLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind of ViewDataBinding returns a general binding, which is cast here to this
    // class.
    return (ItemSheetNewsCommonRankingUserLayoutBinding)bind(component, view, R.layout.item_sheet_news_common_ranking_user_layout);
  }
}
