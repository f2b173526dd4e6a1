/*
 * Declares the seven view handles and the RankingUserInfo model for a single-user ranking row,
 * plus static factories that inflate or bind R.layout.item_sheet_news_ranking_user_layout2_0. The
 * constructor only stores the views passed in, and setRankingUserInfo is left to the concrete
 * subclass, which maps the inflated tree onto these parameters and writes the model into the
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
import cn.ixdalia.pianist.pojo.RankingUserInfo;

public abstract class ItemSheetNewsRankingUserLayout20Binding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nicknameTv;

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

  /**
   * Holds the bound model; it is null until set and read back through getRankingUserInfo.
   */
  @Bindable
  public RankingUserInfo mRankingUserInfo;

  public ItemSheetNewsRankingUserLayout20Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, TextView nicknameTv, ImageView rightPlayIv,
      LinearLayout rightUserEmptyLl, LinearLayout rightUserLl, ImageView rightVipTagIv,
      TextView scoreTv) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.nicknameTv = nicknameTv;
    this.rightPlayIv = rightPlayIv;
    this.rightUserEmptyLl = rightUserEmptyLl;
    this.rightUserLl = rightUserLl;
    this.rightVipTagIv = rightVipTagIv;
    this.scoreTv = scoreTv;
  }

  /**
   * Null is accepted; the next binding pass then gives null strings to the bound views.
   */
  public abstract void setRankingUserInfo(@Nullable RankingUserInfo rankingUserInfo);

  @Nullable
  public RankingUserInfo getRankingUserInfo() {
    return mRankingUserInfo;
  }

  @NonNull
  public static ItemSheetNewsRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetNewsRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params apply to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSheetNewsRankingUserLayout20Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSheetNewsRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, and the layout id fixed here ties this binding to one layout
    // file.
    return ViewDataBinding.<ItemSheetNewsRankingUserLayout20Binding>inflateInternal(inflater, R.layout.item_sheet_news_ranking_user_layout2_0, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSheetNewsRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemSheetNewsRankingUserLayout20Binding>inflateInternal(inflater, R.layout.item_sheet_news_ranking_user_layout2_0, null, false, component);
  }

  @Deprecated
  public static ItemSheetNewsRankingUserLayout20Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding returned by ViewDataBinding.bind is cast here to this class.
    return (ItemSheetNewsRankingUserLayout20Binding)bind(component, view, R.layout.item_sheet_news_ranking_user_layout2_0);
  }
}
