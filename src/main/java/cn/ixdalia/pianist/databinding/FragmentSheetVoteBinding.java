/*
 * Holds typed references to the ten named views of the sheet vote layout, plus a bindable
 * SheetViewModel slot, and gives the static entry points that inflate or bind
 * R.layout.fragment_sheet_vote. Every inflate and bind overload ends in ViewDataBinding with that
 * layout id, and the concrete subclass it returns fills these fields through the constructor.
 * Callers inflate or bind first, then hand over the model through setSheetViewModel, which each
 * subclass implements.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * 乐谱投票记录界面
 */
public abstract class FragmentSheetVoteBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBarRl;

  @NonNull
  public final TextView disabledRemarkTv;

  @NonNull
  public final TextView editHistoryTv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RelativeLayout enabledActionRl;

  @NonNull
  public final TextView enabledActionTv;

  @NonNull
  public final TextView enabledRemarkTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView voteAddIv;

  @NonNull
  public final RecyclerView votingRv;

  /**
   * Backing field for the bindable variable. The subclass setter writes it directly, and
   * getSheetViewModel only reads it back.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The parameter order is a contract with the subclass constructor, which casts the slots of its
   * bindings array into exactly this order. The swipe layout arrives as sf and is stored in
   * swipeRefresh.
   */
  public FragmentSheetVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomBarRl, TextView disabledRemarkTv, TextView editHistoryTv,
      POPEmptyView emptyView, RelativeLayout enabledActionRl, TextView enabledActionTv,
      TextView enabledRemarkTv, SwipeRefreshLayout sf, ImageView voteAddIv,
      RecyclerView votingRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarRl = bottomBarRl;
    this.disabledRemarkTv = disabledRemarkTv;
    this.editHistoryTv = editHistoryTv;
    this.emptyView = emptyView;
    this.enabledActionRl = enabledActionRl;
    this.enabledActionTv = enabledActionTv;
    this.enabledRemarkTv = enabledRemarkTv;
    this.swipeRefresh = sf;
    this.voteAddIv = voteAddIv;
    this.votingRv = votingRv;
  }

  /**
   * Abstract so each layout implementation decides whether storing the model also marks anything
   * dirty or requests a rebind.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static FragmentSheetVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, then goes through the two-argument overload, which
    // inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSheetVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSheetVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id through the data binding runtime. When attachToRoot is false,
    // LayoutInflater uses root only for layout parameters.
    return ViewDataBinding.<FragmentSheetVoteBinding>inflateInternal(inflater, R.layout.fragment_sheet_vote, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSheetVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSheetVoteBinding>inflateInternal(inflater, R.layout.fragment_sheet_vote, null, false, component);
  }

  public static FragmentSheetVoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSheetVoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from the sheet vote
    // layout.
    return (FragmentSheetVoteBinding)bind(component, view, R.layout.fragment_sheet_vote);
  }
}
