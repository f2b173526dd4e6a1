/*
 * Declares typed fields for a ranking row's views and its user variable, plus static factories
 * that inflate or bind the layout through ViewDataBinding with this layout's id. The variable is
 * stored in mUser and read back by getUser. setUser is left abstract for the concrete binding to
 * implement.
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
import cn.ixdalia.pianist.pojo.RhythmRank;

/**
 * Data-binding base for item_sheet_news_rhythm_ranking_user_layout2_0: the top rhythm ranking row, bound
 * from the user variable.
 */
public abstract class ItemSheetNewsRhythmRankingUserLayout20Binding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView rightPlayIv;

  @NonNull
  public final LinearLayout rightUserEmptyLl;

  @NonNull
  public final LinearLayout rightUserLl;

  @NonNull
  public final ImageView rightVipTagIv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * The last RhythmRank handed to setUser, returned by getUser. It may be null.
   */
  @Bindable
  public RhythmRank mUser;

  /**
   * The parameter order differs from the field order (userNameTv comes second here), so a subclass
   * must pass its views in this parameter order.
   */
  public ItemSheetNewsRhythmRankingUserLayout20Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarIv, TextView userNameTv, ImageView rightPlayIv, LinearLayout rightUserEmptyLl, LinearLayout rightUserLl, ImageView rightVipTagIv, TextView scoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.rightPlayIv = rightPlayIv;
    this.rightUserEmptyLl = rightUserEmptyLl;
    this.rightUserLl = rightUserLl;
    this.rightVipTagIv = rightVipTagIv;
    this.scoreTv = scoreTv;
    this.userNameTv = userNameTv;
  }

  public abstract void setUser(@Nullable RhythmRank user);

  @Nullable
  public RhythmRank getUser() {
    return mUser;
  }

  @NonNull
  public static ItemSheetNewsRhythmRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; both three-argument forms reach inflateInternal with
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewsRhythmRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root. When it is false, a non-null
    // root only supplies layout params.
    return ViewDataBinding.<ItemSheetNewsRhythmRankingUserLayout20Binding>inflateInternal(inflater, R.layout.item_sheet_news_rhythm_ranking_user_layout2_0, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSheetNewsRhythmRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewsRhythmRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's XML layout params wait until the caller adds it to a
    // parent.
    return ViewDataBinding.<ItemSheetNewsRhythmRankingUserLayout20Binding>inflateInternal(inflater, R.layout.item_sheet_news_rhythm_ranking_user_layout2_0, null, false, component);
  }

  public static ItemSheetNewsRhythmRankingUserLayout20Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetNewsRhythmRankingUserLayout20Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping item_sheet_news_rhythm_ranking_user_layout2_0 to a
    // subclass of this type.
    return (ItemSheetNewsRhythmRankingUserLayout20Binding)bind(component, view, R.layout.item_sheet_news_rhythm_ranking_user_layout2_0);
  }
}
