/*
 * Gives typed access to the nineteen views of the activity_midi_search_association_result layout
 * and holds one bindable SheetViewModel. The inflate and bind factories build a binding for that
 * layout. Each overload without a component delegates to a deprecated overload that uses
 * DataBindingUtil's default component. That overload passes the layout id to the base class and
 * casts the result. The constructor assigns every view field exactly once. The subclass supplies
 * both the views and the setter for the view model.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class ActivityMidiSearchAssociationResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView bottomTipTv;

  @NonNull
  public final TextView bottomTitleTv;

  @NonNull
  public final LinearLayout editLl;

  /**
   * One of the two RecyclerViews in this layout. Because editRv and sheetsRv share a type, the
   * constructor keeps them apart only by parameter position.
   */
  @NonNull
  public final RecyclerView editRv;

  @NonNull
  public final TextView matchSheetCountTv;

  @NonNull
  public final LinearLayout searchSheetLl;

  @NonNull
  public final TextView searchTipTv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final EditText sheetNameEt;

  @NonNull
  public final LinearLayout sheetsLl;

  /**
   * Shares the RecyclerView type with editRv, so passing the two in the wrong order would compile
   * without error and bind the lists the wrong way round.
   */
  @NonNull
  public final RecyclerView sheetsRv;

  /**
   * The only NestedScrollView field, filled from the view mapped to sheets_sv.
   */
  @NonNull
  public final NestedScrollView sheetsSv;

  @NonNull
  public final TextView sheetsTitleTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topTipLl;

  @NonNull
  public final TextView waitingEditTitleTv;

  /**
   * Null until setSheetViewModel runs. The getter hands back whatever was last stored, which
   * includes null.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The parameters follow the alphabetical order of the field names, not the order of the views in
   * the layout. The subclass has to pick each view out of its array in exactly this order. Several
   * parameters share a type, such as TextView, LinearLayout and RecyclerView, so an order mistake
   * would still compile.
   */
  public ActivityMidiSearchAssociationResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, LinearLayout bottomLl, TextView bottomTipTv,
      TextView bottomTitleTv, LinearLayout editLl, RecyclerView editRv, TextView matchSheetCountTv,
      LinearLayout searchSheetLl, TextView searchTipTv, TextView searchTv, EditText sheetNameEt,
      LinearLayout sheetsLl, RecyclerView sheetsRv, NestedScrollView sheetsSv,
      TextView sheetsTitleTv, RelativeLayout titleRl, TextView titleTv, LinearLayout topTipLl,
      TextView waitingEditTitleTv) {
    // Passes the local field count straight to the base class before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomLl = bottomLl;
    this.bottomTipTv = bottomTipTv;
    this.bottomTitleTv = bottomTitleTv;
    this.editLl = editLl;
    this.editRv = editRv;
    this.matchSheetCountTv = matchSheetCountTv;
    this.searchSheetLl = searchSheetLl;
    this.searchTipTv = searchTipTv;
    this.searchTv = searchTv;
    this.sheetNameEt = sheetNameEt;
    this.sheetsLl = sheetsLl;
    this.sheetsRv = sheetsRv;
    this.sheetsSv = sheetsSv;
    this.sheetsTitleTv = sheetsTitleTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.topTipLl = topTipLl;
    this.waitingEditTitleTv = waitingEditTitleTv;
  }

  /**
   * Implemented by the subclass. Its setVariable calls this for its one accepted id.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityMidiSearchAssociationResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component. The result is a detached root with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMidiSearchAssociationResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToParent false means the caller has to add the returned root to a
    // hierarchy itself.
    return (ActivityMidiSearchAssociationResultBinding)inflateInternal(inflater,
        R.layout.activity_midi_search_association_result, null, false, component);
  }

  @NonNull
  public static ActivityMidiSearchAssociationResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMidiSearchAssociationResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, the root joins parent as it is inflated. When it is false,
    // parent only supplies the layout parameters for the root.
    return (ActivityMidiSearchAssociationResultBinding)inflateInternal(inflater,
        R.layout.activity_midi_search_association_result, parent, attachToParent, component);
  }

  public static ActivityMidiSearchAssociationResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMidiSearchAssociationResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id and cast assume the view is the root of
    // activity_midi_search_association_result.
    return (ActivityMidiSearchAssociationResultBinding)bind(component, view, R.layout.activity_midi_search_association_result);
  }
}
