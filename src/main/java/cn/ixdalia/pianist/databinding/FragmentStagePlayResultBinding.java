/*
 * Holds typed references to the ten named views of the play result layout, including a
 * LogPlayerView, and a bindable StageItemNotify. It also gives the static inflate and bind entry
 * points for R.layout.fragment_stage_play_result. All overloads end in ViewDataBinding, which
 * creates the concrete subclass that fills these fields. The item is supplied through setStageItem
 * and read back with getStageItem, both backed by the field mStateItem.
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
import cn.ixdalia.pianist.pojo.StageItemNotify;
import cn.ixdalia.pianist.pp.player.LogPlayerView;

/**
 * 显示演奏结果的界面
 */
public abstract class FragmentStagePlayResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView handsTopTv;

  @NonNull
  public final LogPlayerView logPlayer;

  @NonNull
  public final RelativeLayout logPlayerRl;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView rePlayIv;

  @NonNull
  public final TextView rePlayPopTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final View stateBar;

  /**
   * Both the getter here and the subclass setter use this field despite the stageItem naming of
   * the accessors, so a rename has to touch all three.
   */
  @Bindable
  public StageItemNotify mStateItem;

  /**
   * Subclasses must pass the views in exactly this order; the subclass constructor casts its
   * bindings slots to match.
   */
  public FragmentStagePlayResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIv, TextView handsTopTv, LogPlayerView logPlayer,
      RelativeLayout logPlayerRl, ImageView playIv, ImageView rePlayIv, TextView rePlayPopTv,
      TextView scoreTv, TextView sheetTitleTv, View stateBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.handsTopTv = handsTopTv;
    this.logPlayer = logPlayer;
    this.logPlayerRl = logPlayerRl;
    this.playIv = playIv;
    this.rePlayIv = rePlayIv;
    this.rePlayPopTv = rePlayPopTv;
    this.scoreTv = scoreTv;
    this.sheetTitleTv = sheetTitleTv;
    this.stateBar = stateBar;
  }

  /**
   * The implementation in this layout stores the item, sets its dirty bit and requests a rebind of
   * the score and title text.
   */
  public abstract void setStageItem(@Nullable StageItemNotify stageItem);

  @Nullable
  public StageItemNotify getStageItem() {
    return mStateItem;
  }

  @NonNull
  public static FragmentStagePlayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStagePlayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStagePlayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, so the data binding runtime returns the matching concrete binding
    // already holding its views.
    return ViewDataBinding.<FragmentStagePlayResultBinding>inflateInternal(inflater, R.layout.fragment_stage_play_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStagePlayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStagePlayResultBinding>inflateInternal(inflater, R.layout.fragment_stage_play_result, null, false, component);
  }

  public static FragmentStagePlayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStagePlayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the play result layout.
    return (FragmentStagePlayResultBinding)bind(component, view, R.layout.fragment_stage_play_result);
  }
}
