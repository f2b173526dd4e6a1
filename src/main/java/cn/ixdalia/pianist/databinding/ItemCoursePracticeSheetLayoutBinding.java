/*
 * Declares the binding for a practice-sheet row, holding its name text view, play image view and
 * the PracticeSheetsItem variable. The static inflate and bind overloads all target
 * item_course_practice_sheet_layout. The shorter ones fill in the default DataBindingComponent and
 * forward to the longer ones, which return the binding for that layout.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.PracticeSheetsItem;

public abstract class ItemCoursePracticeSheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView sheetNameTv;

  @NonNull
  public final ImageView sheetPlayIv;

  /**
   * Set by setPracticeSheetsItem in the concrete binding and read back by getPracticeSheetsItem;
   * null until an item is set.
   */
  @Bindable
  public PracticeSheetsItem mPracticeSheetsItem;

  public ItemCoursePracticeSheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sheetNameTv, ImageView sheetPlayIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sheetNameTv = sheetNameTv;
    this.sheetPlayIv = sheetPlayIv;
  }

  public abstract void setPracticeSheetsItem(@Nullable PracticeSheetsItem practiceSheetsItem);

  @Nullable
  public PracticeSheetsItem getPracticeSheetsItem() {
    return mPracticeSheetsItem;
  }

  @NonNull
  public static ItemCoursePracticeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to the given parent; the default
    // component is supplied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCoursePracticeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePracticeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoursePracticeSheetLayoutBinding>inflateInternal(inflater, R.layout.item_course_practice_sheet_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCoursePracticeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so parent layout params are not applied and the caller must attach the
    // root view.
    return ViewDataBinding.<ItemCoursePracticeSheetLayoutBinding>inflateInternal(inflater, R.layout.item_course_practice_sheet_layout, null, false, component);
  }

  public static ItemCoursePracticeSheetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoursePracticeSheetLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (ItemCoursePracticeSheetLayoutBinding)bind(component, view, R.layout.item_course_practice_sheet_layout);
  }
}
