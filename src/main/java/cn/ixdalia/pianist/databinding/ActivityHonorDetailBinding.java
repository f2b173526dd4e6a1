/*
 * Gives typed access to the honor-detail layout. The constructor stores each view in a final
 * field, and a bindable HonorTitleBean field holds the data shown on screen. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.activity_honor_detail. The bind overloads
 * wrap a view that is already inflated. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). setHonorTitle is abstract, so storing the bean and
 * scheduling view updates are left to the subclass.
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
import cn.ixdalia.pianist.pojo.HonorTitleBean;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityHonorDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final LinearLayout detailLl;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final TextView honorGotRuleTv;

  @NonNull
  public final ImageView honorIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView vipTagIv;

  /**
   * Holds the bean last given to the subclass setter. getHonorTitle returns it as is, so it is
   * null until a setter assigns it.
   */
  @Bindable
  public HonorTitleBean mHonorTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument becomes the field of the
   * same position, so callers must pass the views in exactly this order.
   */
  public ActivityHonorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, RelativeLayout bottomRl, LinearLayout detailLl, POPEmptyView emptyView,
      TextView honorGotRuleTv, ImageView honorIv, RelativeLayout titleRl, TextView titleTv,
      ImageView vipTagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomRl = bottomRl;
    this.detailLl = detailLl;
    this.emptyView = emptyView;
    this.honorGotRuleTv = honorGotRuleTv;
    this.honorIv = honorIv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.vipTagIv = vipTagIv;
  }

  public abstract void setHonorTitle(@Nullable HonorTitleBean HonorTitle);

  @Nullable
  public HonorTitleBean getHonorTitle() {
    return mHonorTitle;
  }

  @NonNull
  public static ActivityHonorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHonorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHonorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_honor_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHonorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the returned root
    // is not attached to any view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_honor_detail, null, false, component);
  }

  public static ActivityHonorDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHonorDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_honor_detail, because bind(Object, View,
    // int) picks the binding class by that layout id.
    return (ActivityHonorDetailBinding)bind(component, view, R.layout.activity_honor_detail);
  }
}
