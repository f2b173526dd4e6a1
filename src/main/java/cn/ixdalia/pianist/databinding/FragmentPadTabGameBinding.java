/*
 * Exposes the views of the game-tab layout and a bindable HomeViewModel reference, together with
 * static entry points that inflate or attach the layout. Overloads that take no component pass the
 * default one to the deprecated overloads. Those call inflateInternal or bind with
 * R.layout.fragment_pad_tab_game and cast the result to this type. The constructor only stores the
 * seven views it is given. Storing the view model is left to the subclass's setViewModel, and
 * getViewModel returns whatever was last stored, or null before any call.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.ixdalia.pianist.widget.NestSwipeRefreshLayout;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class FragmentPadTabGameBinding extends ViewDataBinding {
  @NonNull
  public final BleImageView bleStateImageView;

  @NonNull
  public final RelativeLayout bleStateLayout;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final NestSwipeRefreshLayout refreshLayout;

  @NonNull
  public final View statusHeightBarView;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Filled by the subclass's setViewModel and null until then. Because the field is public,
   * reading it directly gives the same value as getViewModel.
   */
  @Bindable
  public HomeViewModel mViewModel;

  /**
   * Arguments are matched by position and renamed when stored, so rl becomes refreshLayout and
   * statusHeightBar becomes statusHeightBarView. The two RelativeLayout parameters can be swapped
   * without a compile error.
   */
  public FragmentPadTabGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BleImageView bleStateIv, RelativeLayout bleStateRl, POPEmptyView emptyView,
      RecyclerView gameRv, NestSwipeRefreshLayout rl, View statusHeightBar,
      RelativeLayout titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleStateImageView = bleStateIv;
    this.bleStateLayout = bleStateRl;
    this.emptyView = emptyView;
    this.gameRecyclerView = gameRv;
    this.refreshLayout = rl;
    this.statusHeightBarView = statusHeightBar;
    this.titleLayout = titleRl;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentPadTabGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPadTabGameBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPadTabGameBinding)bind(component, view, R.layout.fragment_pad_tab_game);
  }

  @NonNull
  public static FragmentPadTabGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPadTabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPadTabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPadTabGameBinding)inflateInternal(inflater, R.layout.fragment_pad_tab_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPadTabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return (FragmentPadTabGameBinding)inflateInternal(inflater, R.layout.fragment_pad_tab_game, null, false, component);
  }
}
