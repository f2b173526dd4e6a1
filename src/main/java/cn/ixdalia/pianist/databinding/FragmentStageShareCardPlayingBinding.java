/*
 * Holds typed references to the views of the share card playing layout, including a LogPlayerView,
 * plus one bindable stage item. It offers static factories tied to
 * R.layout.fragment_stage_share_card_playing. The inflate overloads chain down to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind, using
 * DataBindingUtil's default component when none is given. Storing the stage item and pushing it
 * into views is left to the subclass that implements setStageItem.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.StageItemNotify;
import cn.ixdalia.pianist.pp.player.LogPlayerView;

public abstract class FragmentStageShareCardPlayingBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTitlesTv;

  @NonNull
  public final TextView bubbleTitlesTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView handsTopTv;

  @NonNull
  public final LogPlayerView logPlayer;

  @NonNull
  public final RelativeLayout logPlayerRl;

  @NonNull
  public final TextView longPressTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout optionLl;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final RelativeLayout playerLogInfo;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final TextView qrSubTitleTv;

  @NonNull
  public final TextView rePlayTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final RelativeLayout userInfoRl;

  /**
   * Null until setStageItem stores a value; getStageItem returns it unchanged.
   */
  @Bindable
  public StageItemNotify mStageItem;

  /**
   * Nineteen views arrive in the alphabetical order of their fields and are assigned in that same
   * order; a subclass passing them in another order would put views in the wrong fields or fail
   * its casts.
   */
  public FragmentStageShareCardPlayingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomTitlesTv, TextView bubbleTitlesTv, ImageView closeIv,
      ImageView coverIv, TextView handsTopTv, LogPlayerView logPlayer, RelativeLayout logPlayerRl,
      TextView longPressTv, TextView nicknameTv, LinearLayout optionLl, ImageView playIv,
      RelativeLayout playerLogInfo, ImageView qrIv, TextView qrSubTitleTv, TextView rePlayTv,
      TextView scoreTv, TextView shareTv, TextView sheetTitleTv, RelativeLayout userInfoRl) {
    // ViewDataBinding receives the component, the root and _localFieldCount before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTitlesTv = bottomTitlesTv;
    this.bubbleTitlesTv = bubbleTitlesTv;
    this.closeIv = closeIv;
    this.coverIv = coverIv;
    this.handsTopTv = handsTopTv;
    this.logPlayer = logPlayer;
    this.logPlayerRl = logPlayerRl;
    this.longPressTv = longPressTv;
    this.nicknameTv = nicknameTv;
    this.optionLl = optionLl;
    this.playIv = playIv;
    this.playerLogInfo = playerLogInfo;
    this.qrIv = qrIv;
    this.qrSubTitleTv = qrSubTitleTv;
    this.rePlayTv = rePlayTv;
    this.scoreTv = scoreTv;
    this.shareTv = shareTv;
    this.sheetTitleTv = sheetTitleTv;
    this.userInfoRl = userInfoRl;
  }

  public abstract void setStageItem(@Nullable StageItemNotify stageItem);

  @Nullable
  public StageItemNotify getStageItem() {
    return mStageItem;
  }

  @NonNull
  public static FragmentStageShareCardPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStageShareCardPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root at once; false uses root only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStageShareCardPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the share card layout and returns the binding built for it, typed
    // as this class.
    return ViewDataBinding.<FragmentStageShareCardPlayingBinding>inflateInternal(inflater, R.layout.fragment_stage_share_card_playing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStageShareCardPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStageShareCardPlayingBinding>inflateInternal(inflater, R.layout.fragment_stage_share_card_playing, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static FragmentStageShareCardPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStageShareCardPlayingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the share card playing layout.
    return (FragmentStageShareCardPlayingBinding)bind(component, view, R.layout.fragment_stage_share_card_playing);
  }
}
