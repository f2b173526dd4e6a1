/*
 * Declares the binding for the phone tone item layout: a download image, a progress bar, a row
 * layout, a name text view and a selected background, all as final fields, plus the bound
 * PhoneToneData. Instances come from the inflate overloads, which end in inflateInternal with
 * item_phone_tone_layout, or from the bind overloads, which end in ViewDataBinding.bind on that
 * resource. Overloads without a component use the default one. setPhoneToneData is left to a
 * subclass, and getPhoneToneData returns whatever that setter stored in mPhoneToneData.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.PhoneToneData;

public abstract class ItemPhoneToneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final ProgressBar downloadPb;

  @NonNull
  public final LinearLayout toneLl;

  @NonNull
  public final TextView toneNameTv;

  @NonNull
  public final RelativeLayout toneSelectedBg;

  @Bindable
  public PhoneToneData mPhoneToneData;

  public ItemPhoneToneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadIv, ProgressBar downloadPb, LinearLayout toneLl, TextView toneNameTv,
      RelativeLayout toneSelectedBg) {
    // The views arrive already found; this constructor only stores them after the base constructor
    // has set up the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadIv = downloadIv;
    this.downloadPb = downloadPb;
    this.toneLl = toneLl;
    this.toneNameTv = toneNameTv;
    this.toneSelectedBg = toneSelectedBg;
  }

  public abstract void setPhoneToneData(@Nullable PhoneToneData phoneToneData);

  @Nullable
  public PhoneToneData getPhoneToneData() {
    return mPhoneToneData;
  }

  @NonNull
  public static ItemPhoneToneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhoneToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhoneToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhoneToneLayoutBinding>inflateInternal(inflater, R.layout.item_phone_tone_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPhoneToneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, the same path the single-argument inflate takes.
    return ViewDataBinding.<ItemPhoneToneLayoutBinding>inflateInternal(inflater, R.layout.item_phone_tone_layout, null, false, component);
  }

  public static ItemPhoneToneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhoneToneLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing item_phone_tone_layout view rather than inflating a new one.
    return (ItemPhoneToneLayoutBinding)bind(component, view, R.layout.item_phone_tone_layout);
  }
}
