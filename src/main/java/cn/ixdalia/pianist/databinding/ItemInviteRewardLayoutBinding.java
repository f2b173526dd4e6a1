/*
 * Gives typed access to the invite-reward row: the two views it exposes, the InviteRewardItem it
 * shows, and static factories that either inflate the layout or attach to a view already inflated
 * from it. The subclass implements setItem to store the item and schedule a rebind, and getItem
 * reads back the same field. Each factory ends in ViewDataBinding with
 * R.layout.item_invite_reward_layout, and the library uses that id to create the matching binding
 * class.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.InviteRewardItem;

public abstract class ItemInviteRewardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView timeView;

  /**
   * Written only through setItem and null until then; when it is null, the subclass's
   * executeBindings clears all three bound texts.
   */
  @Bindable
  public InviteRewardItem mItem;

  public ItemInviteRewardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.timeView = timeView;
  }

  public abstract void setItem(@Nullable InviteRewardItem item);

  @Nullable
  public InviteRewardItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemInviteRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInviteRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned row is not added
    // to it yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInviteRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInviteRewardLayoutBinding>inflateInternal(inflater, R.layout.item_invite_reward_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemInviteRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInviteRewardLayoutBinding>inflateInternal(inflater, R.layout.item_invite_reward_layout, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from item_invite_reward_layout instead of
   * inflating a new one, using the default component.
   */
  public static ItemInviteRewardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInviteRewardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemInviteRewardLayoutBinding)bind(component, view, R.layout.item_invite_reward_layout);
  }
}
