/*
 * Gives typed access to the three views of the fragment_rhythm_unpublished layout that have ids,
 * plus a SheetViewModel variable. Every static inflate and bind entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. If no component is
 * given, DataBindingUtil's default component is used. The constructor only stores the views it
 * receives, and the concrete subclass decides which mapped view goes into which field and
 * implements setSheetViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class FragmentRhythmUnpublishedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView createNoneIv;

  @NonNull
  public final RelativeLayout creationNoneLayout;

  @NonNull
  public final RecyclerView unpublishedRv;

  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The subclass passes its mapped views to this constructor by position, so these parameters must
   * stay in this order. The parameter names differ from the fields they fill: ivCreateNone fills
   * createNoneIv, rlCreationNone fills creationNoneLayout and votingRvUnpublished fills
   * unpublishedRv.
   */
  public FragmentRhythmUnpublishedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCreateNone, RelativeLayout rlCreationNone,
      RecyclerView votingRvUnpublished) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createNoneIv = ivCreateNone;
    this.creationNoneLayout = rlCreationNone;
    this.unpublishedRv = votingRvUnpublished;
  }

  /**
   * The subclass implements this setter, and getSheetViewModel only reads back the field that the
   * setter writes.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static FragmentRhythmUnpublishedBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the two-argument overload, so root is null and attachToRoot is false, and
    // the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRhythmUnpublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRhythmUnpublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, but the return value is still this binding
    // and not root.
    return ViewDataBinding.<FragmentRhythmUnpublishedBinding>inflateInternal(inflater, R.layout.fragment_rhythm_unpublished, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRhythmUnpublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRhythmUnpublishedBinding>inflateInternal(inflater, R.layout.fragment_rhythm_unpublished, null, false, component);
  }

  public static FragmentRhythmUnpublishedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRhythmUnpublishedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding found for view was made from fragment_rhythm_unpublished.
    return (FragmentRhythmUnpublishedBinding)bind(component, view, R.layout.fragment_rhythm_unpublished);
  }
}
