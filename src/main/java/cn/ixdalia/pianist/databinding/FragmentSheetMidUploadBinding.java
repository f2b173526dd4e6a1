/*
 * Gives typed access to the views of the sheet upload layout, whose root is a SwipeRefreshLayout
 * holding the upload texts and a RecyclerView, along with a bindable SheetViewModel. The static
 * inflate and bind overloads all route through the ViewDataBinding helpers with the layout id and
 * cast the result. The concrete subclass fills each final view field once in the constructor and
 * stores the view model without pushing it into any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.HistoryTextView;

public abstract class FragmentSheetMidUploadBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final HistoryTextView uploadFormatTv;

  @NonNull
  public final TextView uploadLogTitleTv;

  @NonNull
  public final TextView uploadRequirementTv;

  @NonNull
  public final TextView uploadRuleTv;

  @NonNull
  public final RecyclerView uploadRv;

  @NonNull
  public final TextView uploadTv;

  /**
   * Written by setSheetViewModel; null until a caller supplies a model.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The parameter sf is the root SwipeRefreshLayout and is stored as swipeRefresh; the other views
   * map one to one onto the fields of the same names.
   */
  public FragmentSheetMidUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout sf, HistoryTextView uploadFormatTv, TextView uploadLogTitleTv,
      TextView uploadRequirementTv, TextView uploadRuleTv, RecyclerView uploadRv,
      TextView uploadTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = sf;
    this.uploadFormatTv = uploadFormatTv;
    this.uploadLogTitleTv = uploadLogTitleTv;
    this.uploadRequirementTv = uploadRequirementTv;
    this.uploadRuleTv = uploadRuleTv;
    this.uploadRv = uploadRv;
    this.uploadTv = uploadTv;
  }

  /**
   * The subclass only records the model reference.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static FragmentSheetMidUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with no parent and without attaching, so the
    // root's parent layout attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSheetMidUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // component may be null when no DataBindingComponent has been set as the default.
    return (FragmentSheetMidUploadBinding)inflateInternal(inflater, R.layout.fragment_sheet_mid_upload,
        null, false, component);
  }

  @NonNull
  public static FragmentSheetMidUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSheetMidUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentSheetMidUploadBinding)inflateInternal(inflater, R.layout.fragment_sheet_mid_upload,
        root, attachToRoot, component);
  }

  /**
   * For a view tree already inflated from the upload layout.
   */
  public static FragmentSheetMidUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSheetMidUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding back to this type; the layout id names the layout the view must
    // come from.
    return (FragmentSheetMidUploadBinding)bind(component, view, R.layout.fragment_sheet_mid_upload);
  }
}
