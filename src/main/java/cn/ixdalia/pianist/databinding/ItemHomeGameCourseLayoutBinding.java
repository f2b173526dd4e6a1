/*
 * Declares the typed view holder for the item_home_game_course_layout layout. It keeps six view
 * references and the GameItem the item displays. Every inflate and bind overload ends in a single
 * ViewDataBinding call with this one layout id and is cast to this abstract type. A concrete
 * subclass fills the views and applies the item through the abstract setter.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.GameItem;

public abstract class ItemHomeGameCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView countTitleTv;

  @NonNull
  public final ImageView courseIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Current item, returned by getGameItem. It stays null until a subclass's setGameItem assigns
   * it.
   */
  @Bindable
  public GameItem mGameItem;

  /**
   * The view arguments arrive in this fixed order and are stored unchanged. A subclass must pass
   * them in exactly this order; the two ImageViews and four TextViews would still compile if
   * swapped, but each would be stored under the wrong field.
   */
  public ItemHomeGameCourseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, TextView countTitleTv, ImageView courseIv, TextView subTitleTv,
      TextView tagTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.countTitleTv = countTitleTv;
    this.courseIv = courseIv;
    this.subTitleTv = subTitleTv;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
  }

  public abstract void setGameItem(@Nullable GameItem gameItem);

  @Nullable
  public GameItem getGameItem() {
    return mGameItem;
  }

  @NonNull
  public static ItemHomeGameCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and returns a root that is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeGameCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeGameCourseLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding. The cast holds only while
    // that layout resolves to this binding type.
    return ((ItemHomeGameCourseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_game_course_layout, root, attachToRoot, component));
  }

  @Deprecated
  @NonNull
  public static ItemHomeGameCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ItemHomeGameCourseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_game_course_layout, null, false, component));
  }

  public static ItemHomeGameCourseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeGameCourseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated instead of creating a new one. The layout id selects
    // the matching binding class.
    return (ItemHomeGameCourseLayoutBinding)bind(component, view, R.layout.item_home_game_course_layout);
  }
}
