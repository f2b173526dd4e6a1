/*
 * Gives typed access to the 23 views of the activity_mine_new layout and holds a nullable
 * UserViewModel. inflate creates the layout through ViewDataBinding.inflateInternal with the
 * activity_mine_new layout id, and bind wraps a view tree that already exists. Both return the
 * concrete subclass, which finds the views and passes them to the constructor. Each view is stored
 * once in a final field; the view model field changes through the abstract setViewModel. Field
 * types follow the layout rather than the names: cardMineRv is a RelativeLayout, and mineRv is the
 * RecyclerView.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.NestSwipeRefreshLayout;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityMineNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;
  @NonNull
  public final ImageView bgIv;
  @NonNull
  public final RelativeLayout cardMineRv;
  @NonNull
  public final POPEmptyView emptyView;
  @NonNull
  public final ImageView headIv;
  @NonNull
  public final RelativeLayout headRl;
  @NonNull
  public final ImageView ivVipCenter;
  @NonNull
  public final LinearLayout layoutCenterAction;
  @NonNull
  public final LinearLayout layoutCollect;
  @NonNull
  public final LinearLayout layoutLike;
  @NonNull
  public final LinearLayout llVipCenter;
  @NonNull
  public final TextView logoutTv;
  @NonNull
  public final RecyclerView mineRv;
  @NonNull
  public final TextView nickNameTv;
  @NonNull
  public final NestSwipeRefreshLayout refreshLayout;
  @NonNull
  public final RelativeLayout signLl;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final RelativeLayout titleRl;
  @NonNull
  public final TextView titleTv;
  @NonNull
  public final TextView tvZan;
  @NonNull
  public final ImageView unSignIv;
  @NonNull
  public final RelativeLayout unSignLl;
  @NonNull
  public final ImageView vipTagIv;
  /**
   * Stores the model set through setViewModel, and getViewModel reads it. It is null until a model
   * is assigned.
   */
  @Bindable
  public UserViewModel mViewModel;

  /**
   * Copies the views located by a subclass into the final fields in parameter order.
   * _localFieldCount goes to the base class, which sizes its tracking of observable fields from
   * it.
   */
  public ActivityMineNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView bgIv, RelativeLayout cardMineRv, POPEmptyView emptyView,
      ImageView headIv, RelativeLayout headRl, ImageView ivVipCenter,
      LinearLayout layoutCenterAction, LinearLayout layoutCollect, LinearLayout layoutLike,
      LinearLayout llVipCenter, TextView logoutTv, RecyclerView mineRv, TextView nickNameTv,
      NestSwipeRefreshLayout refreshLayout, RelativeLayout signLl, ScrollView scrollView,
      RelativeLayout titleRl, TextView titleTv, TextView tvZan, ImageView unSignIv,
      RelativeLayout unSignLl, ImageView vipTagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.cardMineRv = cardMineRv;
    this.emptyView = emptyView;
    this.headIv = headIv;
    this.headRl = headRl;
    this.ivVipCenter = ivVipCenter;
    this.layoutCenterAction = layoutCenterAction;
    this.layoutCollect = layoutCollect;
    this.layoutLike = layoutLike;
    this.llVipCenter = llVipCenter;
    this.logoutTv = logoutTv;
    this.mineRv = mineRv;
    this.nickNameTv = nickNameTv;
    this.refreshLayout = refreshLayout;
    this.signLl = signLl;
    this.scrollView = scrollView;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvZan = tvZan;
    this.unSignIv = unSignIv;
    this.unSignLl = unSignLl;
    this.vipTagIv = vipTagIv;
  }

  @NonNull
  public static ActivityMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component may be null. The layout id fixes which layout is inflated and which binding
    // class comes back.
    return ViewDataBinding.<ActivityMineNewBinding>inflateInternal(inflater, R.layout.activity_mine_new, null, false, component);
  }

  @NonNull
  public static ActivityMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineNewBinding>inflateInternal(inflater, R.layout.activity_mine_new, root, attachToRoot, component);
  }

  /**
   * Binds an existing view tree with the default component. The view must come from the
   * activity_mine_new layout for the cast below to succeed.
   */
  public static ActivityMineNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineNewBinding)ViewDataBinding.bind(component, view, R.layout.activity_mine_new);
  }

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which decides whether assigning a model triggers any rebinding.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);
}
