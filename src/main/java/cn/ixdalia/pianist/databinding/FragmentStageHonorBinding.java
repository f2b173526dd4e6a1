/*
 * Holds typed references to the nine named views of the honor result layout and a bindable
 * StageItemNotify, and gives the static inflate and bind entry points for
 * R.layout.fragment_stage_honor. Each overload ends in ViewDataBinding, which builds the concrete
 * subclass whose constructor fills these fields. The item is supplied through the abstract
 * setStageItem. The subclass then reads the item's honor data into the title, subtitle and image
 * views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.StageItemNotify;

/**
 * 显示演奏结果的界面
 */
public abstract class FragmentStageHonorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView handsTopTv;

  @NonNull
  public final ImageView honorIv;

  @NonNull
  public final LinearLayout honorLl;

  @NonNull
  public final TextView rePlayTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Read by getStageItem and written by the subclass setter before that setter requests a rebind.
   */
  @Bindable
  public StageItemNotify mStageItem;

  /**
   * The parameter order is the contract with the subclass constructor, which casts each slot of
   * its bindings array into this order.
   */
  public FragmentStageHonorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView handsTopTv, ImageView honorIv, LinearLayout honorLl,
      TextView rePlayTv, TextView scoreTv, View stateBar, TextView subTitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.handsTopTv = handsTopTv;
    this.honorIv = honorIv;
    this.honorLl = honorLl;
    this.rePlayTv = rePlayTv;
    this.scoreTv = scoreTv;
    this.stateBar = stateBar;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  /**
   * In this layout's implementation, the setter stores the item, sets dirty bit 0x1, notifies id
   * 39 and requests a rebind.
   */
  public abstract void setStageItem(@Nullable StageItemNotify stageItem);

  @Nullable
  public StageItemNotify getStageItem() {
    return mStageItem;
  }

  @NonNull
  public static FragmentStageHonorBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the default component and then the deprecated overload, with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStageHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStageHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding, so the returned object already holds the layout's views.
    return ViewDataBinding.<FragmentStageHonorBinding>inflateInternal(inflater, R.layout.fragment_stage_honor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStageHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStageHonorBinding>inflateInternal(inflater, R.layout.fragment_stage_honor, null, false, component);
  }

  public static FragmentStageHonorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStageHonorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast relies on that view coming from the honor
    // layout.
    return (FragmentStageHonorBinding)bind(component, view, R.layout.fragment_stage_honor);
  }
}
