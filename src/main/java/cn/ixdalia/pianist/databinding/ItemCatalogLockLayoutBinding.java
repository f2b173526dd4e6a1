/*
 * Declares the typed binding for a catalog row in its locked form: an arrow image, duration, name
 * and title text views, plus the CatalogItem the row shows. Inflate and bind overloads create an
 * instance by fixing the layout resource and passing the work to ViewDataBinding. Callers then
 * supply the item through setCatalogItem; the subclass flags it and writes only the item's title
 * into titleTv, leaving the other three views to the caller.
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

public abstract class ItemCatalogLockLayoutBinding extends ViewDataBinding {
  /**
   * The constructor takes this view as arrowIv; the field and parameter names differ but refer to
   * the same view.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Backing value for getCatalogItem; it is assigned in setCatalogItem before the rebind request
   * and is null until an item is set.
   */
  @Bindable
  public CatalogItem mCatalogItem;

  /**
   * The views must arrive in order arrow, duration, name, title; the subclass supplies them from
   * binding slots 4, 3, 2 and 1.
   */
  public ItemCatalogLockLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, TextView catalogDurationTv, TextView catalogNameTv, TextView catalogTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrowIv;
    this.durationTv = catalogDurationTv;
    this.nameTv = catalogNameTv;
    this.titleTv = catalogTitleTv;
  }

  /**
   * Implementations store the item and mark it changed so the title refreshes; null clears the
   * title.
   */
  public abstract void setCatalogItem(@Nullable CatalogItem catalogItem);

  @Nullable
  public CatalogItem getCatalogItem() {
    return mCatalogItem;
  }

  /**
   * Inflates with the default component and no parent, so the returned root view is not attached
   * anywhere.
   */
  @NonNull
  public static ItemCatalogLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogLockLayoutBinding>inflateInternal(inflater, R.layout.item_catalog_lock_layout, null, false, component);
  }

  @NonNull
  public static ItemCatalogLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent and attachToRoot false, the parent only supplies layout params and the view
   * stays detached.
   */
  @NonNull
  @Deprecated
  public static ItemCatalogLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogLockLayoutBinding>inflateInternal(inflater, R.layout.item_catalog_lock_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view inflated from this layout, resolving its binding by the same layout id.
   */
  public static ItemCatalogLockLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogLockLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCatalogLockLayoutBinding)bind(component, view, R.layout.item_catalog_lock_layout);
  }
}
