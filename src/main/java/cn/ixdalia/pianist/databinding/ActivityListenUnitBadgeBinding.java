/*
 * Declares the typed binding API for the listen-unit badge layout: eighteen view fields resolved
 * from the inflated tree, plus a ListenBadgeBean variable. The constructor receives every view
 * already cast and stores each one in its field, while the concrete subclass decides which array
 * slot feeds which parameter. The static inflate and bind factories funnel into ViewDataBinding
 * with R.layout.activity_listen_unit_badge, and the short overloads supply DataBindingUtil's
 * default component. Subclasses implement setListenBadge, and getListenBadge returns the stored
 * field.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ListenBadgeBean;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityListenUnitBadgeBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout actionContentLl;

  @NonNull
  public final TextView actionTitleTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout badgeContentLl;

  @NonNull
  public final ImageView badgeIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ProgressBar listenProgress;

  @NonNull
  public final LinearLayout listenProgressLl;

  @NonNull
  public final TextView noActionSubTitleTv;

  @NonNull
  public final TextView noActionTitleTv;

  @NonNull
  public final TextView notesGotTv;

  @NonNull
  public final TextView notesNeedTv;

  @NonNull
  public final TextView scoreTitleTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView startActionTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unlockedCountTv;

  /**
   * Written by the subclass's setListenBadge, which also schedules a rebind of the title and icon;
   * null until set.
   */
  @Bindable
  public ListenBadgeBean mListenBadge;

  /**
   * Views arrive by position, and many parameters share a type (TextView, LinearLayout,
   * ImageView). A misordered argument therefore still compiles but puts the wrong view in a field,
   * so any reordering here must be matched in the subclass's call.
   */
  public ActivityListenUnitBadgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionContentLl, TextView actionTitleTv, ImageView backIv,
      LinearLayout badgeContentLl, ImageView badgeIv, POPEmptyView emptyView,
      ProgressBar listenProgress, LinearLayout listenProgressLl, TextView noActionSubTitleTv,
      TextView noActionTitleTv, TextView notesGotTv, TextView notesNeedTv, TextView scoreTitleTv,
      TextView scoreTv, TextView startActionTv, RelativeLayout titleRl, TextView titleTv,
      TextView unlockedCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContentLl = actionContentLl;
    this.actionTitleTv = actionTitleTv;
    this.backIv = backIv;
    this.badgeContentLl = badgeContentLl;
    this.badgeIv = badgeIv;
    this.emptyView = emptyView;
    this.listenProgress = listenProgress;
    this.listenProgressLl = listenProgressLl;
    this.noActionSubTitleTv = noActionSubTitleTv;
    this.noActionTitleTv = noActionTitleTv;
    this.notesGotTv = notesGotTv;
    this.notesNeedTv = notesNeedTv;
    this.scoreTitleTv = scoreTitleTv;
    this.scoreTv = scoreTv;
    this.startActionTv = startActionTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.unlockedCountTv = unlockedCountTv;
  }

  /**
   * The subclass stores the bean in mListenBadge, which getListenBadge returns.
   */
  public abstract void setListenBadge(@Nullable ListenBadgeBean listenBadge);

  @Nullable
  public ListenBadgeBean getListenBadge() {
    return mListenBadge;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static ActivityListenUnitBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListenUnitBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListenUnitBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding by layout id, and the cast relies on that
    // pairing.
    return (ActivityListenUnitBadgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_listen_unit_badge, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityListenUnitBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent supplied, the view is created detached.
    return (ActivityListenUnitBadgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_listen_unit_badge, null, false, component);
  }

  public static ActivityListenUnitBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListenUnitBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_listen_unit_badge.
    return (ActivityListenUnitBadgeBinding)bind(component, view, R.layout.activity_listen_unit_badge);
  }
}
