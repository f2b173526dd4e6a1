/*
 * Defines the typed binding for item_free_avatar_layout. It holds the avatar image, the checked
 * image and two plain View backgrounds, plus one bindable FreeAvatarBean. The static inflate and
 * bind factories send their work to ViewDataBinding under this layout id, falling back to
 * DataBindingUtil's default component. A subclass supplies the four views in constructor order and
 * implements setFreeAvatar.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.FreeAvatarBean;

public abstract class ItemFreeAvatarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  /**
   * checkedBg and shadowBg are typed as plain View, so only the methods of View are available on
   * them.
   */
  @NonNull
  public final View checkedBg;

  @NonNull
  public final ImageView checkedIv;

  @NonNull
  public final View shadowBg;

  /**
   * This is set through setFreeAvatar and can be null. getFreeAvatar returns it as stored.
   */
  @Bindable
  public FreeAvatarBean mFreeAvatar;

  /**
   * The views are stored in parameter order. Since checkedBg and shadowBg share the type View,
   * passing them in swapped order would compile and still put each on the wrong field.
   */
  public ItemFreeAvatarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIv, View checkedBg, ImageView checkedIv, View shadowBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.checkedBg = checkedBg;
    this.checkedIv = checkedIv;
    this.shadowBg = shadowBg;
  }

  /**
   * An implementation should store the value in mFreeAvatar so that getFreeAvatar reflects it.
   */
  public abstract void setFreeAvatar(@Nullable FreeAvatarBean freeAvatar);

  @Nullable
  public FreeAvatarBean getFreeAvatar() {
    return mFreeAvatar;
  }

  @NonNull
  public static ItemFreeAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFreeAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root for the caller to place.
    return ViewDataBinding.<ItemFreeAvatarLayoutBinding>inflateInternal(inflater, R.layout.item_free_avatar_layout, null, false, component);
  }

  @NonNull
  public static ItemFreeAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFreeAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFreeAvatarLayoutBinding>inflateInternal(inflater, R.layout.item_free_avatar_layout, root, attachToRoot, component);
  }

  /**
   * The view should be the root of item_free_avatar_layout, because the result is cast to this
   * type.
   */
  public static ItemFreeAvatarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeAvatarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemFreeAvatarLayoutBinding)bind(component, view, R.layout.item_free_avatar_layout);
  }
}
