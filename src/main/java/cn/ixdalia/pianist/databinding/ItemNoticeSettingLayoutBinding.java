/*
 * Declares the binding for the notice setting item layout: a switch and a title text view as final
 * fields, the bound Notice, and static factories. The inflate overloads end in inflateInternal
 * with item_notice_setting_layout, and the bind overloads end in ViewDataBinding.bind with it. The
 * overloads without a component use the default one. A subclass supplies setNotice.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.Notice;

public abstract class ItemNoticeSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat noticeSwitch;

  @NonNull
  public final TextView noticeTitleTv;

  /**
   * Read back by getNotice, and null until setNotice stores a notice.
   */
  @Bindable
  public Notice mNotice;

  public ItemNoticeSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat noticeSwitch, TextView noticeTitleTv) {
    // The base constructor runs first; the view fields are assigned after it and are final, so
    // they never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeSwitch = noticeSwitch;
    this.noticeTitleTv = noticeTitleTv;
  }

  public abstract void setNotice(@Nullable Notice notice);

  @Nullable
  public Notice getNotice() {
    return mNotice;
  }

  @NonNull
  public static ItemNoticeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot unchanged to the component overload, with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNoticeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNoticeSettingLayoutBinding>inflateInternal(inflater, R.layout.item_notice_setting_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNoticeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNoticeSettingLayoutBinding>inflateInternal(inflater, R.layout.item_notice_setting_layout, null, false, component);
  }

  public static ItemNoticeSettingLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_notice_setting_layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoticeSettingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemNoticeSettingLayoutBinding)bind(component, view, R.layout.item_notice_setting_layout);
  }
}
