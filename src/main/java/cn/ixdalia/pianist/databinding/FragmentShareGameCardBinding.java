/*
 * Holds typed references to the views of the share game card layout and a bindable ShareCard, and
 * offers static entry points that either inflate that layout or attach to a view that is already
 * inflated. Every inflate and bind overload passes the layout id to the ViewDataBinding helpers
 * and casts the result to this type. The concrete subclass in this package fills the final view
 * fields once through the constructor and implements setShareCard to push card text into the
 * views. Callers get an instance from inflate or bind, then set a ShareCard.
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
import cn.ixdalia.pianist.pojo.ShareCard;
import cn.ixdalia.pianist.pp.player.LogPlayerView;

public abstract class FragmentShareGameCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTitlesTv;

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
  public final ImageView shareLogoIv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView topTitleTv;

  /**
   * The card currently shown; only the subclass's setShareCard writes it and executeBindings reads
   * it, so it stays null until a card is set.
   */
  @Bindable
  public ShareCard mShareCard;

  /**
   * Receives each view already found by the subclass and stores it in a final field;
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding.
   */
  public FragmentShareGameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTitlesTv, ImageView closeIv, ImageView coverIv, TextView handsTopTv,
      LogPlayerView logPlayer, RelativeLayout logPlayerRl, TextView longPressTv, TextView nicknameTv,
      LinearLayout optionLl, ImageView playIv, RelativeLayout playerLogInfo, ImageView qrIv,
      TextView qrSubTitleTv, TextView rePlayTv, TextView scoreTv, ImageView shareLogoIv,
      TextView shareTv, TextView topTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTitlesTv = bottomTitlesTv;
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
    this.shareLogoIv = shareLogoIv;
    this.shareTv = shareTv;
    this.topTitleTv = topTitleTv;
  }

  /**
   * The subclass records the card, sets a dirty bit and schedules a rebind; null is accepted and
   * clears the card.
   */
  public abstract void setShareCard(@Nullable ShareCard shareCard);

  @Nullable
  public ShareCard getShareCard() {
    return mShareCard;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes meant for a
   * parent are not applied until the caller adds the returned root to a container.
   */
  @NonNull
  public static FragmentShareGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // component is the DataBindingComponent handed to the binding and may be null when no default
    // is set.
    return (FragmentShareGameCardBinding)inflateInternal(inflater, R.layout.fragment_share_game_card,
        null, false, component);
  }

  @NonNull
  public static FragmentShareGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the root's layout attributes be resolved against it; attachToRoot
    // decides whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentShareGameCardBinding)inflateInternal(inflater, R.layout.fragment_share_game_card,
        root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that was already inflated from the share game card layout instead of
   * inflating a new one.
   */
  public static FragmentShareGameCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareGameCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id identifies the layout the view is expected to come from; the generic result is
    // cast to this type.
    return (FragmentShareGameCardBinding)bind(component, view, R.layout.fragment_share_game_card);
  }
}
