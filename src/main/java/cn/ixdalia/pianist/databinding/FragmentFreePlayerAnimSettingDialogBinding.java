/*
 * Declares the typed view fields of the free-player animation setting dialog layout on top of the
 * data-binding base class, along with static factories. The factories either inflate that layout
 * or bind an existing view. Each one passes the fixed layout resource to the library, so the
 * object returned is a concrete subclass such as the Impl class rather than this abstract type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class FragmentFreePlayerAnimSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout animSettingContainer;

  @NonNull
  public final ImageView btnBack;

  /**
   * Receives the two views already looked up by the subclass. _localFieldCount tells the base
   * class how many observable fields to track.
   */
  public FragmentFreePlayerAnimSettingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout animSettingContainer, ImageView btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSettingContainer = animSettingContainer;
    this.btnBack = btnBack;
  }

  /**
   * The non-deprecated overloads fill in the library's default component and delegate to the
   * deprecated ones, so all inflation goes through inflateInternal.
   */
  @NonNull
  public static FragmentFreePlayerAnimSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreePlayerAnimSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated view is added to root.
    return ViewDataBinding.<FragmentFreePlayerAnimSettingDialogBinding>inflateInternal(inflater, R.layout.fragment_free_player_anim_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreePlayerAnimSettingDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreePlayerAnimSettingDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFreePlayerAnimSettingDialogBinding>inflateInternal(inflater, R.layout.fragment_free_player_anim_setting_dialog, null, false, component);
  }

  /**
   * Does not inflate; it binds an already inflated view using the default component.
   */
  public static FragmentFreePlayerAnimSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreePlayerAnimSettingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Names the fixed layout ID, and the cast assumes the library returns this layout's binding
    // type for it.
    return (FragmentFreePlayerAnimSettingDialogBinding)bind(component, view, R.layout.fragment_free_player_anim_setting_dialog);
  }
}
