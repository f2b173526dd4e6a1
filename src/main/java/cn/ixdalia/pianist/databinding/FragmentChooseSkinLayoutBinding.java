/*
 * Declares the data-binding holder for fragment_choose_skin_layout: fourteen final view fields
 * plus a bindable UserViewModel variable, with a subclass supplying setUserViewModel and the
 * binding work. The static inflate and bind overloads substitute DataBindingUtil's default
 * component when the caller gives none. They then delegate to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result to this type. View fields are set once in the
 * constructor, while the view model lives in mUserViewModel and can be replaced later.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;

public abstract class FragmentChooseSkinLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RecyclerView bgRecyclerView;

  @NonNull
  public final RelativeLayout blurLayout;

  @NonNull
  public final RelativeLayout blurRelativeLayout;

  @NonNull
  public final SwitchCompat blurSwitch;

  @NonNull
  public final TextView imageTipText;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final ImageView skinCheckedImage;

  @NonNull
  public final ImageView skinLockImage;

  @NonNull
  public final ImageView skinUploadImage;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final TextView vipSkinTipText;

  @NonNull
  public final TextView vipTipText;

  @NonNull
  public final ImageView warningImage;

  /**
   * Written by the subclass's setUserViewModel and read back by getUserViewModel. It stays null
   * until a model is set.
   */
  @Bindable
  public UserViewModel mUserViewModel;

  public FragmentChooseSkinLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgImage, RecyclerView bgRecyclerView,
      RelativeLayout blurLayout, RelativeLayout blurRelativeLayout, SwitchCompat blurSwitch,
      TextView imageTipText, LinearLayout uploadLayout, ImageView skinCheckedImage,
      ImageView skinLockImage, ImageView skinUploadImage, TextView uploadText,
      TextView vipSkinTipText, TextView vipTipText, ImageView warningImage) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.bgRecyclerView = bgRecyclerView;
    this.blurLayout = blurLayout;
    this.blurRelativeLayout = blurRelativeLayout;
    this.blurSwitch = blurSwitch;
    this.imageTipText = imageTipText;
    this.uploadLayout = uploadLayout;
    this.skinCheckedImage = skinCheckedImage;
    this.skinLockImage = skinLockImage;
    this.skinUploadImage = skinUploadImage;
    this.uploadText = uploadText;
    this.vipSkinTipText = vipSkinTipText;
    this.vipTipText = vipTipText;
    this.warningImage = warningImage;
  }

  /**
   * Implemented by the subclass. setVariable routes the matching variable id here, so both paths
   * store the same model.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static FragmentChooseSkinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach. The cast relies on the layout's binding being of this
    // type; otherwise it throws ClassCastException.
    return (FragmentChooseSkinLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_skin_layout, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Unlike the ViewBinding holders, attaching is left to inflateInternal through attachToParent
    // instead of a manual addView.
    return (FragmentChooseSkinLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_skin_layout, parent, attachToParent, bindingComponent);
  }

  /**
   * Binds a view already inflated from this layout instead of creating a new one, again using the
   * default component.
   */
  public static FragmentChooseSkinLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSkinLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentChooseSkinLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_choose_skin_layout);
  }
}
