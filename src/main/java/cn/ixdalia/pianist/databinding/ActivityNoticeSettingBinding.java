/*
 * Holds typed references to the views of the activity_notice_setting layout and one bindable
 * SheetViewModel slot, and offers static factories that either inflate that layout or attach to an
 * already inflated view. Every factory ends in ViewDataBinding, using inflateInternal for a fresh
 * tree and bind for an existing one, both keyed on R.layout.activity_notice_setting. The abstract
 * setSheetViewModel is left to a subclass, while the getter returns the stored field as is.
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

public abstract class ActivityNoticeSettingBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once by the constructor, so these references never
   * change for the life of the binding.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView noticeRv;

  @NonNull
  public final TextView notificationStateTv;

  @NonNull
  public final RelativeLayout systemNotificationRl;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Last view model stored by the subclass's setter; it is null until one is set.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then stores the seven
   * views in parameter order; a subclass must pass its mapped views in exactly this order.
   */
  public ActivityNoticeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, RecyclerView noticeRv, TextView notificationStateTv,
      RelativeLayout systemNotificationRl, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.noticeRv = noticeRv;
    this.notificationStateTv = notificationStateTv;
    this.systemNotificationRl = systemNotificationRl;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  /**
   * Inflates with no parent and DataBindingUtil's default component by going through the
   * two-argument overload below.
   */
  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component; root is forwarded so a parent can supply layout parameters, and
   * attachToRoot decides whether the result is added to it.
   */
  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding typed as this class; an
    // explicit component replaces the default one.
    return ViewDataBinding.<ActivityNoticeSettingBinding>inflateInternal(inflater, R.layout.activity_notice_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes a null parent and a false attach flag, so the returned tree is detached until a caller
    // adds it to a container.
    return ViewDataBinding.<ActivityNoticeSettingBinding>inflateInternal(inflater, R.layout.activity_notice_setting, null, false, component);
  }

  /**
   * Binds a view tree that already exists instead of inflating one, using the default component.
   */
  public static ActivityNoticeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds or creates the binding for view under this layout id, and the
    // cast assumes the result is this class.
    return (ActivityNoticeSettingBinding)bind(component, view, R.layout.activity_notice_setting);
  }
}
