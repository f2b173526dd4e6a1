/*
 * Gives typed access to the views of the activity_medal_cards layout and holds one bindable
 * UserViewModel. The static inflate and bind factories build a binding for that layout. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated twin.
 * That twin hands the layout id to the base class and casts what comes back. The view fields are
 * final and set once by the constructor. The view model can be replaced at any time through the
 * abstract setter.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityMedalCardsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView medalRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Stays null until setUserViewModel runs, so getUserViewModel can return null. Only the
   * subclass's setter writes it.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  /**
   * The caller passes views it has already found in the inflated root. The local field count goes
   * to the base class unchanged.
   */
  public ActivityMedalCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, RecyclerView medalRv, RelativeLayout titleRl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.medalRv = medalRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * The subclass implements this. Its setVariable also calls it when it is given the matching
   * variable id.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static ActivityMedalCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMedalCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated root stays detached, so the caller
    // has to place it in a view hierarchy.
    return (ActivityMedalCardsBinding)inflateInternal(inflater, R.layout.activity_medal_cards,
        null, false, component);
  }

  @NonNull
  public static ActivityMedalCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMedalCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, the root is added to parent as it is inflated. When it is
    // false, parent only supplies the layout parameters.
    return (ActivityMedalCardsBinding)inflateInternal(inflater, R.layout.activity_medal_cards,
        parent, attachToParent, component);
  }

  public static ActivityMedalCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMedalCardsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which layout the view came from. Because the result is
    // cast to this type, the view should be the root of activity_medal_cards.
    return (ActivityMedalCardsBinding)bind(component, view, R.layout.activity_medal_cards);
  }
}
