/*
 * Gives typed access to a language-list row: seven views from item_language_list_layout, among
 * them a selection icon and a SwitchCompat inside a nested layout, plus a LanguageList variable.
 * The subclass supplies the views to the constructor and implements setLanguage, and getLanguage
 * reads the stored field. Static factories either inflate the layout or attach to a view already
 * inflated from it, and each passes the layout id to ViewDataBinding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.LanguageList;

public abstract class ItemLanguageListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final SwitchCompat chineseCheckBox;

  @NonNull
  public final RelativeLayout languageLayout;

  @NonNull
  public final RelativeLayout chineseLayout;

  @NonNull
  public final TextView chineseTextView;

  @NonNull
  public final TextView languageNameView;

  /**
   * Set only through setLanguage and null until a value is given.
   */
  @Bindable
  public LanguageList mLanguage;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  public ItemLanguageListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, ImageView selectedIcon, SwitchCompat chineseCheckBox,
      RelativeLayout languageLayout, RelativeLayout chineseLayout, TextView chineseTextView,
      TextView languageNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.selectedIcon = selectedIcon;
    this.chineseCheckBox = chineseCheckBox;
    this.languageLayout = languageLayout;
    this.chineseLayout = chineseLayout;
    this.chineseTextView = chineseTextView;
    this.languageNameView = languageNameView;
  }

  public abstract void setLanguage(@Nullable LanguageList language);

  @Nullable
  public LanguageList getLanguage() {
    return mLanguage;
  }

  @NonNull
  public static ItemLanguageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the row to root at once; with false, root only lends its layout params.
   */
  @NonNull
  public static ItemLanguageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument carries instance binding adapters; the shorter overloads use the
    // application default instead.
    return ViewDataBinding.<ItemLanguageListLayoutBinding>inflateInternal(inflater, R.layout.item_language_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLanguageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLanguageListLayoutBinding>inflateInternal(inflater, R.layout.item_language_list_layout, null, false, component);
  }

  /**
   * Reuses a view already inflated from item_language_list_layout instead of inflating, with the
   * default component.
   */
  public static ItemLanguageListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguageListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemLanguageListLayoutBinding)bind(component, view, R.layout.item_language_list_layout);
  }
}
