/*
 * Declares the typed handle for the course item layout: the root FrameLayout gameBgRl, the
 * RelativeLayout nodeFl, the ImageView partBg, and a bindable GamePart slot. The static inflate
 * and bind factories resolve R.layout.item_game_course_layout through ViewDataBinding, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.GamePart;

public abstract class ItemGameCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gameBgRl;

  @NonNull
  public final RelativeLayout nodeFl;

  @NonNull
  public final ImageView partBg;

  /**
   * Holds the value passed to setGamePart; getGamePart returns it unchanged, or null before any
   * call.
   */
  @Bindable
  public GamePart gamePart;

  /**
   * Views arrive in the order the subclass casts them from its bindings array; gameBgRl is slot 0,
   * the root.
   */
  public ItemGameCourseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout gameBgRl, RelativeLayout nodeFl, ImageView partBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameBgRl = gameBgRl;
    this.nodeFl = nodeFl;
    this.partBg = partBg;
  }

  /**
   * The subclass shown only stores the value; nothing is drawn from it.
   */
  public abstract void setGamePart(@Nullable GamePart gamePart);

  @Nullable
  public GamePart getGamePart() {
    return gamePart;
  }

  @NonNull
  public static ItemGameCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGameCourseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_course_layout, null, false, component);
  }

  @NonNull
  public static ItemGameCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent supplies layout params; attachToRoot chooses whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGameCourseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_course_layout, root, attachToRoot, component);
  }

  public static ItemGameCourseLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCourseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemGameCourseLayoutBinding)ViewDataBinding.bind(component, view, R.layout.item_game_course_layout);
  }
}
