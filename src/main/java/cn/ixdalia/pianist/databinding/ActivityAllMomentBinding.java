/*
 * Exposes the six identified views of the activity_all_moment layout as final fields and holds one
 * bindable HomeViewModel variable. The static factories inflate or bind that layout through
 * ViewDataBinding and return the concrete subclass, which fills the view fields and implements
 * setHomeViewModel.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityAllMomentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView momentsRv;

  /**
   * Set from the constructor's sf parameter.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Returned as is by getHomeViewModel and changed only through the abstract setter.
   */
  @Bindable
  public HomeViewModel homeViewModel;

  /**
   * Only stores the views it is given, keeping the parameter order that the concrete class must
   * match.
   */
  public ActivityAllMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, RecyclerView momentsRv, SwipeRefreshLayout sf,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.momentsRv = momentsRv;
    this.swipeRefreshLayout = sf;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return homeViewModel;
  }

  @NonNull
  public static ActivityAllMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and ends in the overload that inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller chooses the parent and whether to attach, while the component is fixed to the
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllMomentBinding>inflateInternal(inflater, R.layout.activity_all_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAllMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout params from a container.
    return ViewDataBinding.<ActivityAllMomentBinding>inflateInternal(inflater, R.layout.activity_all_moment, null, false, component);
  }

  public static ActivityAllMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating, casting the result to this type.
    return (ActivityAllMomentBinding)bind(component, view, R.layout.activity_all_moment);
  }
}
