/*
 * Abstract data-binding base for the game-tab layout: it holds the seven views of that layout plus
 * the bindable HomeViewModel, and leaves setHomeViewModel to a concrete subclass. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout's ID,
 * and the overloads without a component pass DataBindingUtil's default component, so all entry
 * points yield the same generated implementation.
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

public abstract class FragmentTabGameBinding extends ViewDataBinding {
  @NonNull
  public final BleImageView bleStateIv;

  @NonNull
  public final RelativeLayout bleStateRl;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView gameRv;

  @NonNull
  public final NestSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View statusHeightBar;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * Read by getHomeViewModel; only the subclass's setter writes it, so it stays null until a model
   * is set.
   */
  @Bindable
  public HomeViewModel mHomeViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the seven views
   * arrive already mapped from the subclass constructor.
   */
  public FragmentTabGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BleImageView bleStateIv, RelativeLayout bleStateRl, POPEmptyView emptyView,
      RecyclerView gameRv, NestSwipeRefreshLayout swipeRefreshLayout, View statusHeightBar,
      RelativeLayout titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleStateIv = bleStateIv;
    this.bleStateRl = bleStateRl;
    this.emptyView = emptyView;
    this.gameRv = gameRv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.statusHeightBar = statusHeightBar;
    this.titleRl = titleRl;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  @NonNull
  public static FragmentTabGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the generated binding registered for this layout ID, which is why
    // the result can be typed as this class.
    return ViewDataBinding.<FragmentTabGameBinding>inflateInternal(inflater, R.layout.fragment_tab_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabGameBinding>inflateInternal(inflater, R.layout.fragment_tab_game, null, false, component);
  }

  public static FragmentTabGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the game-tab layout; the cast holds because the library picks
    // the binding by the layout ID passed here.
    return (FragmentTabGameBinding)bind(component, view, R.layout.fragment_tab_game);
  }
}
