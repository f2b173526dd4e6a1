/*
 * Declares the typed handle for the item_default_home_sheets_layout layout: an image view, a
 * RelativeLayout and a title text view, plus a RecommendSheetsItem variable with a getter and an
 * abstract setter that a subclass implements. The static inflate overloads build the view tree and
 * its binding in one call, and bind attaches a binding to a view that is already inflated. The
 * overloads without a component fill in DataBindingUtil's default.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RecommendSheetsItem;

public abstract class ItemDefaultHomeSheetsLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final RelativeLayout itemLayout;
  @NonNull
  public final TextView sheetTitle;
  // variables
  @Bindable
  public RecommendSheetsItem mSheetsItem;
  @Nullable
  public RecommendSheetsItem getSheetsItem() {
    return mSheetsItem;
  }

  public abstract void setSheetsItem(@Nullable RecommendSheetsItem recommendSheetsItem);
  public ItemDefaultHomeSheetsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, RelativeLayout itemLayout, TextView sheetTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.itemLayout = itemLayout;
    this.sheetTitle = sheetTitle;
  }

  @NonNull
  public static ItemDefaultHomeSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDefaultHomeSheetsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding the component-aware factory creates for that layout id.
    return ViewDataBinding.<ItemDefaultHomeSheetsLayoutBinding>inflateInternal(inflater, R.layout.item_default_home_sheets_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDefaultHomeSheetsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDefaultHomeSheetsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any ViewGroup.
    return ViewDataBinding.<ItemDefaultHomeSheetsLayoutBinding>inflateInternal(inflater, R.layout.item_default_home_sheets_layout, null, false, component);
  }

  public static ItemDefaultHomeSheetsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDefaultHomeSheetsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of item_default_home_sheets_layout.
    return (ItemDefaultHomeSheetsLayoutBinding)bind(component, view, R.layout.item_default_home_sheets_layout);
  }
}
