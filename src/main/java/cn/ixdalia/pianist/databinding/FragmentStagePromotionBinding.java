/*
 * Holds typed references to the views of the stage promotion layout plus one bindable stage item,
 * and offers static factories that inflate that layout or attach to an existing view of it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_stage_promotion. The object returned is a concrete subclass that implements
 * setStageItem and pushes the item's fields into the views. The view fields are final and filled
 * once in the constructor, so callers read them directly after inflation.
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

public abstract class FragmentStagePromotionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LogPlayerView logPlayer;

  @NonNull
  public final RelativeLayout logPlayerRl;

  @NonNull
  public final LinearLayout pianoPromotionLl;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final RelativeLayout playerInfoRl;

  @NonNull
  public final TextView promotionActionTv;

  @NonNull
  public final TextView promotionTitleTv;

  @NonNull
  public final ImageView rePlayIv;

  @NonNull
  public final TextView scoreCurrentTitleTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView sheetTitleTv;

  /**
   * Last stage item handed to setStageItem, or null until one is set; the subclass reads this
   * field when it rebinds, and getStageItem returns it unchanged.
   */
  @Bindable
  public StageItemNotify mStageItem;

  /**
   * The view arguments are stored in declaration order, so a subclass must pass them in exactly
   * this order; _localFieldCount goes to ViewDataBinding together with the root and the component.
   */
  public FragmentStagePromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, LogPlayerView logPlayer, RelativeLayout logPlayerRl,
      LinearLayout pianoPromotionLl, ImageView playIv, RelativeLayout playerInfoRl,
      TextView promotionActionTv, TextView promotionTitleTv, ImageView rePlayIv,
      TextView scoreCurrentTitleTv, TextView scoreTv, TextView sheetTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.logPlayer = logPlayer;
    this.logPlayerRl = logPlayerRl;
    this.pianoPromotionLl = pianoPromotionLl;
    this.playIv = playIv;
    this.playerInfoRl = playerInfoRl;
    this.promotionActionTv = promotionActionTv;
    this.promotionTitleTv = promotionTitleTv;
    this.rePlayIv = rePlayIv;
    this.scoreCurrentTitleTv = scoreCurrentTitleTv;
    this.scoreTv = scoreTv;
    this.sheetTitleTv = sheetTitleTv;
  }

  public abstract void setStageItem(@Nullable StageItemNotify stageItem);

  @Nullable
  public StageItemNotify getStageItem() {
    return mStageItem;
  }

  @NonNull
  public static FragmentStagePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated root is added to root at once; when false, root only
   * supplies layout params for it.
   */
  @NonNull
  public static FragmentStagePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated because it takes an explicit component; the overloads without one pass
   * DataBindingUtil's default component here.
   */
  @NonNull
  @Deprecated
  public static FragmentStagePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStagePromotionBinding>inflateInternal(inflater, R.layout.fragment_stage_promotion, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStagePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStagePromotionBinding>inflateInternal(inflater, R.layout.fragment_stage_promotion, null, false, component);
  }

  /**
   * Returns the binding for a view inflated from the promotion layout, using the default
   * component; the cast in the overload below assumes the view belongs to that layout.
   */
  public static FragmentStagePromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStagePromotionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStagePromotionBinding)bind(component, view, R.layout.fragment_stage_promotion);
  }
}
