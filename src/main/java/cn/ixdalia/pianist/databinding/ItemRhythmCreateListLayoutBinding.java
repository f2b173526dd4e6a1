/*
 * Declares the binding for a rhythm creation list item. It exposes eleven non-null views and one
 * nullable RhythmCreateBean slot. Callers get an instance either by inflating
 * item_rhythm_create_list_layout through the inflate overloads or by wrapping an existing tree
 * through bind. The short overloads supply DataBindingUtil's default component, and the deprecated
 * forms take a component explicitly and pass it straight to the library. Storing the bean is
 * delegated to a subclass through setRhythmCreateBean, and getRhythmCreateBean reads the stored
 * field back.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RhythmCreateBean;

public abstract class ItemRhythmCreateListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRhythmCreate;

  @NonNull
  public final ImageView ivEarnedVip;

  @NonNull
  public final ImageView ivRhythmCreateItemCover;

  @NonNull
  public final LinearLayout rlRhythmCreateGoodNum;

  @NonNull
  public final RelativeLayout rlRhythmPublished;

  @NonNull
  public final TextView tvRhythmCreateDescription;

  @NonNull
  public final TextView tvRhythmCreateGoodNum;

  @NonNull
  public final TextView tvRhythmCreateReload;

  @NonNull
  public final TextView tvRhythmCreateRhythmTitle;

  @NonNull
  public final TextView tvRhythmCreateTitle;

  @NonNull
  public final TextView tvStar;

  /**
   * Null until setRhythmCreateBean stores a bean; getRhythmCreateBean returns whatever was stored
   * last, including null.
   */
  @Bindable
  public RhythmCreateBean mRhythmCreateBean;

  /**
   * The views arrive in alphabetical order of field name, matching the order of the subclass's
   * casts. In that order rlRhythmPublished receives the layout root rather than a child found by
   * id.
   */
  public ItemRhythmCreateListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardRhythmCreate, ImageView ivEarnedVip,
      ImageView ivRhythmCreateItemCover, LinearLayout rlRhythmCreateGoodNum,
      RelativeLayout rlRhythmPublished, TextView tvRhythmCreateDescription,
      TextView tvRhythmCreateGoodNum, TextView tvRhythmCreateReload,
      TextView tvRhythmCreateRhythmTitle, TextView tvRhythmCreateTitle, TextView tvStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRhythmCreate = cardRhythmCreate;
    this.ivEarnedVip = ivEarnedVip;
    this.ivRhythmCreateItemCover = ivRhythmCreateItemCover;
    this.rlRhythmCreateGoodNum = rlRhythmCreateGoodNum;
    this.rlRhythmPublished = rlRhythmPublished;
    this.tvRhythmCreateDescription = tvRhythmCreateDescription;
    this.tvRhythmCreateGoodNum = tvRhythmCreateGoodNum;
    this.tvRhythmCreateReload = tvRhythmCreateReload;
    this.tvRhythmCreateRhythmTitle = tvRhythmCreateRhythmTitle;
    this.tvRhythmCreateTitle = tvRhythmCreateTitle;
    this.tvStar = tvStar;
  }

  /**
   * The subclass's version only records the bean in mRhythmCreateBean.
   */
  public abstract void setRhythmCreateBean(@Nullable RhythmCreateBean rhythmCreateBean);

  @Nullable
  public RhythmCreateBean getRhythmCreateBean() {
    return mRhythmCreateBean;
  }

  /**
   * Equivalent to the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  public static ItemRhythmCreateListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmCreateListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component argument may be null and is passed to inflateInternal without being checked.
    return (ItemRhythmCreateListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_create_list_layout, null, false, component);
  }

  /**
   * Use this form when a parent ViewGroup is at hand, so the root's layout parameters are resolved
   * against it; attachToRoot decides whether the root is also added as a child.
   */
  @NonNull
  public static ItemRhythmCreateListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmCreateListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRhythmCreateListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_create_list_layout, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from item_rhythm_create_list_layout; the binding that the library
   * finds for it is cast to this class.
   */
  public static ItemRhythmCreateListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRhythmCreateListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRhythmCreateListLayoutBinding)bind(component, view, R.layout.item_rhythm_create_list_layout);
  }
}
