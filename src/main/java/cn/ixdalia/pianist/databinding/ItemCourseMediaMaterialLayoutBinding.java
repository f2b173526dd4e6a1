/*
 * Declares the typed binding for a course media material row. It exposes a catalog LinearLayout,
 * the material name text view and a play image view, and holds a MaterialItem. Each inflate
 * overload ends in inflateInternal with R.layout.item_course_media_material_layout. The bind
 * overloads fetch the binding for an existing view of that layout, and those without a component
 * use DataBindingUtil's default. setMaterial is left abstract for the subclass.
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

public abstract class ItemCourseMediaMaterialLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout catalogLayout;

  @NonNull
  public final TextView materialNameTv;

  @NonNull
  public final ImageView playIv;

  @Bindable
  public MaterialItem mMaterial;

  /**
   * The three views are passed in already found, in the order catalog layout, name text, play
   * image.
   */
  public ItemCourseMediaMaterialLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout catalogLayout, TextView materialNameTv, ImageView playIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogLayout = catalogLayout;
    this.materialNameTv = materialNameTv;
    this.playIv = playIv;
  }

  public abstract void setMaterial(@Nullable MaterialItem material);

  @Nullable
  public MaterialItem getMaterial() {
    return mMaterial;
  }

  @NonNull
  public static ItemCourseMediaMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseMediaMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseMediaMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root gives layout params when present, and attachToRoot decides whether the row is added to
    // it.
    return ViewDataBinding.<ItemCourseMediaMaterialLayoutBinding>inflateInternal(inflater, R.layout.item_course_media_material_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemCourseMediaMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemCourseMediaMaterialLayoutBinding>inflateInternal(inflater, R.layout.item_course_media_material_layout, null, false, bindingComponent);
  }

  public static ItemCourseMediaMaterialLayoutBinding bind(@NonNull View view) {
    // Fills in DataBindingUtil's default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseMediaMaterialLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if view is the root of item_course_media_material_layout.
    return (ItemCourseMediaMaterialLayoutBinding)bind(bindingComponent, view, R.layout.item_course_media_material_layout);
  }
}
