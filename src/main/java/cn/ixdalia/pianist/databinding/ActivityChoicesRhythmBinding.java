/*
 * Declares typed handles to the fifteen views of the rhythm-choice layout, along with the static
 * inflate and bind entry points for R.layout.activity_choices_rhythm. The views fall into a title
 * bar, a NestedScrollView, two creation button layouts with their icons and text, the rhythm
 * RecyclerView and a POPEmptyView. The public inflate overloads add the default binding component
 * and funnel into the deprecated overloads, which call inflateInternal. bind casts the library
 * result to this type. The concrete subclass implements setSheetViewModel, and getSheetViewModel
 * only reads back the stored field.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityChoicesRhythmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView createNoneImage;

  @NonNull
  public final ImageView rhythmCreateIcon;

  @NonNull
  public final ImageView rhythmCreateNoneIcon;

  @NonNull
  public final RecyclerView rhythmList;

  @NonNull
  public final RelativeLayout creationNoneLayout;

  @NonNull
  public final RelativeLayout rhythmCreationLayout;

  @NonNull
  public final RelativeLayout rhythmCreationBtnLayout;

  @NonNull
  public final RelativeLayout rhythmCreationNoneBtnLayout;

  @NonNull
  public final View stateBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView createNoneText;

  /**
   * Holds whatever the subclass setter last received; it is null until setSheetViewModel is
   * called.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The view parameters are in alphabetical order of their names, and callers must match it
   * exactly. Neighbours often share a type, for example the four RelativeLayouts from
   * rlCreationNone to rlRhythmCreationNoneBtn, so a misordered argument would compile and silently
   * swap two fields.
   */
  public ActivityChoicesRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, ImageView ivCreateNone, ImageView ivRhythmCreateIcon,
      ImageView ivRhythmCreateNoneIcon, RecyclerView rhythmRv, RelativeLayout rlCreationNone,
      RelativeLayout rlRhythmCreation, RelativeLayout rlRhythmCreationBtn, RelativeLayout rlRhythmCreationNoneBtn,
      View stateBar, NestedScrollView sv, RelativeLayout titleRl, TextView titleTv, TextView tvCreateNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backIv;
    this.emptyView = emptyView;
    this.createNoneImage = ivCreateNone;
    this.rhythmCreateIcon = ivRhythmCreateIcon;
    this.rhythmCreateNoneIcon = ivRhythmCreateNoneIcon;
    this.rhythmList = rhythmRv;
    this.creationNoneLayout = rlCreationNone;
    this.rhythmCreationLayout = rlRhythmCreation;
    this.rhythmCreationBtnLayout = rlRhythmCreationBtn;
    this.rhythmCreationNoneBtnLayout = rlRhythmCreationNoneBtn;
    this.stateBar = stateBar;
    this.scrollView = sv;
    this.titleLayout = titleRl;
    this.titleText = titleTv;
    this.createNoneText = tvCreateNone;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  /**
   * Forwards with the default component, giving a root that has no parent and is not attached.
   */
  @NonNull
  public static ActivityChoicesRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or at the two-argument overload, and both pass this class's
   * layout id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityChoicesRhythmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChoicesRhythmBinding>inflateInternal(inflater, R.layout.activity_choices_rhythm, root, attachToRoot, component);
  }

  /**
   * Uses a null parent with attachToRoot false, so the returned root view still has to be added to
   * a hierarchy by the caller.
   */
  @Deprecated
  @NonNull
  public static ActivityChoicesRhythmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChoicesRhythmBinding>inflateInternal(inflater, R.layout.activity_choices_rhythm, null, false, component);
  }

  /**
   * Adds only the default component and keeps the caller's root and attach choice.
   */
  @NonNull
  public static ActivityChoicesRhythmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityChoicesRhythmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the library returns a binding for activity_choices_rhythm, because that
   * layout id is what gets passed.
   */
  @Deprecated
  public static ActivityChoicesRhythmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChoicesRhythmBinding)bind(component, view, R.layout.activity_choices_rhythm);
  }
}
