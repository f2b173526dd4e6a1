/*
 * Gives typed access to the twelve views of the fragment_rhytm_edit layout that have ids: a title
 * bar with close and setting texts, a RhythmEditPlayerView and seven buttons. It also holds a
 * SheetViewModel variable. The static inflate overloads end in inflateInternal with
 * R.layout.fragment_rhytm_edit, and the bind overloads end in ViewDataBinding.bind with the same
 * id. Each overload fills in DataBindingUtil's default component when none is given. The
 * constructor only records the views it is handed; the subclass supplies them from its mapped
 * array and implements setSheetViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.RhythmEditPlayerView;

public abstract class FragmentRhytmEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeTv;

  @NonNull
  public final Button completionBt;

  @NonNull
  public final Button listenBt;

  @NonNull
  public final Button resetBt;

  @NonNull
  public final TextView rhythmSettingTv;

  @NonNull
  public final Button saveBt;

  /**
   * The subclass casts the mapped view to this type, so the layout element must be a
   * RhythmEditPlayerView, or construction throws a ClassCastException.
   */
  @NonNull
  public final RhythmEditPlayerView sequencePlayerView;

  @NonNull
  public final Button setPrelude;

  @NonNull
  public final Button setPreludeAfter;

  @NonNull
  public final Button setWholeSongBt;

  /**
   * This field is typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleBarRl;

  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Seven parameters are Buttons and two are TextViews, so the subclass must pass its views in
   * exactly this order. A mix-up between two views of the same type still compiles, but the wrong
   * view ends up in the field.
   */
  public FragmentRhytmEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeTv, Button completionBt, Button listenBt, Button resetBt,
      TextView rhythmSettingTv, Button saveBt, RhythmEditPlayerView sequencePlayerView,
      Button setPrelude, Button setPreludeAfter, Button setWholeSongBt, View stateBar,
      RelativeLayout titleBarRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTv = closeTv;
    this.completionBt = completionBt;
    this.listenBt = listenBt;
    this.resetBt = resetBt;
    this.rhythmSettingTv = rhythmSettingTv;
    this.saveBt = saveBt;
    this.sequencePlayerView = sequencePlayerView;
    this.setPrelude = setPrelude;
    this.setPreludeAfter = setPreludeAfter;
    this.setWholeSongBt = setWholeSongBt;
    this.stateBar = stateBar;
    this.titleBarRl = titleBarRl;
  }

  /**
   * The concrete setter in the subclass only stores the value in mSheetViewModel and requests no
   * rebind.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static FragmentRhytmEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root given, this goes through the overload that passes null and false, which leaves
    // attaching the view to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRhytmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRhytmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, but the method still returns this
    // binding rather than root.
    return ViewDataBinding.<FragmentRhytmEditBinding>inflateInternal(inflater, R.layout.fragment_rhytm_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRhytmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRhytmEditBinding>inflateInternal(inflater, R.layout.fragment_rhytm_edit, null, false, component);
  }

  public static FragmentRhytmEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRhytmEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an inflated fragment_rhytm_edit tree.
    return (FragmentRhytmEditBinding)bind(component, view, R.layout.fragment_rhytm_edit);
  }
}
