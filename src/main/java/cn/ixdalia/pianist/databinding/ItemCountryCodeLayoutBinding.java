/*
 * Declares the typed binding for the country code list item layout. It exposes the code and name
 * text views and holds the CountryBean to show in them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_country_code_layout, and each bind overload
 * looks up the binding for an existing view of that layout. The overloads differ only in the
 * binding component they pass and whether a parent is given; those without a component use
 * DataBindingUtil's default. setCountry is left abstract for the subclass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CountryBean;

public abstract class ItemCountryCodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final TextView countryNameTv;

  @Bindable
  public CountryBean mCountry;

  public ItemCountryCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countryCodeTv, TextView countryNameTv) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementing
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCodeTv = countryCodeTv;
    this.countryNameTv = countryNameTv;
  }

  public abstract void setCountry(@Nullable CountryBean country);

  @Nullable
  public CountryBean getCountry() {
    return mCountry;
  }

  @NonNull
  public static ItemCountryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, so the view is inflated without a parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCountryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCountryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding cast to this type; root supplies
    // layout params when given, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<ItemCountryCodeLayoutBinding>inflateInternal(inflater, R.layout.item_country_code_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemCountryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemCountryCodeLayoutBinding>inflateInternal(inflater, R.layout.item_country_code_layout, null, false, bindingComponent);
  }

  public static ItemCountryCodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCountryCodeLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if view is the root of item_country_code_layout, since bind looks the
    // binding up by that layout id.
    return (ItemCountryCodeLayoutBinding)bind(bindingComponent, view, R.layout.item_country_code_layout);
  }
}
