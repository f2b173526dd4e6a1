/*
 * Typed holder for the five views of activity_new_recharge_reward, plus a bindable UserViewModel
 * slot. The inflate overloads resolve to ViewDataBinding.inflateInternal with that layout id. The
 * bind overloads resolve to ViewDataBinding.bind with the same id. A concrete subclass such as
 * ActivityNewRechargeRewardBindingImpl supplies the views through the constructor. Calls without a
 * component argument fall back to DataBindingUtil.getDefaultComponent().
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

@SuppressWarnings("unchecked")
public abstract class ActivityNewRechargeRewardBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView rewardRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Set through the subclass's setUserViewModel and returned by getUserViewModel; it is null until
   * a model is assigned.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  /**
   * The five views are assigned once, and the fields are final, so they point at the same
   * instances for the binding's lifetime. The subclass passes 0 for _localFieldCount.
   */
  public ActivityNewRechargeRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, POPEmptyView emptyView, RecyclerView rewardRv,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.rewardRv = rewardRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Abstract so the concrete binding defines what happens when the model changes.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    // Returns the model last set, or null if none was set.
    return mUserViewModel;
  }

  @NonNull
  public static ActivityNewRechargeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component; the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewRechargeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
    // Delegates with the default component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_recharge_reward, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must place getRoot() in the hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_recharge_reward, null, false, component);
  }

  public static ActivityNewRechargeRewardBinding bind(@NonNull View view) {
    // Wraps an already-inflated tree rather than creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNewRechargeRewardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from activity_new_recharge_reward, whose
    // id is passed to select the binding.
    return (ActivityNewRechargeRewardBinding)bind(component, view, R.layout.activity_new_recharge_reward);
  }
}
