/*
 * Declares the data-binding holder for the activity_zero_based layout. It keeps fourteen final
 * view fields, including two RecyclerViews, a POPEmptyView and a NestedScrollView, plus one
 * bindable CourseViewModel variable. The class is abstract: the view fields are filled by a
 * concrete subclass constructor, which also implements the variable setter. Every inflate and bind
 * overload goes through ViewDataBinding's own inflateInternal or bind with layout
 * R.layout.activity_zero_based. The data binding library then builds the matching concrete binding
 * and returns it cast to this type.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.CourseViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityZeroBasedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final View stateBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView timelineBgIcon;

  @NonNull
  public final RecyclerView tipsList;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView needKnowText;

  @NonNull
  public final TextView suggestionText;

  @NonNull
  public final TextView downTipsText;

  @Bindable
  public CourseViewModel mCourseViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observed fields
   * from it. The view arguments must arrive in exactly this order, because the subclass matches
   * them positionally.
   */
  public ActivityZeroBasedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, LinearLayout buyLayout, TextView buyText, RecyclerView courseList,
      POPEmptyView emptyView, View stateBar, NestedScrollView scrollView, ImageView timelineBgIcon,
      RecyclerView tipsList, RelativeLayout titleLayout, TextView titleText, TextView needKnowText,
      TextView suggestionText, TextView downTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.buyLayout = buyLayout;
    this.buyText = buyText;
    this.courseList = courseList;
    this.emptyView = emptyView;
    this.stateBar = stateBar;
    this.scrollView = scrollView;
    this.timelineBgIcon = timelineBgIcon;
    this.tipsList = tipsList;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.needKnowText = needKnowText;
    this.suggestionText = suggestionText;
    this.downTipsText = downTipsText;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the model schedules a
   * rebind.
   */
  public abstract void setCourseViewModel(@Nullable CourseViewModel courseViewModel);

  @Nullable
  public CourseViewModel getCourseViewModel() {
    return mCourseViewModel;
  }

  @NonNull
  public static ActivityZeroBasedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever DataBindingUtil holds as the default component. That may be null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZeroBasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so the parent and attach arguments behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZeroBasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and maps it into a binding through the library, so the
    // result's runtime class is the generated implementation.
    return ViewDataBinding.<ActivityZeroBasedBinding>inflateInternal(inflater, R.layout.activity_zero_based, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityZeroBasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityZeroBasedBinding>inflateInternal(inflater, R.layout.activity_zero_based, null, false, component);
  }

  public static ActivityZeroBasedBinding bind(@NonNull View view) {
    // Binds an already inflated view tree. The view must come from the activity_zero_based layout
    // for the library to match it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZeroBasedBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the generated binding for this layout id. The cast holds because
    // that binding extends this class.
    return (ActivityZeroBasedBinding)bind(component, view, R.layout.activity_zero_based);
  }
}
