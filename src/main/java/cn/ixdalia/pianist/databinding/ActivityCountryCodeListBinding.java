/*
 * Declares handles to the views of the country-code list layout: a back image, a title bar, a
 * RecyclerView of countries, an IndexBar and a POPEmptyView. It also holds the static inflate and
 * bind entry points for R.layout.activity_country_code_list. The public inflate overloads add
 * DataBindingUtil's default component and funnel into deprecated overloads that call
 * inflateInternal, and bind casts the library result to this type. A concrete subclass must
 * implement setSheetViewModel, and getSheetViewModel returns the stored field.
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
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.IndexBar;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityCountryCodeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Set only by the subclass setter; the getter returns null until then.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Views are stored in the order received, and the IndexBar and POPEmptyView arrive through their
   * own typed parameters; unlike the other fields, emptyView and indexBar keep their parameter
   * names.
   */
  public ActivityCountryCodeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, RecyclerView countryRv, POPEmptyView emptyView, IndexBar indexBar, RelativeLayout titleRl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backIv;
    this.countryList = countryRv;
    this.emptyView = emptyView;
    this.indexBar = indexBar;
    this.titleLayout = titleRl;
    this.titleText = titleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  /**
   * Forwards with the default component, giving an unattached root with no parent.
   */
  @NonNull
  public static ActivityCountryCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared end point for inflating with a caller-chosen parent; it passes this class's layout id
   * to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityCountryCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountryCodeListBinding>inflateInternal(inflater, R.layout.activity_country_code_list, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root must be added to a hierarchy
   * by the caller.
   */
  @Deprecated
  @NonNull
  public static ActivityCountryCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountryCodeListBinding>inflateInternal(inflater, R.layout.activity_country_code_list, null, false, component);
  }

  @NonNull
  public static ActivityCountryCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component, leaving root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from activity_country_code_list instead of inflating a new
   * one.
   */
  public static ActivityCountryCodeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library building a binding for the layout id passed here.
   */
  @Deprecated
  public static ActivityCountryCodeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCountryCodeListBinding)bind(component, view, R.layout.activity_country_code_list);
  }
}
