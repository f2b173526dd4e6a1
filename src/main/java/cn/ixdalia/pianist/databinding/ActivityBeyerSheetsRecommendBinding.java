/*
 * Holds typed references to the views of the activity_beyer_sheets_recommend layout: a back image,
 * a RecyclerView, an empty-state view, a SwipeRefreshLayout and a title bar with its text. It also
 * holds a bindable CourseViewModel slot. Callers get an instance from inflate, which builds the
 * views from that layout, or from bind, which attaches to views already inflated. Both routes end
 * in the ViewDataBinding helpers, with DataBindingUtil's default component unless one is passed. A
 * subclass supplies the views and implements setCourseViewModel.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.CourseViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityBeyerSheetsRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView collectRv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Written only by the subclass's setCourseViewModel and read back by getCourseViewModel; it
   * stays null until a model is set.
   */
  @Bindable
  public CourseViewModel mCourseViewModel;

  /**
   * Parameter names differ from the fields: sf becomes refreshLayout, titleRl becomes titleLayout
   * and titleTv becomes titleView, so a subclass must pass the views in exactly this positional
   * order.
   */
  public ActivityBeyerSheetsRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, RecyclerView collectRv, POPEmptyView emptyView,
      SwipeRefreshLayout sf, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.collectRv = collectRv;
    this.emptyView = emptyView;
    this.refreshLayout = sf;
    this.titleLayout = titleRl;
    this.titleView = titleTv;
  }

  public abstract void setCourseViewModel(@Nullable CourseViewModel courseViewModel);

  @Nullable
  public CourseViewModel getCourseViewModel() {
    return mCourseViewModel;
  }

  @NonNull
  public static ActivityBeyerSheetsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBeyerSheetsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeyerSheetsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached until
    // the caller places it, for example with setContentView.
    return ViewDataBinding.<ActivityBeyerSheetsRecommendBinding>inflateInternal(inflater, R.layout.activity_beyer_sheets_recommend, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBeyerSheetsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBeyerSheetsRecommendBinding>inflateInternal(inflater, R.layout.activity_beyer_sheets_recommend, root, attachToRoot, component);
  }

  /**
   * Uses the default component so that callers holding only a view need not supply one.
   */
  public static ActivityBeyerSheetsRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeyerSheetsRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBeyerSheetsRecommendBinding)bind(component, view, R.layout.activity_beyer_sheets_recommend);
  }
}
