/*
 * Gives typed access to the views of the activity_midi_search_association layout: a title bar, an
 * EditText and an ok TextView. It also holds one bindable SheetViewModel. The inflate and bind
 * factories without a component fall through to deprecated overloads that use DataBindingUtil's
 * default component. Those overloads pass the layout id to the base class and cast the result to
 * this type. The constructor sets the view fields once. The view model is set through an abstract
 * setter that the subclass implements.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class ActivityMidiSearchAssociationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final EditText sheetNameEt;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Null until setSheetViewModel is called. The getter returns it as stored, and only the subclass
   * setter writes it.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The views arrive already resolved from the inflated root. The subclass must pass them in this
   * parameter order: backIv, okTv, sheetNameEt, titleRl, titleTv.
   */
  public ActivityMidiSearchAssociationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, TextView okTv, EditText sheetNameEt,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.okTv = okTv;
    this.sheetNameEt = sheetNameEt;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * The subclass's setVariable reaches this setter only for its one accepted variable id.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityMidiSearchAssociationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMidiSearchAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller receives a detached root and has to attach it
    // itself.
    return (ActivityMidiSearchAssociationBinding)inflateInternal(inflater,
        R.layout.activity_midi_search_association, null, false, component);
  }

  @NonNull
  public static ActivityMidiSearchAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMidiSearchAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true, the root is added to parent while inflating. With false, parent
    // only supplies the layout parameters.
    return (ActivityMidiSearchAssociationBinding)inflateInternal(inflater,
        R.layout.activity_midi_search_association, parent, attachToParent, component);
  }

  public static ActivityMidiSearchAssociationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMidiSearchAssociationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of
    // activity_midi_search_association.
    return (ActivityMidiSearchAssociationBinding)bind(component, view, R.layout.activity_midi_search_association);
  }
}
