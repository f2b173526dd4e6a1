/*
 * Declares the typed holder for item_all_moment_layout: fifteen final view references, the
 * bindable TimelineItem and static factories. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and every inflate ends in inflateInternal with this same
 * layout. bind wraps a view that is already inflated. The subclass supplies setTimelineItem and
 * the writing of the item into the views.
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
import cn.ixdalia.pianist.pojo.TimelineItem;

public abstract class ItemAllMomentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View centerGuideline;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout tagTitleLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView partnerHeadImage;

  @NonNull
  public final TextView partnerNicknameText;

  @NonNull
  public final LinearLayout partnerHeadLayout;

  @NonNull
  public final LinearLayout userHeadLayout;

  @NonNull
  public final TextView starNumText;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final RelativeLayout tagLayout;

  @NonNull
  public final TextView tagSubTitleText;

  @NonNull
  public final TextView tagTitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the item last passed to setTimelineItem and stays null until one is set. getTimelineItem
   * returns it unchanged.
   */
  @Bindable
  public TimelineItem mTimelineItem;

  /**
   * Parameters arrive in a fixed order, and each is stored into a field under a different name,
   * for example headIv into headImage and rlPartnerHead into partnerHeadLayout. A caller must pass
   * the views in exactly this order.
   */
  public ItemAllMomentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View centerGuideline, ImageView headIv, LinearLayout llTagTitleTv, TextView nicknameTv,
      ImageView partnerHeadIv, TextView partnerNicknameTv, LinearLayout rlPartnerHead,
      LinearLayout rlUserHead, TextView starNumTv, ImageView tagIv, RelativeLayout tagRl,
      TextView tagSubTitleTv, TextView tagTitleTv, TextView timeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerGuideline = centerGuideline;
    this.headImage = headIv;
    this.tagTitleLayout = llTagTitleTv;
    this.nicknameText = nicknameTv;
    this.partnerHeadImage = partnerHeadIv;
    this.partnerNicknameText = partnerNicknameTv;
    this.partnerHeadLayout = rlPartnerHead;
    this.userHeadLayout = rlUserHead;
    this.starNumText = starNumTv;
    this.tagImage = tagIv;
    this.tagLayout = tagRl;
    this.tagSubTitleText = tagSubTitleTv;
    this.tagTitleText = tagTitleTv;
    this.timeText = timeTv;
    this.titleText = titleTv;
  }

  @NonNull
  public static ItemAllMomentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so callers that pass no component all share whatever
    // DataBindingUtil currently has set.
    return ItemAllMomentLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllMomentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, attachToRoot is fixed to false, so the returned binding's root view is not
    // added to any parent.
    return ViewDataBinding.<ItemAllMomentLayoutBinding>inflateInternal(inflater, R.layout.item_all_moment_layout, null, false, component);
  }

  @NonNull
  public static ItemAllMomentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ItemAllMomentLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllMomentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<ItemAllMomentLayoutBinding>inflateInternal(inflater, R.layout.item_all_moment_layout, root, attachToRoot, component);
  }

  public static ItemAllMomentLayoutBinding bind(@NonNull View view) {
    return ItemAllMomentLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllMomentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_all_moment_layout, which is the layout id
    // handed to the lookup.
    return (ItemAllMomentLayoutBinding)bind(component, view, R.layout.item_all_moment_layout);
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind, so the views change
   * only when bindings next run.
   */
  public abstract void setTimelineItem(@Nullable TimelineItem TimelineItem);

  @Nullable
  public TimelineItem getTimelineItem() {
    return mTimelineItem;
  }
}
