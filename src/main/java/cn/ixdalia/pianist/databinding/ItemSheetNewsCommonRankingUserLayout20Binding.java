/*
 * Declares typed fields for eight views of the item_sheet_news_common_ranking_user_layout2_0 row
 * and a bindable RankingUserInfo variable. setRankingUserInfo is left abstract, so a subclass does
 * the binding. Every inflate and bind overload hands the layout id and DataBindingUtil's default
 * component to ViewDataBinding. ViewDataBinding inflates or looks up the view and returns the
 * concrete binding, cast to this type.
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
import cn.ixdalia.pianist.pojo.RankingUserInfo;

public abstract class ItemSheetNewsCommonRankingUserLayout20Binding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView imgSeq;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView rightPlayIv;

  @NonNull
  public final LinearLayout rightUserLl;

  @NonNull
  public final ImageView rightVipTagIv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView tvSeq;

  /**
   * Read back by getRankingUserInfo; it stays null until something assigns it.
   */
  @Bindable
  public RankingUserInfo mRankingUserInfo;

  /**
   * The views arrive already found and are stored unchecked; _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  public ItemSheetNewsCommonRankingUserLayout20Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, ImageView imgSeq, TextView nicknameTv,
      ImageView rightPlayIv, LinearLayout rightUserLl, ImageView rightVipTagIv, TextView scoreTv,
      TextView tvSeq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.imgSeq = imgSeq;
    this.nicknameTv = nicknameTv;
    this.rightPlayIv = rightPlayIv;
    this.rightUserLl = rightUserLl;
    this.rightVipTagIv = rightVipTagIv;
    this.scoreTv = scoreTv;
    this.tvSeq = tvSeq;
  }

  public abstract void setRankingUserInfo(@Nullable RankingUserInfo rankingUserInfo);

  @Nullable
  public RankingUserInfo getRankingUserInfo() {
    return  mRankingUserInfo;
  }

  @NonNull
  public static ItemSheetNewsCommonRankingUserLayout20Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the component overload with no parent, so the row comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetNewsCommonRankingUserLayout20Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewsCommonRankingUserLayout20Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the row is added to root, yet inflateInternal still returns the row's
    // own binding rather than one for root.
    return ViewDataBinding.<ItemSheetNewsCommonRankingUserLayout20Binding>inflateInternal(inflater, R.layout.item_sheet_news_common_ranking_user_layout2_0, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewsCommonRankingUserLayout20Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSheetNewsCommonRankingUserLayout20Binding>inflateInternal(inflater, R.layout.item_sheet_news_common_ranking_user_layout2_0, null, false, component);
  }

  public static ItemSheetNewsCommonRankingUserLayout20Binding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, so nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetNewsCommonRankingUserLayout20Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns the binding found by this layout's id, and it is cast here to this type.
    return (ItemSheetNewsCommonRankingUserLayout20Binding)bind(component, view, R.layout.item_sheet_news_common_ranking_user_layout2_0);
  }
}
