/*
 * Declares the typed view fields and the SheetViewModel variable for the activity_course_catalog
 * layout, plus static entry points that either inflate that layout or attach to an existing view.
 * Each inflate and bind overload without a component fills in DataBindingUtil's default component
 * and forwards to a deprecated overload. That overload calls ViewDataBinding.inflateInternal or
 * bind with the layout id and casts the result to this type. The views arrive already cast through
 * the constructor, and the model setter is left abstract for the concrete subclass.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * 课程目录
 */
public abstract class ActivityCourseCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView bottomTipTv;

  @NonNull
  public final LinearLayout buyLl;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final NestedScrollView contentLl;

  @NonNull
  public final RecyclerView courseCatalogRv;

  @NonNull
  public final RelativeLayout courseMaterialRl;

  @NonNull
  public final TextView courseMaterialTv;

  @NonNull
  public final TextView courseNameTv;

  /**
   * coursePoint and courseTarget are the only DYDsBridgeWebView fields here. Each has a View, an
   * ImageView and a LinearLayout with a matching name prefix.
   */
  @NonNull
  public final DYDsBridgeWebView coursePoint;

  @NonNull
  public final View coursePointFoldBg;

  @NonNull
  public final ImageView coursePointIv;

  @NonNull
  public final DYDsBridgeWebView courseTarget;

  @NonNull
  public final View courseTargetFoldBg;

  @NonNull
  public final ImageView courseTargetIv;

  @NonNull
  public final TextView discountTipIv;

  /**
   * The concrete subclass fills this from bindings slot 1, cast to POPEmptyView.
   */
  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final LinearLayout moreCoursePointLl;

  @NonNull
  public final LinearLayout moreCourseTargetLl;

  @NonNull
  public final TextView pointMoreTv;

  /**
   * The subclass takes this from slot 5 and casts it to SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView targetMoreTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * getSheetViewModel reads this field, and only the subclass setter writes it. It stays null
   * until that setter runs.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Stores each view handed in by the subclass under the field of the same name. _localFieldCount
   * tells ViewDataBinding how many observable fields to track, and the subclass passes 0.
   */
  public ActivityCourseCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, ImageView backIv, TextView bottomTipTv, LinearLayout buyLl, TextView buyTv,
      NestedScrollView contentLl, RecyclerView courseCatalogRv, RelativeLayout courseMaterialRl,
      TextView courseMaterialTv, TextView courseNameTv, DYDsBridgeWebView coursePoint,
      View coursePointFoldBg, ImageView coursePointIv, DYDsBridgeWebView courseTarget,
      View courseTargetFoldBg, ImageView courseTargetIv, TextView discountTipIv,
      POPEmptyView emptyView, ImageView lockIv, LinearLayout moreCoursePointLl,
      LinearLayout moreCourseTargetLl, TextView pointMoreTv, SwipeRefreshLayout swipeRefreshLayout,
      TextView targetMoreTv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.backIv = backIv;
    this.bottomTipTv = bottomTipTv;
    this.buyLl = buyLl;
    this.buyTv = buyTv;
    this.contentLl = contentLl;
    this.courseCatalogRv = courseCatalogRv;
    this.courseMaterialRl = courseMaterialRl;
    this.courseMaterialTv = courseMaterialTv;
    this.courseNameTv = courseNameTv;
    this.coursePoint = coursePoint;
    this.coursePointFoldBg = coursePointFoldBg;
    this.coursePointIv = coursePointIv;
    this.courseTarget = courseTarget;
    this.courseTargetFoldBg = courseTargetFoldBg;
    this.courseTargetIv = courseTargetIv;
    this.discountTipIv = discountTipIv;
    this.emptyView = emptyView;
    this.lockIv = lockIv;
    this.moreCoursePointLl = moreCoursePointLl;
    this.moreCourseTargetLl = moreCourseTargetLl;
    this.pointMoreTv = pointMoreTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.targetMoreTv = targetMoreTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Abstract so the concrete subclass decides what setting the model does; its setVariable routes
   * variable id 54 here.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityCourseCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the new root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout parameters, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_course_catalog and builds the binding for it; the type
    // argument fixes the return type.
    return ViewDataBinding.<ActivityCourseCatalogBinding>inflateInternal(inflater, R.layout.activity_course_catalog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCourseCatalogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached.
    return ViewDataBinding.<ActivityCourseCatalogBinding>inflateInternal(inflater, R.layout.activity_course_catalog, null, false, component);
  }

  public static ActivityCourseCatalogBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up a binding through ViewDataBinding.bind for this layout id and casts the result to
    // this type.
    return (ActivityCourseCatalogBinding)bind(component, view, R.layout.activity_course_catalog);
  }
}
