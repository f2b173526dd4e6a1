/*
 * Declares the data-binding contract for a stage item card: eleven view references plus a bindable
 * StageItem whose setter a concrete subclass must supply. The static inflate and bind methods all
 * delegate to ViewDataBinding with this layout's id. They use the default binding component unless
 * one is passed, so the library builds the concrete binding and maps the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import cn.ixdalia.pianist.pojo.StageItem;
import cn.ixdalia.pianist.widget.CircularProgressView;
import cn.ixdalia.pianist.widget.StageRatingBar;

public abstract class StageItemNormalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView playIv;

  @NonNull
  public final CircularProgressView pv;

  @NonNull
  public final FrameLayout stageFocusFl;

  @NonNull
  public final ImageView stageIconIv;

  @NonNull
  public final ImageView stageIv;

  @NonNull
  public final LinearLayout stageLl;

  @NonNull
  public final ImageView stageLockedIv;

  @NonNull
  public final StageRatingBar stageRb;

  @NonNull
  public final TextView stageStateTv;

  @NonNull
  public final RelativeLayout stageTitleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the item last passed to setStageItem; getStageItem returns it as is, and it may be null.
   */
  @Bindable
  public StageItem mStageItem;

  /**
   * _localFieldCount tells the base class how many observable fields the binding tracks;
   * subclasses pass the view references already cast from the mapped view array.
   */
  public StageItemNormalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView playIv, CircularProgressView pv, FrameLayout stageFocusFl, ImageView stageIconIv,
      ImageView stageIv, LinearLayout stageLl, ImageView stageLockedIv, StageRatingBar stageRb,
      TextView stageStateTv, RelativeLayout stageTitleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playIv = playIv;
    this.pv = pv;
    this.stageFocusFl = stageFocusFl;
    this.stageIconIv = stageIconIv;
    this.stageIv = stageIv;
    this.stageLl = stageLl;
    this.stageLockedIv = stageLockedIv;
    this.stageRb = stageRb;
    this.stageStateTv = stageStateTv;
    this.stageTitleLayout = stageTitleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Abstract so the concrete binding can record the item, mark it dirty and schedule a rebind.
   */
  public abstract void setStageItem(@Nullable StageItem stageItem);

  @Nullable
  public StageItem getStageItem() {
    return mStageItem;
  }

  @NonNull
  public static StageItemNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, a null parent with no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StageItemNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StageItemNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<StageItemNormalLayoutBinding>inflateInternal(inflater, R.layout.stage_item_normal_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StageItemNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StageItemNormalLayoutBinding>inflateInternal(inflater, R.layout.stage_item_normal_layout, null, false, component);
  }

  public static StageItemNormalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StageItemNormalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id against an already inflated view; the
    // cast assumes the view came from this layout.
    return (StageItemNormalLayoutBinding)bind(component, view, R.layout.stage_item_normal_layout);
  }
}
