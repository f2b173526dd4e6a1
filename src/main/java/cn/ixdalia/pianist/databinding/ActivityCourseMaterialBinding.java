/*
 * Binding base for R.layout.activity_course_material. It exposes a back image, a TextView, an
 * empty-state view, a materials RecyclerView and a title bar, together with one bindable
 * SheetViewModel. Component-free factory overloads add DataBindingUtil.getDefaultComponent() and
 * forward to the overloads that take a component, which inflate the layout or bind an existing
 * view through ViewDataBinding. The concrete subclass supplies the looked-up views and implements
 * setSheetViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityCourseMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView courseEightyTv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView materialRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the model last passed to setSheetViewModel; null until one is set, and the getter
   * returns it as stored.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * The subclass passes views it has already cast; two of them are TextViews, so their order here
   * is what separates courseEightyTv from titleTv.
   */
  public ActivityCourseMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView courseEightyTv, POPEmptyView emptyView, RecyclerView materialRv,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.courseEightyTv = courseEightyTv;
    this.emptyView = emptyView;
    this.materialRv = materialRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Left abstract for the concrete binding; this class only provides the getter.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel SheetVM);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityCourseMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the deprecated four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCourseMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding.inflateInternal, attaching to root only when
    // attachToRoot is true, then narrows the returned type.
    return (ActivityCourseMaterialBinding)inflateInternal(inflater, R.layout.activity_course_material, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCourseMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with a null parent and not attached; the caller must add the root view to a
    // hierarchy.
    return (ActivityCourseMaterialBinding)inflateInternal(inflater, R.layout.activity_course_material, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout.
   */
  public static ActivityCourseMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCourseMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind is called with R.layout.activity_course_material and the returned binding is cast to
    // this class.
    return (ActivityCourseMaterialBinding)bind(component, view, R.layout.activity_course_material);
  }
}
