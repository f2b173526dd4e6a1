/*
 * Holds typed references to the eighteen id-bearing views of the activity_applying_sheet_matched
 * layout: a search bar, three LinearLayout sections, two RecyclerViews, a scroll view and a bottom
 * bar. It also holds one SheetViewModel variable. The static inflate and bind overloads all
 * resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_applying_sheet_matched. The concrete subclass reads the views from the
 * inflated tree, passes them to the constructor in the declared parameter order, and implements
 * setSheetViewModel.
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

public abstract class ActivityApplyingSheetMatchedBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyNewSheetTv;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout defaultLl;

  @NonNull
  public final TextView noResultsActionTv;

  @NonNull
  public final LinearLayout noResultsLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final LinearLayout searchResultsLl;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final EditText searchTv;

  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final RecyclerView sheetsRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View titleShadow;

  @NonNull
  public final TextView voteTitleTv;

  @NonNull
  public final RecyclerView votingSheetsRv;

  /**
   * Set only through setSheetViewModel in the subclass. It stays null until then, and
   * getSheetViewModel returns it unchanged.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  public ActivityApplyingSheetMatchedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView applyNewSheetTv, LinearLayout bottomBar, TextView cancelTv,
      LinearLayout defaultLl, TextView noResultsActionTv, LinearLayout noResultsLl,
      TextView remarkTv, ImageView searchClearIv, ImageView searchIv, LinearLayout searchResultsLl,
      RelativeLayout searchRl, EditText searchTv, TextView sheetTitleTv, RecyclerView sheetsRv,
      NestedScrollView scrollView, View titleShadow, TextView voteTitleTv,
      RecyclerView votingSheetsRv) {
    // The superclass is initialised before the final view fields are assigned. The Impl passes 0
    // for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyNewSheetTv = applyNewSheetTv;
    this.bottomBar = bottomBar;
    this.cancelTv = cancelTv;
    this.defaultLl = defaultLl;
    this.noResultsActionTv = noResultsActionTv;
    this.noResultsLl = noResultsLl;
    this.remarkTv = remarkTv;
    this.searchClearIv = searchClearIv;
    this.searchIv = searchIv;
    this.searchResultsLl = searchResultsLl;
    this.searchRl = searchRl;
    this.searchTv = searchTv;
    this.sheetTitleTv = sheetTitleTv;
    this.sheetsRv = sheetsRv;
    // Filled from the view whose id is sv, which the Impl reads from slot 7 of its bindings array.
    this.scrollView = scrollView;
    this.titleShadow = titleShadow;
    this.voteTitleTv = voteTitleTv;
    this.votingSheetsRv = votingSheetsRv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityApplyingSheetMatchedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, then the two-argument overload, so the tree is inflated
    // with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyingSheetMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters, and it becomes the parent of the inflated tree only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyingSheetMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every public inflate path reaches this call or its null-parent twin below, always with the
    // same layout resource.
    return ViewDataBinding.<ActivityApplyingSheetMatchedBinding>inflateInternal(inflater, R.layout.activity_applying_sheet_matched, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityApplyingSheetMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyingSheetMatchedBinding>inflateInternal(inflater, R.layout.activity_applying_sheet_matched, null, false, component);
  }

  public static ActivityApplyingSheetMatchedBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated. The two-argument form casts the result, so view must
    // be the root of activity_applying_sheet_matched.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyingSheetMatchedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityApplyingSheetMatchedBinding)bind(component, view, R.layout.activity_applying_sheet_matched);
  }
}
