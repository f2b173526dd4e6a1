/*
 * Holds typed, final references to the views of the activity_character layout, plus one bindable
 * CollectedBean variable. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_character, while bind wraps a tree that is already inflated. Since the class
 * is abstract, both return a concrete subclass, which also supplies setCollectedBean. Callers
 * obtain the binding first and then set the bean.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CollectedBean;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * Abstract because the bean setter comes from a subclass; the view fields are assigned here once
 * and never reassigned.
 */
public abstract class ActivityCharacterBinding extends ViewDataBinding {
  /**
   * Each view field is named after its layout id in camel case, such as back_iv for backIv. The
   * exception is scrollView, whose view has the id sv.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final RecyclerView bgRv;

  @NonNull
  public final RelativeLayout blurLl;

  @NonNull
  public final RelativeLayout blurRl;

  @NonNull
  public final SwitchCompat blurSw;

  @NonNull
  public final LinearLayout bothColorBar;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final TextView imageTipTv;

  @NonNull
  public final ImageView ivAppLogoColorful;

  @NonNull
  public final ImageView ivAppLogoGemini;

  @NonNull
  public final ImageView ivAppLogoNormal;

  @NonNull
  public final RelativeLayout layoutAppColorful;

  @NonNull
  public final RelativeLayout layoutAppGemini;

  @NonNull
  public final RelativeLayout layoutAppNormal;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final RelativeLayout multipleColorBar;

  @NonNull
  public final LinearLayout multipleColorBarLl;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final RadioButton rbColorful;

  @NonNull
  public final RadioButton rbGemini;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final ImageView skinCheckedIv;

  @NonNull
  public final ImageView skinLockIv;

  @NonNull
  public final ImageView skinUploadIv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView uploadTv;

  @NonNull
  public final TextView vipSkinTipTv;

  @NonNull
  public final TextView vipTipTv;

  @NonNull
  public final ImageView warningIv;

  /**
   * Null until setCollectedBean stores a bean; getCollectedBean returns whatever was stored, null
   * included.
   */
  @Bindable
  public CollectedBean mCollectedBean;

  /**
   * The superclass takes the component, root and observed-field count, then each view is stored in
   * parameter order, with the parameter sv landing in scrollView. Same-typed arguments swapped by
   * a caller, such as the three RadioButtons or the three logo ImageViews, would compile and still
   * wire the wrong views.
   */
  public ActivityCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView bgIv, RecyclerView bgRv, RelativeLayout blurLl,
      RelativeLayout blurRl, SwitchCompat blurSw, LinearLayout bothColorBar,
      POPEmptyView emptyView, TextView imageTipTv, ImageView ivAppLogoColorful,
      ImageView ivAppLogoGemini, ImageView ivAppLogoNormal, RelativeLayout layoutAppColorful,
      RelativeLayout layoutAppGemini, RelativeLayout layoutAppNormal, LinearLayout layoutUpload,
      RelativeLayout multipleColorBar, LinearLayout multipleColorBarLl, TextView nickNameTv,
      RadioButton rbColorful, RadioButton rbGemini, RadioButton rbNormal, ImageView skinCheckedIv,
      ImageView skinLockIv, ImageView skinUploadIv, NestedScrollView sv, RelativeLayout titleRl,
      TextView titleTv, TextView uploadTv, TextView vipSkinTipTv, TextView vipTipTv,
      ImageView warningIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.bgRv = bgRv;
    this.blurLl = blurLl;
    this.blurRl = blurRl;
    this.blurSw = blurSw;
    this.bothColorBar = bothColorBar;
    this.emptyView = emptyView;
    this.imageTipTv = imageTipTv;
    this.ivAppLogoColorful = ivAppLogoColorful;
    this.ivAppLogoGemini = ivAppLogoGemini;
    this.ivAppLogoNormal = ivAppLogoNormal;
    this.layoutAppColorful = layoutAppColorful;
    this.layoutAppGemini = layoutAppGemini;
    this.layoutAppNormal = layoutAppNormal;
    this.layoutUpload = layoutUpload;
    this.multipleColorBar = multipleColorBar;
    this.multipleColorBarLl = multipleColorBarLl;
    this.nickNameTv = nickNameTv;
    this.rbColorful = rbColorful;
    this.rbGemini = rbGemini;
    this.rbNormal = rbNormal;
    this.skinCheckedIv = skinCheckedIv;
    this.skinLockIv = skinLockIv;
    this.skinUploadIv = skinUploadIv;
    this.scrollView = sv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.uploadTv = uploadTv;
    this.vipSkinTipTv = vipSkinTipTv;
    this.vipTipTv = vipTipTv;
    this.warningIv = warningIv;
  }

  /**
   * Declared here so any holder of this type can set the bean; the subclass decides what happens
   * beyond assigning mCollectedBean.
   */
  public abstract void setCollectedBean(@Nullable CollectedBean collectedBean);

  @Nullable
  public CollectedBean getCollectedBean() {
    return mCollectedBean;
  }

  @NonNull
  public static ActivityCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCharacterBinding>inflateInternal(inflater, R.layout.activity_character, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCharacterBinding>inflateInternal(inflater, R.layout.activity_character, null, false, component);
  }

  /**
   * Binds an existing view tree with the default component instead of inflating a new one.
   */
  public static ActivityCharacterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCharacterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCharacterBinding)bind(component, view, R.layout.activity_character);
  }
}
