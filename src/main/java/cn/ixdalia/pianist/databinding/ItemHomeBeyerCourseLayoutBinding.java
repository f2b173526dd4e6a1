/*
 * Binds item_home_beyer_course_layout, with typed fields for a content RelativeLayout, a reward
 * image, a right-side tip text and a title LinearLayout, plus a nullable HomeCourseItem property.
 * Static inflate and bind methods build the binding through the library helpers and cast it to
 * this type. The subclass implements setCourseItem, which fills mCourseItem for getCourseItem to
 * return.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.HomeCourseItem;

public abstract class ItemHomeBeyerCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView rightTipTv;

  @NonNull
  public final LinearLayout titleLl;

  /**
   * Null until setCourseItem stores an item; the subclass's executeBindings reads it when
   * refreshing the texts.
   */
  @Bindable
  public HomeCourseItem mCourseItem;

  /**
   * The parameter contentRl is stored as contentLayout; the other views keep their parameter
   * names.
   */
  public ItemHomeBeyerCourseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentRl, ImageView rewardIv, TextView rightTipTv,
      LinearLayout titleLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentRl;
    this.rewardIv = rewardIv;
    this.rightTipTv = rightTipTv;
    this.titleLl = titleLl;
  }

  public abstract void setCourseItem(@Nullable HomeCourseItem courseItem);

  @Nullable
  public HomeCourseItem getCourseItem() {
    return mCourseItem;
  }

  @NonNull
  public static ItemHomeBeyerCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that uses the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeBeyerCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached.
    return (ItemHomeBeyerCourseLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_home_beyer_course_layout, null, false, component);
  }

  @NonNull
  public static ItemHomeBeyerCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and the attach choice through with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeBeyerCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemHomeBeyerCourseLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_home_beyer_course_layout, root, attachToRoot, component);
  }

  public static ItemHomeBeyerCourseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBeyerCourseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes it matches.
    return (ItemHomeBeyerCourseLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_home_beyer_course_layout);
  }
}
