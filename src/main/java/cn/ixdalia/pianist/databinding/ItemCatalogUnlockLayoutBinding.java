/*
 * Declares the typed binding for a catalog row in its unlocked form: an arrow image, duration,
 * name, tag, title and score text views, plus the CatalogItem the row shows. Inflate and bind
 * overloads create an instance by fixing the layout resource and passing the work to
 * ViewDataBinding. Callers supply the item through setCatalogItem; the subclass flags it and later
 * fills name, title and score from the item, while arrow, duration and tag get nothing from it.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CatalogItem;

public abstract class ItemCatalogUnlockLayoutBinding extends ViewDataBinding {
  /**
   * Passed into the constructor as arrowIv; the field keeps the shorter name.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Text shown here is the item's numeric score turned into a string by the subclass.
   */
  @NonNull
  public final TextView scoreTv;

  /**
   * Backing value for getCatalogItem; it is set in setCatalogItem before the rebind request and is
   * null until an item is given.
   */
  @Bindable
  public CatalogItem mCatalogItem;

  /**
   * Views must come in order arrow, duration, name, tag, title, score; the subclass passes binding
   * slots 5, 4, 2, 6, 1, 3.
   */
  public ItemCatalogUnlockLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIv, TextView catalogDurationTv, TextView catalogNameTv,
      TextView catalogTagTv, TextView catalogTitleTv, TextView scoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrowIv;
    this.durationTv = catalogDurationTv;
    this.nameTv = catalogNameTv;
    this.tagTv = catalogTagTv;
    this.titleTv = catalogTitleTv;
    this.scoreTv = scoreTv;
  }

  /**
   * Implementations store the item and mark it changed; null blanks name and title but the score
   * view then reads "0.0".
   */
  public abstract void setCatalogItem(@Nullable CatalogItem catalogItem);

  @Nullable
  public CatalogItem getCatalogItem() {
    return mCatalogItem;
  }

  /**
   * Uses the default component with no parent and no attach, so the caller must place the returned
   * root view.
   */
  @NonNull
  public static ItemCatalogUnlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogUnlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogUnlockLayoutBinding>inflateInternal(inflater, R.layout.item_catalog_unlock_layout, null, false, component);
  }

  @NonNull
  public static ItemCatalogUnlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A parent with attachToRoot false only lends layout params; the view is not added to it.
   */
  @NonNull
  @Deprecated
  public static ItemCatalogUnlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogUnlockLayoutBinding>inflateInternal(inflater, R.layout.item_catalog_unlock_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, finding its binding by the same layout id.
   */
  public static ItemCatalogUnlockLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogUnlockLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCatalogUnlockLayoutBinding)bind(component, view, R.layout.item_catalog_unlock_layout);
  }
}
