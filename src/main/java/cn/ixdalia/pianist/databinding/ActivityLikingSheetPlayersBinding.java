/*
 * Holds the six bound views of activity_liking_sheet_players, among them a SwipeRefreshLayout, a
 * RecyclerView and a POPEmptyView, along with a public SheetViewModel slot. The subclass casts
 * each view and passes it to the constructor, which stores it and nothing more. The static
 * factories come in two tiers. Calls without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated tier. That tier calls
 * inflateInternal or the base bind with R.layout.activity_liking_sheet_players.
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

public abstract class ActivityLikingSheetPlayersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView likingRv;

  /**
   * The subclass casts slot 2 to this type, so the widget at that slot in the layout must be a
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout likingSr;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Written by the subclass setter and returned unchanged by getSheetViewModel; null until set.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Parameters run in alphabetical field order, not slot order: emptyView comes second although it
   * is slot 1, and backIv comes first although it is slot 5.
   */
  public ActivityLikingSheetPlayersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, POPEmptyView emptyView, RecyclerView likingRv,
      SwipeRefreshLayout likingSr, RelativeLayout titleRl, TextView titleTv) {
      super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.likingRv = likingRv;
    this.likingSr = likingSr;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * ActivityLikingSheetPlayersBindingImpl implements this by assigning the field only.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityLikingSheetPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is typed as an Object parameter, so this call picks the deprecated
    // two-argument inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLikingSheetPlayersBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLikingSheetPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLikingSheetPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach: the root comes back detached, and its layout_ attributes are
    // ignored by LayoutInflater.
    return ViewDataBinding.<ActivityLikingSheetPlayersBinding>inflateInternal(inflater, R.layout.activity_liking_sheet_players, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityLikingSheetPlayersBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The three-argument call is the base ViewDataBinding bind; the cast narrows its result.
    return (ActivityLikingSheetPlayersBinding)bind(bindingComponent, view, R.layout.activity_liking_sheet_players);
  }

  @Deprecated
  @NonNull
  public static ActivityLikingSheetPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent lends layout params; attachToRoot controls whether the root is also added to it.
    return ViewDataBinding.<ActivityLikingSheetPlayersBinding>inflateInternal(inflater, R.layout.activity_liking_sheet_players, viewGroup, attachToRoot, bindingComponent);
  }
}
