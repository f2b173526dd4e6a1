/*
 * Exposes the twenty views of the rhythm-create layout as typed final fields, along with one
 * bindable SheetViewModel reference. The inflate overloads build the hierarchy from
 * R.layout.activity_rhythm_create, and the bind overloads wrap a hierarchy that is already
 * inflated. Either way, ViewDataBinding locates the views and passes them to the constructor.
 * Overloads without a component use DataBindingUtil's default component. Besides the stock Android
 * widgets, the fields include a CircleProgressWhiteBar, a RhythmEditPlayerView and a RecyclerView.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.RhythmEditPlayerView;
import cn.ixdalia.pianist.widget.CircleProgressWhiteBar;

public abstract class ActivityRhythmCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  /**
   * Declared with the app's own widget type, so its methods can be called without a cast.
   */
  @NonNull
  public final CircleProgressWhiteBar circleProgressBar;

  @NonNull
  public final ImageView ivRhythmCreateDelete;

  @NonNull
  public final ImageView ivRhythmCreateTips;

  @NonNull
  public final ImageView ivRhythmCreateTry;

  @NonNull
  public final ImageView ivRhythmDown;

  @NonNull
  public final ImageView ivRhythmLine;

  @NonNull
  public final ImageView ivRhythmListen;

  @NonNull
  public final ImageView ivRhythmUp;

  @NonNull
  public final LinearLayout llRhythmPercent;

  /**
   * Declared as a RelativeLayout, so code that reads it must use RelativeLayout or ViewGroup
   * methods.
   */
  @NonNull
  public final RelativeLayout llRhythmStart;

  /**
   * Holds the app's RhythmEditPlayerView type directly, so player methods need no cast.
   */
  @NonNull
  public final RhythmEditPlayerView playerViewRhythmCreate;

  /**
   * The RecyclerView is handed over without an adapter or layout manager; the code that owns this
   * binding must supply both.
   */
  @NonNull
  public final RecyclerView recyclerRhythmCreate;

  @NonNull
  public final SeekBar sbRhythmCreatePercent;

  /**
   * Typed only as View, so just the base View API is available without a cast.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvRhythmCreatePercent;

  @NonNull
  public final TextView tvRhythmCreateTips;

  @NonNull
  public final TextView tvSaveRhythmCreate;

  /**
   * getSheetViewModel returns this reference, and subclasses assign it in setSheetViewModel.
   */
  @Bindable
  public SheetViewModel sheetViewModel;

  /**
   * Parameters follow the fields' alphabetical order, and each one is stored unchanged. For
   * example, the second argument becomes circleProgressBar and the fifteenth becomes stateBar. A
   * subclass that passes the views out of order would put views in the wrong fields, or fail on an
   * incompatible type.
   */
  public ActivityRhythmCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, CircleProgressWhiteBar circleProgressBar,
      ImageView ivRhythmCreateDelete, ImageView ivRhythmCreateTips,
      ImageView ivRhythmCreateTry, ImageView ivRhythmDown, ImageView ivRhythmLine,
      ImageView ivRhythmListen, ImageView ivRhythmUp, LinearLayout llRhythmPercent,
      RelativeLayout llRhythmStart, RhythmEditPlayerView playerViewRhythmCreate,
      RecyclerView recyclerRhythmCreate, SeekBar sbRhythmCreatePercent, View stateBar,
      RelativeLayout titleRl, TextView titleTv, TextView tvRhythmCreatePercent,
      TextView tvRhythmCreateTips, TextView tvSaveRhythmCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.circleProgressBar = circleProgressBar;
    this.ivRhythmCreateDelete = ivRhythmCreateDelete;
    this.ivRhythmCreateTips = ivRhythmCreateTips;
    this.ivRhythmCreateTry = ivRhythmCreateTry;
    this.ivRhythmDown = ivRhythmDown;
    this.ivRhythmLine = ivRhythmLine;
    this.ivRhythmListen = ivRhythmListen;
    this.ivRhythmUp = ivRhythmUp;
    this.llRhythmPercent = llRhythmPercent;
    this.llRhythmStart = llRhythmStart;
    this.playerViewRhythmCreate = playerViewRhythmCreate;
    this.recyclerRhythmCreate = recyclerRhythmCreate;
    this.sbRhythmCreatePercent = sbRhythmCreatePercent;
    this.stateBar = stateBar;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvRhythmCreatePercent = tvRhythmCreatePercent;
    this.tvRhythmCreateTips = tvRhythmCreateTips;
    this.tvSaveRhythmCreate = tvSaveRhythmCreate;
  }

  /**
   * Implementations decide whether setting the model also schedules a rebind.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return sheetViewModel;
  }

  /**
   * Delegates with the default component, inflating with a null parent and no attachment, so the
   * root gets no parent layout params.
   */
  @NonNull
  public static ActivityRhythmCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRhythmCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go directly to inflation; with a non-null root and true, the hierarchy
   * is attached to root.
   */
  @NonNull
  @Deprecated
  public static ActivityRhythmCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRhythmCreateBinding>inflateInternal(inflater, R.layout.activity_rhythm_create, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with root fixed to null and attachToRoot to false.
   */
  @NonNull
  @Deprecated
  public static ActivityRhythmCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRhythmCreateBinding>inflateInternal(inflater, R.layout.activity_rhythm_create, null, false, component);
  }

  /**
   * The view must be the root of an activity_rhythm_create hierarchy, because the lookup in
   * ViewDataBinding.bind is keyed by that layout resource.
   */
  public static ActivityRhythmCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRhythmCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRhythmCreateBinding)bind(component, view, R.layout.activity_rhythm_create);
  }
}
