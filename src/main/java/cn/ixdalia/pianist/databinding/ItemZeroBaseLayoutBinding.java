/*
 * Binding for the item_zero_base_layout layout: it holds five view references and a bindable
 * course item, plus static factories that either inflate the layout or attach to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the ones that take one. A subclass supplies setCourseItem, which stores the item in mCourseItem
 * so that getCourseItem returns it and a later rebind can push its values into the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.HomeCourseItem;

public abstract class ItemZeroBaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView courseIv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final RelativeLayout tipRl;

  /**
   * Holds whatever the implementation's setCourseItem last stored, and stays null until that is
   * called.
   */
  @Bindable
  public HomeCourseItem mCourseItem;

  public ItemZeroBaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentRl, ImageView courseIv, ImageView rewardIv, TextView tagTv,
      RelativeLayout tipRl) {
    // The implementation passes 0 for _localFieldCount because it observes no fields, which is why
    // its onFieldChange always returns false.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRl = contentRl;
    this.courseIv = courseIv;
    this.rewardIv = rewardIv;
    this.tagTv = tagTv;
    this.tipRl = tipRl;
  }

  public abstract void setCourseItem(@Nullable HomeCourseItem courseItem);

  @Nullable
  public HomeCourseItem getCourseItem() {
    return mCourseItem;
  }

  @NonNull
  public static ItemZeroBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemZeroBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZeroBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<ItemZeroBaseLayoutBinding>inflateInternal(inflater, R.layout.item_zero_base_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemZeroBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZeroBaseLayoutBinding>inflateInternal(inflater, R.layout.item_zero_base_layout, null, false, component);
  }

  public static ItemZeroBaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZeroBaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_zero_base_layout inflation.
    return (ItemZeroBaseLayoutBinding)bind(component, view, R.layout.item_zero_base_layout);
  }
}
