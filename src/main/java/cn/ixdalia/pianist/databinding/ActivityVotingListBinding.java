/*
 * Defines the typed view holder for the activity_voting_list layout: ten final view fields and one
 * bindable SheetViewModel slot. Every inflate and bind path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_voting_list,
 * which return a concrete subclass. The constructor stores views already looked up by that
 * subclass, and the view model is written by the subclass's setSheetVm and read by getSheetVm.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class ActivityVotingListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ConstraintLayout titleRl;

  @NonNull
  public final View uploadBar;

  @NonNull
  public final ConstraintLayout uploadLl;

  @NonNull
  public final TextView uploadTv;

  @NonNull
  public final View voteBar;

  @NonNull
  public final ConstraintLayout voteLl;

  @NonNull
  public final TextView voteTv;

  @NonNull
  public final ViewPager2 voteUploadVp;

  @Bindable
  public SheetViewModel mSheetVm;

  /**
   * The subclass passes views by position, so this order is part of the contract. The parameters
   * include three ConstraintLayouts, two Views and two TextViews, and swapping any matching pair
   * would compile but give a field the wrong view.
   */
  public ActivityVotingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView searchIv, ConstraintLayout titleRl, View uploadBar,
      ConstraintLayout uploadLl, TextView uploadTv, View voteBar, ConstraintLayout voteLl,
      TextView voteTv, ViewPager2 voteUploadVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.searchIv = searchIv;
    this.titleRl = titleRl;
    this.uploadBar = uploadBar;
    this.uploadLl = uploadLl;
    this.uploadTv = uploadTv;
    this.voteBar = voteBar;
    this.voteLl = voteLl;
    this.voteTv = voteTv;
    this.voteUploadVp = voteUploadVp;
  }

  /**
   * The subclass implements this by only storing the reference in mSheetVm.
   */
  public abstract void setSheetVm(@Nullable SheetViewModel sheetVm);

  @Nullable
  public SheetViewModel getSheetVm() {
    return mSheetVm;
  }

  /**
   * Uses the default DataBindingComponent and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityVotingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityVotingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here. This overload and the two-argument one below are the only ones
   * that call inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityVotingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVotingListBinding>inflateInternal(inflater, R.layout.activity_voting_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVotingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVotingListBinding>inflateInternal(inflater, R.layout.activity_voting_list, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, using the default component.
   */
  public static ActivityVotingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVotingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from R.layout.activity_voting_list.
    return (ActivityVotingListBinding)bind(component, view, R.layout.activity_voting_list);
  }
}
