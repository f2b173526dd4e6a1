/*
 * Declares the course details layout's typed view fields and its CollectedBean variable, plus
 * static factories that inflate activity_course_details or bind an existing view to it. Overloads
 * without a component fill in DataBindingUtil's default component and pass through to deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with this layout id and cast the
 * result. Views come in already cast through the constructor, and setCollectedBean is left
 * abstract for the concrete subclass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.ixdalia.pianist.pojo.CollectedBean;
import cn.ixdalia.pianist.video.VideoView;
import cn.ixdalia.pianist.widget.DYDsBridgeWebView;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * Holds 24 view references; each is final and set once in the constructor.
 */
public abstract class ActivityCourseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout buyLl;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final RelativeLayout courseBuyRecordRl;

  @NonNull
  public final RecyclerView courseCatalogRv;

  @NonNull
  public final TextView courseFreeTv;

  @NonNull
  public final ImageView courseInfoIv;

  /**
   * courseInfoWb and courseTipWb are the two DYDsBridgeWebView fields; the subclass fills them
   * from slots 10 and 17.
   */
  @NonNull
  public final DYDsBridgeWebView courseInfoWb;

  @NonNull
  public final DYDsBridgeWebView courseTipWb;

  @NonNull
  public final TextView courseVideoTv;

  @NonNull
  public final TextView discountTipIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final View infoFoldBg;

  @NonNull
  public final TextView infoMoreTv;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout moreCourseInfoLl;

  /**
   * The subclass takes this from slot 2 and casts it to SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView showVideoRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout videoArrowFl;

  @NonNull
  public final ImageView videoArrowIv;

  /**
   * Typed as the VideoView from cn.ixdalia.pianist.video, not android.widget.VideoView.
   */
  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final TextView videoTitleTv;

  /**
   * getCollectedBean reads this field, and only the subclass's setCollectedBean writes it. It is
   * null until that setter runs.
   */
  @Bindable
  public CollectedBean mCollectedBean;

  /**
   * Each argument is stored unchanged in the field of the same name. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields to track.
   */
  public ActivityCourseDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, LinearLayout buyLl, TextView buyTv,
      RelativeLayout courseBuyRecordRl, RecyclerView courseCatalogRv, TextView courseFreeTv,
      ImageView courseInfoIv, DYDsBridgeWebView courseInfoWb, DYDsBridgeWebView courseTipWb,
      TextView courseVideoTv, TextView discountTipIv, POPEmptyView emptyView, View infoFoldBg,
      TextView infoMoreTv, LinearLayout layoutTitle, LinearLayout moreCourseInfoLl,
      SwipeRefreshLayout swipeRefreshLayout, RecyclerView showVideoRv, RelativeLayout titleRl,
      TextView titleTv, FrameLayout videoArrowFl, ImageView videoArrowIv, VideoView videoPlayer,
      TextView videoTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.buyLl = buyLl;
    this.buyTv = buyTv;
    this.courseBuyRecordRl = courseBuyRecordRl;
    this.courseCatalogRv = courseCatalogRv;
    this.courseFreeTv = courseFreeTv;
    this.courseInfoIv = courseInfoIv;
    this.courseInfoWb = courseInfoWb;
    this.courseTipWb = courseTipWb;
    this.courseVideoTv = courseVideoTv;
    this.discountTipIv = discountTipIv;
    this.emptyView = emptyView;
    this.infoFoldBg = infoFoldBg;
    this.infoMoreTv = infoMoreTv;
    this.layoutTitle = layoutTitle;
    this.moreCourseInfoLl = moreCourseInfoLl;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.showVideoRv = showVideoRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.videoArrowFl = videoArrowFl;
    this.videoArrowIv = videoArrowIv;
    this.videoPlayer = videoPlayer;
    this.videoTitleTv = videoTitleTv;
  }

  /**
   * Abstract so the subclass decides what setting the bean does; its setVariable routes variable
   * id 53 here.
   */
  public abstract void setCollectedBean(@Nullable CollectedBean collectedBean);

  @Nullable
  public CollectedBean getCollectedBean() {
    // Returns null until setCollectedBean has been called.
    return mCollectedBean;
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the inflated root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the root is added to root or only takes layout parameters from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_course_details and builds the binding for it; the type
    // argument fixes the return type.
    return ViewDataBinding.<ActivityCourseDetailsBinding>inflateInternal(inflater, R.layout.activity_course_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCourseDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached.
    return ViewDataBinding.<ActivityCourseDetailsBinding>inflateInternal(inflater, R.layout.activity_course_details, null, false, component);
  }

  public static ActivityCourseDetailsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up a binding through ViewDataBinding.bind for this layout id and casts the result to
    // this type.
    return (ActivityCourseDetailsBinding)bind(component, view, R.layout.activity_course_details);
  }
}
