/*
 * Base binding for the top-user rank item: it holds the avatar image, nickname and score texts, a
 * check box, and the PlaySingRank item bound into them. The static factories inflate or bind
 * through ViewDataBinding with item_play_top_user_layout. The subclass implements setPlaySingRank,
 * storing the item and scheduling a rebind.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.PlaySingRank;

public abstract class ItemPlayTopUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final CheckBox userCb;

  /**
   * Set by setPlaySingRank in the subclass; getPlaySingRank returns the last value, possibly null.
   */
  @Bindable
  public PlaySingRank mPlaySingRank;

  /**
   * Order is avatar, nickname, score, check box. The subclass passes slots 4, 2, 3, 1 in that
   * order.
   */
  public ItemPlayTopUserLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, TextView nicknameTv, TextView scoreTv,
      CheckBox userCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.nicknameTv = nicknameTv;
    this.scoreTv = scoreTv;
    this.userCb = userCb;
  }

  public abstract void setPlaySingRank(@Nullable PlaySingRank playSingRank);

  @Nullable
  public PlaySingRank getPlaySingRank() {
    return mPlaySingRank;
  }

  @NonNull
  public static ItemPlayTopUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayTopUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayTopUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and becomes the parent if attachToRoot is true, as with
    // LayoutInflater.
    return ViewDataBinding.<ItemPlayTopUserLayoutBinding>inflateInternal(inflater, R.layout.item_play_top_user_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlayTopUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root element's layout_ attributes are not resolved.
    return ViewDataBinding.<ItemPlayTopUserLayoutBinding>inflateInternal(inflater, R.layout.item_play_top_user_layout, null, false, component);
  }

  public static ItemPlayTopUserLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayTopUserLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be inflated from
    // item_play_top_user_layout.
    return (ItemPlayTopUserLayoutBinding)bind(component, view, R.layout.item_play_top_user_layout);
  }
}
