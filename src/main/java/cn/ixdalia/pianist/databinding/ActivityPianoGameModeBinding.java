/*
 * Declares the typed view fields and factory methods for the data-bound piano game-mode layout,
 * and leaves variable handling to a subclass. The inflate and bind overloads pass
 * R.layout.activity_piano_game_mode to ViewDataBinding with the default binding component, which
 * produces the concrete binding. The constructor fills the view fields once, and mHomeVM holds the
 * bound HomeViewModel.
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
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.NestSwipeRefreshLayout;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityPianoGameModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView gameRv;

  @NonNull
  public final NestSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * Written only through setHomeVM. getHomeVM returns null until a model has been set.
   */
  @Bindable
  public HomeViewModel mHomeVM;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  public ActivityPianoGameModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, POPEmptyView emptyView, RecyclerView gameRv,
      NestSwipeRefreshLayout refreshLayout, RelativeLayout titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.gameRv = gameRv;
    this.refreshLayout = refreshLayout;
    this.titleRl = titleRl;
  }

  /**
   * The subclass decides whether setting the model stores it only or also schedules a rebind.
   */
  public abstract void setHomeVM(@Nullable HomeViewModel homeVM);

  @Nullable
  public HomeViewModel getHomeVM() {
    return mHomeVM;
  }

  @NonNull
  public static ActivityPianoGameModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with no parent, so the result is not attached to any
    // view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPianoGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPianoGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. The result is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityPianoGameModeBinding>inflateInternal(inflater, R.layout.activity_piano_game_mode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPianoGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPianoGameModeBinding>inflateInternal(inflater, R.layout.activity_piano_game_mode, null, false, component);
  }

  public static ActivityPianoGameModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPianoGameModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against this layout ID and casts the result to this binding
    // type.
    return (ActivityPianoGameModeBinding)bind(component, view, R.layout.activity_piano_game_mode);
  }
}
