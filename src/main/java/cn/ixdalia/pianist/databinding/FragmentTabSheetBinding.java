/*
 * Holds typed references to the views of the fragment_tab_sheet layout plus a HomeViewModel slot,
 * following the same pattern as the practice tab binding. Static inflate methods inflate the
 * layout and bind wraps an existing root view, and each returns a concrete subclass that supplies
 * every view through the constructor. The view fields are final and set once, and the view model
 * changes only through the abstract setViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.POPEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTabSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiIv;

  @NonNull
  public final RelativeLayout aiRl;

  @NonNull
  public final BleImageView bleStateIv;

  @NonNull
  public final RelativeLayout bleStateRl;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final LinearLayout layoutAiTip;

  @NonNull
  public final RelativeLayout llVoteAndUpload;

  @NonNull
  public final RecyclerView newSheetRv;

  /**
   * Arrives as the constructor parameter rl and is stored under this different name.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final View statusHeightBar;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final View titleShadow;

  @NonNull
  public final ImageView voteAndUploadIv;

  /**
   * Null until setViewModel runs; writing this public field directly bypasses the subclass's
   * setter.
   */
  @Bindable
  public HomeViewModel mViewModel;

  /**
   * The parameter order is the contract with the subclass that passes the views. scanIv and
   * searchIv are neighbouring ImageView parameters, so swapping them still compiles but stores
   * each view in the other's field.
   */
  public FragmentTabSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aiIv, RelativeLayout aiRl, BleImageView bleStateIv, RelativeLayout bleStateRl,
      POPEmptyView emptyView, LinearLayout layoutAiTip, RelativeLayout llVoteAndUpload,
      RecyclerView newSheetRv, SmartRefreshLayout rl, ImageView scanIv,
      ImageView searchIv, RelativeLayout searchRl, View statusHeightBar, LinearLayout titleLl,
      View titleShadow, ImageView voteAndUploadIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiIv = aiIv;
    this.aiRl = aiRl;
    this.bleStateIv = bleStateIv;
    this.bleStateRl = bleStateRl;
    this.emptyView = emptyView;
    this.layoutAiTip = layoutAiTip;
    this.llVoteAndUpload = llVoteAndUpload;
    this.newSheetRv = newSheetRv;
    this.smartRefreshLayout = rl;
    this.scanIv = scanIv;
    this.searchIv = searchIv;
    this.searchRl = searchRl;
    this.statusHeightBar = statusHeightBar;
    this.titleLl = titleLl;
    this.titleShadow = titleShadow;
    this.voteAndUploadIv = voteAndUploadIv;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent and without attaching; the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentTabSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabSheetBinding>inflateInternal(inflater, R.layout.fragment_tab_sheet, null, false, component);
  }

  /**
   * With a non-null root, the inflated root gets layout params from it; attachToRoot true also
   * adds it as a child of root.
   */
  @NonNull
  public static FragmentTabSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabSheetBinding>inflateInternal(inflater, R.layout.fragment_tab_sheet, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from fragment_tab_sheet rather than inflating again.
   */
  public static FragmentTabSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type for this layout id, hence the cast.
    return (FragmentTabSheetBinding)bind(component, view, R.layout.fragment_tab_sheet);
  }
}
