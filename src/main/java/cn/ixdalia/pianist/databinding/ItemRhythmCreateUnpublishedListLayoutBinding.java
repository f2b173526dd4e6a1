/*
 * Declares the binding for an unpublished rhythm creation item. It holds eleven non-null views for
 * the card, cover, titles, tips, delete icon and edit and publish controls, plus one nullable
 * RhythmCreateBean slot. Unlike the published list item, the layout root is not among these
 * fields. Instances come from the inflate overloads, which build
 * item_rhythm_create_unpublished_list_layout, or from bind on an existing tree. The short
 * overloads add DataBindingUtil's default component, and the bean is stored by a subclass through
 * setRhythmCreateBean.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RhythmCreateBean;

public abstract class ItemRhythmCreateUnpublishedListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRhythmCreate;

  @NonNull
  public final ImageView ivRhythmCreateItemCover;

  @NonNull
  public final ImageView ivRhythmDelete;

  @NonNull
  public final RelativeLayout rlRhythmCreationBtn;

  @NonNull
  public final RelativeLayout rlRhythmTips;

  @NonNull
  public final TextView tvRhythmCreateRhythmTitle;

  @NonNull
  public final TextView tvRhythmCreateTitle;

  @NonNull
  public final TextView tvRhythmCreationTips;

  @NonNull
  public final TextView tvRhythmEdit;

  @NonNull
  public final TextView tvRhythmPublish;

  @NonNull
  public final TextView tvStar;

  /**
   * Starts null, is set only through setRhythmCreateBean, and is returned unchanged by
   * getRhythmCreateBean.
   */
  @Bindable
  public RhythmCreateBean mRhythmCreateBean;

  /**
   * The parameters follow the alphabetical order of the field names, and the subclass passes its
   * casts in the same sequence. A new view has to be added at the same position in both places, or
   * views would be assigned to the wrong fields.
   */
  public ItemRhythmCreateUnpublishedListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardRhythmCreate, ImageView ivRhythmCreateItemCover,
      ImageView ivRhythmDelete, RelativeLayout rlRhythmCreationBtn, RelativeLayout rlRhythmTips,
      TextView tvRhythmCreateRhythmTitle, TextView tvRhythmCreateTitle,
      TextView tvRhythmCreationTips, TextView tvRhythmEdit, TextView tvRhythmPublish,
      TextView tvStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRhythmCreate = cardRhythmCreate;
    this.ivRhythmCreateItemCover = ivRhythmCreateItemCover;
    this.ivRhythmDelete = ivRhythmDelete;
    this.rlRhythmCreationBtn = rlRhythmCreationBtn;
    this.rlRhythmTips = rlRhythmTips;
    this.tvRhythmCreateRhythmTitle = tvRhythmCreateRhythmTitle;
    this.tvRhythmCreateTitle = tvRhythmCreateTitle;
    this.tvRhythmCreationTips = tvRhythmCreationTips;
    this.tvRhythmEdit = tvRhythmEdit;
    this.tvRhythmPublish = tvRhythmPublish;
    this.tvStar = tvStar;
  }

  /**
   * The subclass implements this by assigning the field only.
   */
  public abstract void setRhythmCreateBean(@Nullable RhythmCreateBean rhythmCreateBean);

  @Nullable
  public RhythmCreateBean getRhythmCreateBean() {
    return mRhythmCreateBean;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root is not given parent layout
   * parameters.
   */
  @NonNull
  public static ItemRhythmCreateUnpublishedListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmCreateUnpublishedListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemRhythmCreateUnpublishedListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_create_unpublished_list_layout, null, false, component);
  }

  /**
   * With a container as root, the root's layout parameters are resolved against it; when
   * attachToRoot is true, the root is also added to that container.
   */
  @NonNull
  public static ItemRhythmCreateUnpublishedListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmCreateUnpublishedListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemRhythmCreateUnpublishedListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_create_unpublished_list_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout and casts the found binding to this
   * class.
   */
  public static ItemRhythmCreateUnpublishedListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is accepted and passed through to the library lookup.
   */
  @Deprecated
  public static ItemRhythmCreateUnpublishedListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRhythmCreateUnpublishedListLayoutBinding)bind(component, view, R.layout.item_rhythm_create_unpublished_list_layout);
  }
}
