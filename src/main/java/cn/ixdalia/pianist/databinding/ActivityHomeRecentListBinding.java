/*
 * Declares the typed view fields and the HomeViewModel variable for the activity_home_recent_list
 * layout. Its views include four RecyclerViews, a SwipeRefreshLayout and an empty-state view. The
 * setter is abstract and supplied by the concrete subclass. The inflate and bind overloads hand
 * the work to the data binding library, using the default component unless one is passed. The root
 * view has no field here; getRoot from the base class returns it.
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
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityHomeRecentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerPracticePlayAndSing;

  @NonNull
  public final RecyclerView recyclerPracticeRecent;

  @NonNull
  public final RecyclerView recyclerPracticeRhythm;

  @NonNull
  public final RecyclerView recyclerPracticeTogether;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Null until the subclass setter runs; the getter returns it without any lookup.
   */
  @Bindable
  public HomeViewModel mHomeViewModel;

  /**
   * The four RecyclerView parameters share a type, so their order must match the subclass call
   * exactly, or lists end up in the wrong fields.
   */
  public ActivityHomeRecentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, RecyclerView recyclerPracticePlayAndSing,
      RecyclerView recyclerPracticeRecent, RecyclerView recyclerPracticeRhythm,
      RecyclerView recyclerPracticeTogether, SwipeRefreshLayout swipeRefresh,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.recyclerPracticePlayAndSing = recyclerPracticePlayAndSing;
    this.recyclerPracticeRecent = recyclerPracticeRecent;
    this.recyclerPracticeRhythm = recyclerPracticeRhythm;
    this.recyclerPracticeTogether = recyclerPracticeTogether;
    this.swipeRefresh = swipeRefresh;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  @NonNull
  public static ActivityHomeRecentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeRecentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeRecentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the binding class registered for its id;
    // attachToRoot is passed through.
    return ViewDataBinding.<ActivityHomeRecentListBinding>inflateInternal(inflater, R.layout.activity_home_recent_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeRecentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeRecentListBinding>inflateInternal(inflater, R.layout.activity_home_recent_list, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static ActivityHomeRecentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeRecentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding the library built for this layout id to this type.
    return (ActivityHomeRecentListBinding)bind(component, view, R.layout.activity_home_recent_list);
  }
}
