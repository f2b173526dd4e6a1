/*
 * Abstract data binding for a top-ranking user row: it holds the eight views of the layout and the
 * bound RankingUserInfo in mUser, while a subclass implements setUser and the logic that fills the
 * views. The static inflate and bind helpers go through ViewDataBinding with a binding component,
 * so callers get whatever concrete binding the library creates for this layout. The non-deprecated
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RankingUserInfo;

public abstract class ItemSheetRankingTopUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView barIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final CardView numTvBg;

  @NonNull
  public final RelativeLayout playLogRl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final RelativeLayout userAvatarRl;

  /**
   * Read by the subclass when it rebinds; assigning this public field directly, instead of through
   * setUser, does not mark the binding dirty or schedule a rebind.
   */
  @Bindable
  public RankingUserInfo mUser;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass shown
   * passes 0.
   */
  public ItemSheetRankingTopUserLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, ImageView barIv, TextView nicknameTv, TextView numTv,
      CardView numTvBg, RelativeLayout playLogRl, TextView scoreTv,
      RelativeLayout userAvatarRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.barIv = barIv;
    this.nicknameTv = nicknameTv;
    this.numTv = numTv;
    this.numTvBg = numTvBg;
    this.playLogRl = playLogRl;
    this.scoreTv = scoreTv;
    this.userAvatarRl = userAvatarRl;
  }

  /**
   * Implementations store the user, mark it dirty and schedule a rebind of the views.
   */
  public abstract void setUser(@Nullable RankingUserInfo user);

  @Nullable
  public RankingUserInfo getUser() {
    return mUser;
  }

  @NonNull
  public static ItemSheetRankingTopUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetRankingTopUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component so callers that do not pass one still go through
    // inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSheetRankingTopUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<ItemSheetRankingTopUserLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_ranking_top_user_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemSheetRankingTopUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent and attachToParent false.
    return ViewDataBinding.<ItemSheetRankingTopUserLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_ranking_top_user_layout, null, false, component);
  }

  public static ItemSheetRankingTopUserLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetRankingTopUserLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the base class pick the binding for this view; the result is cast
    // to this abstract type.
    return (ItemSheetRankingTopUserLayoutBinding)bind(component, view, R.layout.item_sheet_ranking_top_user_layout);
  }
}
