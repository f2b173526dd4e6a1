/*
 * Declares three typed views for an invite list item, plus static factories that build the binding
 * through ViewDataBinding with the together_invite_item_layout id. With no bindable variable, the
 * binding writes nothing into these views itself; any content goes through the public final view
 * fields.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

/**
 * Data-binding base for together_invite_item_layout: a friend to invite to together play. No
 * variables; the adapter writes the avatar and name.
 */
public abstract class TogetherInviteItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView togetherInviteAvatar;

  @NonNull
  public final TextView tvInvite;

  /**
   * The views arrive already found and cast by the subclass, in the order title, avatar, invite.
   */
  public TogetherInviteItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv, ImageView togetherInviteAvatar, TextView tvInvite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.togetherInviteAvatar = togetherInviteAvatar;
    this.tvInvite = tvInvite;
  }

  @NonNull
  public static TogetherInviteItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, so the library chooses the concrete binding
    // for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TogetherInviteItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates together_invite_item_layout and returns the binding created for
    // that id. The root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<TogetherInviteItemLayoutBinding>inflateInternal(inflater, R.layout.together_invite_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TogetherInviteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TogetherInviteItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the caller is responsible for adding the root to a view tree.
    return ViewDataBinding.<TogetherInviteItemLayoutBinding>inflateInternal(inflater, R.layout.together_invite_item_layout, null, false, component);
  }

  public static TogetherInviteItemLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TogetherInviteItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library maps this layout id to a subclass of this type.
    return (TogetherInviteItemLayoutBinding)bind(component, view, R.layout.together_invite_item_layout);
  }
}
