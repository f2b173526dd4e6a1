/*
 * Exposes the views of the report-user layout as typed final fields and holds one bindable
 * UserViewModel reference. Static inflate overloads create the hierarchy from
 * R.layout.activity_report_user, and bind overloads attach to a hierarchy that already exists.
 * Both routes go through ViewDataBinding, which builds a concrete subclass and passes the located
 * views to the constructor below. Overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public abstract class ActivityReportUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final Button reportBt;

  @NonNull
  public final QMUIFloatLayout reportFl;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * getUserViewModel returns this field as is, and subclasses assign it in their setUserViewModel
   * implementation.
   */
  @Bindable
  public UserViewModel userViewModel;

  /**
   * Each view argument is stored unchanged in the final field of the same name, so a subclass must
   * pass the views in exactly this parameter order. _localFieldCount tells ViewDataBinding how
   * many observable fields this binding can track.
   */
  public ActivityReportUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, EditText contentEt, Button reportBt, QMUIFloatLayout reportFl,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.contentEt = contentEt;
    this.reportBt = reportBt;
    this.reportFl = reportFl;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * The subclass decides what assignment does beyond storing the value, for example whether it
   * schedules a rebind.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return userViewModel;
  }

  /**
   * Delegates to the two-argument overload, which inflates with a null parent and attachToRoot
   * false, so the root receives no layout params from a parent.
   */
  @NonNull
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot straight to inflation; with a non-null root and true, the new
   * hierarchy is added to that root.
   */
  @NonNull
  @Deprecated
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportUserBinding>inflateInternal(inflater, R.layout.activity_report_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportUserBinding>inflateInternal(inflater, R.layout.activity_report_user, null, false, component);
  }

  /**
   * The view must be the root of an activity_report_user hierarchy, because ViewDataBinding.bind
   * looks up the binding by that layout resource.
   */
  public static ActivityReportUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportUserBinding)bind(component, view, R.layout.activity_report_user);
  }
}
