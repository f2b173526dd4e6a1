/*
 * Gives typed access to the views of the activity_mine layout and holds a UserViewModel variable
 * for it. Callers get an instance in one of two ways: inflate builds the layout from a
 * LayoutInflater, and bind wraps a view tree that was already inflated from that layout. Both
 * paths delegate to ViewDataBinding, which returns the concrete subclass that fills these fields.
 * Each view field is final and set once by the constructor. The view model sits in a mutable field
 * that subclasses assign through setViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ActivityMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;
  @NonNull
  public final ImageView bgIv;
  @NonNull
  public final POPEmptyView emptyView;
  @NonNull
  public final RelativeLayout headAvatarRl;
  @NonNull
  public final ImageView headIv;
  @NonNull
  public final RelativeLayout headRl;
  @NonNull
  public final TextView logoutTv;
  @NonNull
  public final RecyclerView mineRv;
  @NonNull
  public final TextView nickNameTv;
  @NonNull
  public final NestSwipeRefreshLayout refreshLayout;
  @NonNull
  public final TextView restoreReleaseTv;
  @NonNull
  public final RelativeLayout signLl;
  @NonNull
  public final TextView studyHistoryTv;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final RelativeLayout titleRl;
  @NonNull
  public final TextView titleTv;
  @NonNull
  public final ImageView unSignIv;
  @NonNull
  public final RelativeLayout unSignLl;
  @NonNull
  public final ImageView vipTagIv;
  /**
   * Holds the last view model passed to setViewModel. It is null until one is set, and
   * getViewModel returns it as is.
   */
  @Bindable
  public UserViewModel mViewModel;

  /**
   * Receives views that a subclass has already found and stores each one in its final field.
   * _localFieldCount tells the base class how many observable fields the subclass may track.
   */
  public ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView bgIv, POPEmptyView emptyView, RelativeLayout headAvatarRl,
      ImageView headIv, RelativeLayout headRl, TextView logoutTv, RecyclerView mineRv,
      TextView nickNameTv,
      NestSwipeRefreshLayout refreshLayout, TextView restoreReleaseTv, RelativeLayout signLl,
      TextView studyHistoryTv, ScrollView scrollView, RelativeLayout titleRl, TextView titleTv,
      ImageView unSignIv, RelativeLayout unSignLl, ImageView vipTagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.emptyView = emptyView;
    this.headAvatarRl = headAvatarRl;
    this.headIv = headIv;
    this.headRl = headRl;
    this.logoutTv = logoutTv;
    this.mineRv = mineRv;
    this.nickNameTv = nickNameTv;
    this.refreshLayout = refreshLayout;
    this.restoreReleaseTv = restoreReleaseTv;
    this.signLl = signLl;
    this.studyHistoryTv = studyHistoryTv;
    this.scrollView = scrollView;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.unSignIv = unSignIv;
    this.unSignLl = unSignLl;
    this.vipTagIv = vipTagIv;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component, which may be null, straight to inflateInternal with the
   * activity_mine layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine,
        null, false, component);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine,
        root, attachToRoot, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one. The view must be the root of an
   * inflated activity_mine layout for the cast in the two-argument overload to hold.
   */
  public static ActivityMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineBinding)ViewDataBinding.bind(component, view, R.layout.activity_mine);
  }

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);
}
