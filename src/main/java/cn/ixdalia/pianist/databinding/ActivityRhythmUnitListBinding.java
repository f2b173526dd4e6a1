/*
 * Holds typed references to the six named views of the rhythm unit list layout and one bindable
 * SheetViewModel. The factories that take no component fetch the default DataBindingComponent and
 * delegate to their deprecated twins. Those twins call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_rhythm_unit_list. The view fields are assigned once
 * in the constructor, and setSheetViewModel is left abstract for a subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityRhythmUnitListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView ivRhythmAd;

  @NonNull
  public final RecyclerView rhythmUnitRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The view arguments are positional; the two ImageViews, backIv and ivRhythmAd, could be swapped
   * without a compile error and would then be wired to the wrong fields.
   */
  public ActivityRhythmUnitListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, POPEmptyView emptyView, ImageView ivRhythmAd,
      RecyclerView rhythmUnitRv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.ivRhythmAd = ivRhythmAd;
    this.rhythmUnitRv = rhythmUnitRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityRhythmUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRhythmUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach
    // itself.
    return (ActivityRhythmUnitListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_rhythm_unit_list, null, false, component);
  }

  @NonNull
  public static ActivityRhythmUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRhythmUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityRhythmUnitListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_rhythm_unit_list, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a hierarchy already inflated from activity_rhythm_unit_list.
   */
  public static ActivityRhythmUnitListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRhythmUnitListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRhythmUnitListBinding) ViewDataBinding.bind(component, view, R.layout.activity_rhythm_unit_list);
  }
}
