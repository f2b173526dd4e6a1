/*
 * Gives typed access to a learning-log timeline row: twelve views from item_learn_log_layout and a
 * LearnLog variable. The views cover the year, month and day labels, the title and subtitle texts,
 * and the dot, stroke and line views of the timeline. The subclass supplies those views to the
 * constructor and implements setLearnLog, and getLearnLog reads the stored field. Static factories
 * either inflate the layout or attach to a view already inflated from it, passing the layout id to
 * ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.LearnLog;

public abstract class ItemLearnLogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final ImageView pointEndIcon;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final View pointLineView;

  @NonNull
  public final View strokePointView;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView timeDayView;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView timeMonthView;

  @NonNull
  public final TextView timeTitleRightView;

  @NonNull
  public final TextView timeTitleView;

  @NonNull
  public final TextView yearView;

  /**
   * Null until setLearnLog runs; while it is null, the subclass's binding pass clears the three
   * text views tied to it.
   */
  @Bindable
  public LearnLog mLearnLog;

  /**
   * The subclass passes 0 for _localFieldCount, since it tracks no observable fields.
   */
  public ItemLearnLogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lineLayout, ImageView pointEndIcon, ImageView pointIcon, View pointLineView,
      View strokePointView, TextView subTitleView, TextView timeDayView,
      RelativeLayout timeLayout, TextView timeMonthView, TextView timeTitleRightView,
      TextView timeTitleView, TextView yearView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineLayout = lineLayout;
    this.pointEndIcon = pointEndIcon;
    this.pointIcon = pointIcon;
    this.pointLineView = pointLineView;
    this.strokePointView = strokePointView;
    this.subTitleView = subTitleView;
    this.timeDayView = timeDayView;
    this.timeLayout = timeLayout;
    this.timeMonthView = timeMonthView;
    this.timeTitleRightView = timeTitleRightView;
    this.timeTitleView = timeTitleView;
    this.yearView = yearView;
  }

  public abstract void setLearnLog(@Nullable LearnLog learnLog);

  @Nullable
  public LearnLog getLearnLog() {
    return mLearnLog;
  }

  @NonNull
  public static ItemLearnLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLearnLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned row is not added
    // yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearnLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes what inflateInternal returns, so no cast is needed here.
    return ViewDataBinding.<ItemLearnLogLayoutBinding>inflateInternal(inflater, R.layout.item_learn_log_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLearnLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLearnLogLayoutBinding>inflateInternal(inflater, R.layout.item_learn_log_layout, null, false, component);
  }

  /**
   * Binds to a view already inflated from item_learn_log_layout, with the default component.
   */
  public static ItemLearnLogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearnLogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ItemLearnLogLayoutBinding)bind(component, view, R.layout.item_learn_log_layout);
  }
}
