/*
 * Declares the typed view holder for the item_timeline_player_trends_layout resource. It has
 * sixteen final view fields, filled once by the constructor, and a @Bindable TopPlayTrendsItem
 * that a subclass must accept through setTrendsItem. Callers get an instance by inflating the
 * layout through one of the inflate overloads, or by wrapping an already inflated view with bind.
 * Every path hands the same layout id to ViewDataBinding and casts the result to this type. The
 * views stay fixed for the binding's life, while the item can be replaced at any time and read
 * back through getTrendsItem.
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

import cn.ixdalia.pianist.pojo.TopPlayTrendsItem;

public abstract class ItemTimelinePlayerTrendsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView handIv;

  @NonNull
  public final LinearLayout highLightScoreLl;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout rlTimelineBg;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView togetherAvatarIv;

  @NonNull
  public final RelativeLayout togetherAvatarRl;

  @NonNull
  public final ImageView togetherIv;

  @NonNull
  public final ImageView togetherTagIv;

  @NonNull
  public final TextView tvTimelineNickname;

  @NonNull
  public final ImageView userAvatarIv;

  @NonNull
  public final RelativeLayout userAvatarRl;

  @NonNull
  public final ImageView vipTagIv;

  /**
   * Backing field of the bindable item. Subclasses write it in setTrendsItem and getTrendsItem
   * returns it unchanged, so it is null until an item is set and can be set back to null.
   */
  @Bindable
  public TopPlayTrendsItem mTrendsItem;

  /**
   * Stores each view the subclass has already located, once; because the fields are final, another
   * inflated tree needs a new binding. _localFieldCount goes straight to ViewDataBinding, and the
   * subclass in this package passes 0.
   */
  public ItemTimelinePlayerTrendsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView handIv, LinearLayout highLightScoreLl, LinearLayout layoutTop,
      ImageView moreIv, TextView nicknameTv, RelativeLayout rlTimelineBg, TextView scoreTv,
      TextView timeTv, ImageView togetherAvatarIv, RelativeLayout togetherAvatarRl,
      ImageView togetherIv, ImageView togetherTagIv, TextView tvTimelineNickname,
      ImageView userAvatarIv, RelativeLayout userAvatarRl, ImageView vipTagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handIv = handIv;
    this.highLightScoreLl = highLightScoreLl;
    this.layoutTop = layoutTop;
    this.moreIv = moreIv;
    this.nicknameTv = nicknameTv;
    this.rlTimelineBg = rlTimelineBg;
    this.scoreTv = scoreTv;
    this.timeTv = timeTv;
    this.togetherAvatarIv = togetherAvatarIv;
    this.togetherAvatarRl = togetherAvatarRl;
    this.togetherIv = togetherIv;
    this.togetherTagIv = togetherTagIv;
    this.tvTimelineNickname = tvTimelineNickname;
    this.userAvatarIv = userAvatarIv;
    this.userAvatarRl = userAvatarRl;
    this.vipTagIv = vipTagIv;
  }

  /**
   * Subclasses decide how a new item reaches the views. The trends Impl stores it, marks it dirty
   * and schedules a rebind, so the views change on the next binding pass rather than inside this
   * call.
   */
  public abstract void setTrendsItem(@Nullable TopPlayTrendsItem trendsItem);

  @Nullable
  public TopPlayTrendsItem getTrendsItem() {
    return mTrendsItem;
  }

  /**
   * Inflates with the default binding component. With attachToRoot true the new tree is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemTimelinePlayerTrendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, the same as the four-argument form with root null and attachToRoot
   * false.
   */
  @NonNull
  public static ItemTimelinePlayerTrendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload ends here or in the next method, which inflate this layout id through
   * inflateInternal and cast the result to this type.
   */
  @Deprecated
  @NonNull
  public static ItemTimelinePlayerTrendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemTimelinePlayerTrendsLayoutBinding)ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.item_timeline_player_trends_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTimelinePlayerTrendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTimelinePlayerTrendsLayoutBinding)ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.item_timeline_player_trends_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_timeline_player_trends_layout, using the default
   * component; the cast below assumes that layout.
   */
  public static ItemTimelinePlayerTrendsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimelinePlayerTrendsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTimelinePlayerTrendsLayoutBinding)bind(component, view, cn.ixdalia.pianist.R.layout.item_timeline_player_trends_layout);
  }
}
