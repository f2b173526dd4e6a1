/*
 * Declares the view fields and factory methods for the pager guide layout and leaves variable
 * handling to a subclass. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_pager_guide, and each bind overload ends in the inherited bind with the same
 * layout id. The overloads without a component fill in DataBindingUtil.getDefaultComponent(). The
 * four final view fields are set once in the constructor. The SheetViewModel sits in mViewModel,
 * which the subclass's setViewModel assigns and getViewModel reads.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class FragmentPagerGuideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final RelativeLayout guideRootLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Starts null; getViewModel returns whatever has been stored here.
   */
  @Bindable
  public SheetViewModel mViewModel;

  /**
   * Views arrive in the fixed order videoLayout, guideRootLayout, descText, titleText, and the
   * subclass passes them by slot position.
   */
  public FragmentPagerGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout videoLayout, RelativeLayout guideRootLayout, TextView descText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLayout = videoLayout;
    this.guideRootLayout = guideRootLayout;
    this.descText = descText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SheetViewModel viewModel);

  @Nullable
  public SheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  @Deprecated
  public static FragmentPagerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPagerGuideBinding>inflateInternal(inflater, R.layout.fragment_pager_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPagerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and the caller
    // must add it.
    return ViewDataBinding.<FragmentPagerGuideBinding>inflateInternal(inflater, R.layout.fragment_pager_guide, null, false, component);
  }

  @NonNull
  public static FragmentPagerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPagerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPagerGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (FragmentPagerGuideBinding)bind(component, view, R.layout.fragment_pager_guide);
  }

  public static FragmentPagerGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
