/*
 * Declares the five views of the activity_like_sheet_players layout and the static factories that
 * inflate or bind it. A subclass such as ActivityLikeSheetPlayersBindingImpl resolves the views
 * and hands them to the constructor, which only stores them. The SheetViewModel sits in a public
 * field that the abstract setter writes and getSheetViewModel reads. Each factory without a
 * component argument fetches DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload, and those overloads do the inflating or binding by layout id.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.SlidingTabLayout;

public abstract class ActivityLikeSheetPlayersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Views arrive already cast, in parameter order; passing imgRight where backIv is expected still
   * compiles, because both are ImageView, but it binds the wrong widget.
   */
  public ActivityLikeSheetPlayersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ImageView imgRight, SlidingTabLayout tabLayout,
      RelativeLayout titleRl, ViewPager2 viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.imgRight = imgRight;
    this.tabLayout = tabLayout;
    this.titleRl = titleRl;
    this.viewPager = viewPager;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityLikeSheetPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Forwards to the (View, Object) overload with the default component.
   */
  public static ActivityLikeSheetPlayersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLikeSheetPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Forwards with the parent and attach choice unchanged.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLikeSheetPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, LayoutInflater returns the root detached and
    // ignores its layout_ attributes.
    return ViewDataBinding.<ActivityLikeSheetPlayersBinding>inflateInternal(inflater, cn.ixdalia.pianist.R.layout.activity_like_sheet_players, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityLikeSheetPlayersBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind picks the binding class from the layout id; the cast narrows the result to
    // this type.
    return (ActivityLikeSheetPlayersBinding)bind(bindingComponent, view, cn.ixdalia.pianist.R.layout.activity_like_sheet_players);
  }

  @Deprecated
  @NonNull
  public static ActivityLikeSheetPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
    // viewGroup supplies layout params for the root; attachToRoot decides whether the root is also
    // added to it.
    return ViewDataBinding.<ActivityLikeSheetPlayersBinding>inflateInternal(inflater, cn.ixdalia.pianist.R.layout.activity_like_sheet_players, viewGroup, attachToRoot, bindingComponent);
  }
}
