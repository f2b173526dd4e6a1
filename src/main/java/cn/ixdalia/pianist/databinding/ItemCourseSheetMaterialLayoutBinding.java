/*
 * Declares the binding for a sheet-material row, with four view fields (catalogRl, materialNameTv,
 * playIv, scoreTv) plus the MaterialItem variable. The static inflate and bind overloads all use
 * item_course_sheet_material_layout. The ones without a component supply the default one and
 * delegate to those that take it.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.MaterialItem;

public abstract class ItemCourseSheetMaterialLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout catalogRl;

  @NonNull
  public final TextView materialNameTv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView scoreTv;

  /**
   * Holds the item last given to setMaterialItem; getMaterialItem returns it, or null if none was
   * set.
   */
  @Bindable
  public MaterialItem mMaterialItem;

  public ItemCourseSheetMaterialLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout catalogRl, TextView materialNameTv, ImageView playIv,
      TextView scoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogRl = catalogRl;
    this.materialNameTv = materialNameTv;
    this.playIv = playIv;
    this.scoreTv = scoreTv;
  }

  /**
   * The concrete binding implements this by storing the item, raising its dirty bit and requesting
   * a rebind.
   */
  public abstract void setMaterialItem(@Nullable MaterialItem materialItem);

  @Nullable
  public MaterialItem getMaterialItem() {
    return mMaterialItem;
  }

  @NonNull
  public static ItemCourseSheetMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseSheetMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller adds the root view where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseSheetMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseSheetMaterialLayoutBinding>inflateInternal(inflater, R.layout.item_course_sheet_material_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCourseSheetMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseSheetMaterialLayoutBinding>inflateInternal(inflater, R.layout.item_course_sheet_material_layout, null, false, component);
  }

  public static ItemCourseSheetMaterialLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseSheetMaterialLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout with the given component instead of inflating one.
    return (ItemCourseSheetMaterialLayoutBinding)bind(component, view, R.layout.item_course_sheet_material_layout);
  }
}
