/*
 * Gives typed access to the nineteen views of the fragment_share_card layout together with a
 * ShareCard variable. The subclass copies that card's user nickname, sheet title and score into
 * three of these text views. The static inflate overloads end in inflateInternal with
 * R.layout.fragment_share_card, and the bind overloads end in ViewDataBinding.bind. Both default
 * to DataBindingUtil's component when none is passed. The constructor only stores the views the
 * subclass hands over from its mapped array, so the bound values and refresh logic live in the
 * subclass.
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

public abstract class FragmentShareCardBinding extends ViewDataBinding {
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

  /**
   * The subclass casts the mapped view to LogPlayerView, so the layout element must be of that
   * type, or construction throws a ClassCastException.
   */
  @NonNull
  public final LogPlayerView logPlayer;

  @NonNull
  public final RelativeLayout logPlayerRl;

  @NonNull
  public final TextView longPressTv;

  /**
   * This text view is written from ShareCard's user nickname whenever executeBindings runs with
   * dirty bits set. Text set on it directly can be overwritten by the next rebind.
   */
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

  /**
   * This text view shows the score as String.valueOf of a double, so a whole score such as 3 is
   * displayed as "3.0".
   */
  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView shareTv;

  /**
   * This text view is written from the sheet title of the card. If the card or its sheet is null,
   * null is passed as the text.
   */
  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final RelativeLayout userInfoRl;

  /**
   * The subclass's setShareCard writes this field, sets a dirty bit and requests a rebind.
   * Assigning the field directly does none of that, so the three text views keep their old values
   * until something else invalidates the binding.
   */
  @Bindable
  public ShareCard mShareCard;

  /**
   * Many parameters share the TextView, ImageView or RelativeLayout type, so the subclass must
   * pass its views in exactly this order. A swap between two views of the same type compiles but
   * fills the wrong field.
   */
  public FragmentShareCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTitlesTv, TextView bubbleTitlesTv, ImageView closeIv, ImageView coverIv,
      TextView handsTopTv, LogPlayerView logPlayer, RelativeLayout logPlayerRl, TextView longPressTv,
      TextView nicknameTv, LinearLayout optionLl, ImageView playIv, RelativeLayout playerLogInfo,
      ImageView qrIv, TextView qrSubTitleTv, TextView rePlayTv, TextView scoreTv, TextView shareTv,
      TextView sheetTitleTv, RelativeLayout userInfoRl) {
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

  /**
   * The subclass implements this setter; getShareCard only returns the field that the setter
   * writes.
   */
  public abstract void setShareCard(@Nullable ShareCard shareCard);

  @Nullable
  public ShareCard getShareCard() {
    return mShareCard;
  }

  @NonNull
  public static FragmentShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the overload with a null root and attachToRoot false, so the caller
    // attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, but the return value is still this
    // binding.
    return ViewDataBinding.<FragmentShareCardBinding>inflateInternal(inflater, R.layout.fragment_share_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareCardBinding>inflateInternal(inflater, R.layout.fragment_share_card, null, false, component);
  }

  public static FragmentShareCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an inflated fragment_share_card tree.
    return (FragmentShareCardBinding)bind(component, view, R.layout.fragment_share_card);
  }
}
