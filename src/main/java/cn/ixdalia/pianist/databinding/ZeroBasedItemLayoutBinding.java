/*
 * Unlike the plain view bindings, this abstract ViewDataBinding ties zero_based_item_layout to a
 * ZeroBasedItemsBean held in the bindable mItem field. A concrete subclass must implement setItem
 * and the expression updates; this class only stores the views passed in and exposes getItem.
 * Inflation and binding go through ViewDataBinding.inflateInternal and bind with a binding
 * component, defaulting to DataBindingUtil.getDefaultComponent(). Layout lookup and subclass
 * selection therefore happen in the data binding library.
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
import cn.ixdalia.pianist.pojo.ZeroBasedItemsBean;

public abstract class ZeroBasedItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardZeroBased;

  @NonNull
  public final TextView coursePoint;

  @NonNull
  public final TextView courseTv;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final RelativeLayout rlZeroBasedTitle;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public ZeroBasedItemsBean mItem;

  /**
   * The root, component and local field count go to ViewDataBinding, while the child views arrive
   * already located by the caller.
   */
  public ZeroBasedItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardZeroBased, TextView coursePoint, TextView courseTv, ImageView ivRightIcon,
      ImageView lockIv, RelativeLayout rlZeroBasedTitle, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardZeroBased = cardZeroBased;
    this.coursePoint = coursePoint;
    this.courseTv = courseTv;
    this.ivRightIcon = ivRightIcon;
    this.lockIv = lockIv;
    this.rlZeroBasedTitle = rlZeroBasedTitle;
    this.titleTv = titleTv;
  }

  public abstract void setItem(@Nullable ZeroBasedItemsBean item);

  @Nullable
  public ZeroBasedItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static ZeroBasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZeroBasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZeroBasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type. inflateInternal inflates the layout through the
    // data binding library and returns the binding class registered for that layout id.
    return ViewDataBinding.<ZeroBasedItemLayoutBinding>inflateInternal(inflater, R.layout.zero_based_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ZeroBasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZeroBasedItemLayoutBinding>inflateInternal(inflater, R.layout.zero_based_item_layout, null, false, component);
  }

  public static ZeroBasedItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZeroBasedItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike the view bindings above, there is no per-id check here. The library's bind returns
    // the binding for the layout id, and the cast narrows it to this type.
    return (ZeroBasedItemLayoutBinding)bind(component, view, R.layout.zero_based_item_layout);
  }
}
