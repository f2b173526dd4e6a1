/*
 * Declares the typed view fields and the sheet view model slot for the activity_sheet_midi_preview
 * layout, plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a binding component fill it in from DataBindingUtil.getDefaultComponent(). Subclasses
 * pass the already cast views through the constructor and implement setSheetViewModel; the view
 * fields are final, so they are fixed for the life of the binding.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.FingerEditPlayerView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivitySheetMidiPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeTv;

  @NonNull
  public final FingerEditPlayerView editPlayerView;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView listenStateIv;

  @NonNull
  public final TextView retreatTv;

  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleBarRl;

  /**
   * Holds whatever a subclass's setSheetViewModel stores; it may be null, and getSheetViewModel
   * returns it as is.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view parameter is stored in the
   * field of the same name.
   */
  public ActivitySheetMidiPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeTv, FingerEditPlayerView editPlayerView, POPEmptyView emptyView,
      ImageView listenStateIv, TextView retreatTv, View stateBar, RelativeLayout titleBarRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTv = closeTv;
    this.editPlayerView = editPlayerView;
    this.emptyView = emptyView;
    this.listenStateIv = listenStateIv;
    this.retreatTv = retreatTv;
    this.stateBar = stateBar;
    this.titleBarRl = titleBarRl;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivitySheetMidiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySheetMidiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActivitySheetMidiPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sheet_midi_preview, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySheetMidiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; only the binding component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySheetMidiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is non-null, the layout params of the inflated root are taken from it, and
    // attachToRoot decides whether the view is also added to it.
    return (ActivitySheetMidiPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sheet_midi_preview, root, attachToRoot, bindingComponent);
  }

  public static ActivitySheetMidiPreviewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_sheet_midi_preview layout, because the
    // binding returned is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySheetMidiPreviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySheetMidiPreviewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sheet_midi_preview);
  }
}
