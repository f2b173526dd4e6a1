/*
 * Typed holder for the thirteen views of the activity_my_rhythm_create layout, plus a bindable
 * SheetViewModel slot. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. The bind overloads go through ViewDataBinding.bind with the same id. A concrete
 * subclass such as ActivityMyRhythmCreateBindingImpl fills the final view fields once, through the
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The model setter is abstract, so the subclass decides what storing a model triggers.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityMyRhythmCreateBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout indicatorRl;

  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView tvCreateRules;

  @NonNull
  public final View uploadBar;

  @NonNull
  public final LinearLayout uploadLl;

  @NonNull
  public final TextView uploadTv;

  @NonNull
  public final View voteBar;

  @NonNull
  public final LinearLayout voteLl;

  @NonNull
  public final TextView voteTv;

  @NonNull
  public final ViewPager2 voteUploadVp;

  /**
   * Written by the subclass's setSheetViewModel and read back by getSheetViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the Impl passes 0.
   * The view arguments arrive already cast by the subclass, so their order must match this
   * parameter list exactly.
   */
  public ActivityMyRhythmCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ConstraintLayout indicatorRl, View stateBar, RelativeLayout titleRl,
      TextView titleTv, ImageView tvCreateRules, View uploadBar, LinearLayout uploadLl,
      TextView uploadTv, View voteBar, LinearLayout voteLl, TextView voteTv,
      ViewPager2 voteUploadVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.indicatorRl = indicatorRl;
    this.stateBar = stateBar;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvCreateRules = tvCreateRules;
    this.uploadBar = uploadBar;
    this.uploadLl = uploadLl;
    this.uploadTv = uploadTv;
    this.voteBar = voteBar;
    this.voteLl = voteLl;
    this.voteTv = voteTv;
    this.voteUploadVp = voteUploadVp;
  }

  /**
   * Declared abstract so the concrete binding controls whether storing a model also schedules a
   * rebind.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    // Returns the last stored model, or null if none was ever set or null was set.
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityMyRhythmCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree (no parent, not attached) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyRhythmCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
    // Same as the component-taking overload but uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMyRhythmCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight to the inflater. With attachToRoot false, root
    // only supplies layout parameters and the returned tree is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_rhythm_create, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMyRhythmCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a detached tree, so the caller must add getRoot() to a
    // parent or set it as content.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_rhythm_create, null, false, component);
  }

  public static ActivityMyRhythmCreateBinding bind(@NonNull View view) {
    // Binds an existing tree with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMyRhythmCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from activity_my_rhythm_create, since the layout
    // id passed here selects the binding type.
    return (ActivityMyRhythmCreateBinding)bind(component, view, R.layout.activity_my_rhythm_create);
  }
}
