/*
 * Exposes typed references to the sheet stage layout's views, from the title bar controls to the
 * empty view, indicator, ViewPager2 pager and notation tip texts, together with a bindable
 * SheetViewModel. Instances come from the static inflate and bind overloads, which pass the layout
 * id to the ViewDataBinding helpers and cast the result. The concrete subclass fills each final
 * field once. Callers read the view fields directly and may set a SheetViewModel, which this
 * binding only holds.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.MagicIndicator;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class FragmentSheetStageBinding extends ViewDataBinding {
  @NonNull
  public final BleImageView bleStateIv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final FrameLayout indicatorFl;

  @NonNull
  public final TextView notationTextTv;

  @NonNull
  public final LinearLayout notationTipLl;

  @NonNull
  public final TextView notationTipTv;

  @NonNull
  public final TextView rhythmEditTv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final MagicIndicator stageIndicator;

  @NonNull
  public final ViewPager2 stageViewpager;

  @NonNull
  public final View stateBar;

  @NonNull
  public final ConstraintLayout titleBarRl;

  @NonNull
  public final TextView totalTv;

  /**
   * Holds the model given to the subclass's setter; null until one is set.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Stores each view handed in by the subclass; stateBar is typed as a plain View, and the fields
   * stay fixed for the binding's lifetime.
   */
  public FragmentSheetStageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BleImageView bleStateIv, TextView closeTv, POPEmptyView emptyView, FrameLayout indicatorFl,
      TextView notationTextTv, LinearLayout notationTipLl, TextView notationTipTv,
      TextView rhythmEditTv, ImageView settingIv, MagicIndicator stageIndicator,
      ViewPager2 stageViewpager, View stateBar, ConstraintLayout titleBarRl, TextView totalTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleStateIv = bleStateIv;
    this.closeTv = closeTv;
    this.emptyView = emptyView;
    this.indicatorFl = indicatorFl;
    this.notationTextTv = notationTextTv;
    this.notationTipLl = notationTipLl;
    this.notationTipTv = notationTipTv;
    this.rhythmEditTv = rhythmEditTv;
    this.settingIv = settingIv;
    this.stageIndicator = stageIndicator;
    this.stageViewpager = stageViewpager;
    this.stateBar = stateBar;
    this.titleBarRl = titleBarRl;
    this.totalTv = totalTv;
  }

  /**
   * The subclass only assigns the field; it schedules no rebind.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static FragmentSheetStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSheetStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and layout
    // attributes meant for a parent are ignored.
    return (FragmentSheetStageBinding)inflateInternal(inflater, R.layout.fragment_sheet_stage,
        null, false, component);
  }

  @NonNull
  public static FragmentSheetStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets the root's layout attributes be resolved against that parent, whether or
    // not it is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSheetStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Casts the result of inflateInternal to this binding type.
    return (FragmentSheetStageBinding)inflateInternal(inflater, R.layout.fragment_sheet_stage,
        root, attachToRoot, component);
  }

  /**
   * For a view already inflated from the sheet stage layout.
   */
  public static FragmentSheetStageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSheetStageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id identifies the layout the view is expected to come from.
    return (FragmentSheetStageBinding)bind(component, view, R.layout.fragment_sheet_stage);
  }
}
