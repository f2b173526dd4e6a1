/*
 * Declares the typed holder for item_base_learn_history_type: nine final view references and
 * static factories. It has no bindable variable, so it only gives callers direct access to the
 * views. The inflate overloads lacking a component add DataBindingUtil.getDefaultComponent()
 * before calling inflateInternal with this layout. bind wraps an existing view of this layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class ItemBaseLearnHistoryTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView bothHandsText;

  @NonNull
  public final ImageView coverImage;

  /**
   * Declared as a TextView, not an ImageView, so code must treat it as text.
   */
  @NonNull
  public final TextView freeFlagImage;

  @NonNull
  public final LinearLayout freeLayout;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final TextView rightHandsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView starText;

  /**
   * Views arrive in a fixed order and are stored under other names, such as ivRl into imageLayout
   * and tvStar into starText. The subclass passes them in this exact order.
   */
  public ItemBaseLearnHistoryTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bothHandsTv, ImageView coverIv, TextView freeFlagIv,
      LinearLayout freeLl, RelativeLayout ivRl, TextView likeNumTv,
      TextView rightHandsTv, TextView titleTv, TextView tvStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bothHandsText = bothHandsTv;
    this.coverImage = coverIv;
    this.freeFlagImage = freeFlagIv;
    this.freeLayout = freeLl;
    this.imageLayout = ivRl;
    this.likeNumText = likeNumTv;
    this.rightHandsText = rightHandsTv;
    this.titleText = titleTv;
    this.starText = tvStar;
  }

  @NonNull
  public static ItemBaseLearnHistoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and forwards, so the no-root overload and this one produce
    // the same result.
    return ItemBaseLearnHistoryTypeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBaseLearnHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated layout is not attached to any
    // parent.
    return ViewDataBinding.<ItemBaseLearnHistoryTypeBinding>inflateInternal(inflater, R.layout.item_base_learn_history_type, null, false, component);
  }

  @NonNull
  public static ItemBaseLearnHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ItemBaseLearnHistoryTypeBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBaseLearnHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root is used only as the
    // prospective parent.
    return ViewDataBinding.<ItemBaseLearnHistoryTypeBinding>inflateInternal(inflater, R.layout.item_base_learn_history_type, root, attachToRoot, component);
  }

  public static ItemBaseLearnHistoryTypeBinding bind(@NonNull View view) {
    return ItemBaseLearnHistoryTypeBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBaseLearnHistoryTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_base_learn_history_type, the layout id
    // passed to the lookup.
    return (ItemBaseLearnHistoryTypeBinding)bind(component, view, R.layout.item_base_learn_history_type);
  }
}
