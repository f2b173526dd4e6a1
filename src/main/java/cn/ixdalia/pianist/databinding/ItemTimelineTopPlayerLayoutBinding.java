/*
 * Declares the typed view holder for item_timeline_top_player_layout. It exposes the nickname text
 * and VIP tag image as final fields, plus a @Bindable TopPlayersItem. The inflate overloads and
 * bind all pass that layout id to ViewDataBinding and cast the result to this type. setPlayerItem
 * is implemented by the subclass, and getPlayerItem returns the stored item.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.pojo.TopPlayersItem;

public abstract class ItemTimelineTopPlayerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView vipTagIv;

  /**
   * Null until setPlayerItem stores an item; getPlayerItem reads it back unchanged.
   */
  @Bindable
  public TopPlayersItem mPlayerItem;

  public ItemTimelineTopPlayerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nicknameTv, ImageView vipTagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameTv = nicknameTv;
    this.vipTagIv = vipTagIv;
  }

  /**
   * The Impl stores the item and requests a rebind, so the avatar and nickname change on the next
   * binding pass.
   */
  public abstract void setPlayerItem(@Nullable TopPlayersItem playerItem);

  @Nullable
  public TopPlayersItem getPlayerItem() {
    return mPlayerItem;
  }

  /**
   * Inflates with the default component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemTimelineTopPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimelineTopPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimelineTopPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemTimelineTopPlayerLayoutBinding)ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.item_timeline_top_player_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTimelineTopPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTimelineTopPlayerLayoutBinding)ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.item_timeline_top_player_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ItemTimelineTopPlayerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimelineTopPlayerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTimelineTopPlayerLayoutBinding)bind(component, view, cn.ixdalia.pianist.R.layout.item_timeline_top_player_layout);
  }
}
