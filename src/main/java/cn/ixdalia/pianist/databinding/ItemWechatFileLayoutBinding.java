/*
 * Gives typed access to the file name text view of the item_wechat_file_layout row and holds the
 * WechatFilePath shown in it. The static inflate and bind methods create or attach an instance for
 * that layout via ViewDataBinding. They use DataBindingUtil's default component unless one is
 * given. The concrete subclass implements setFilePath and writes the path's name into fileName.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.WechatFilePath;

public abstract class ItemWechatFileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileName;

  /**
   * Null until setFilePath is called; getFilePath returns it unchanged.
   */
  @Bindable
  public WechatFilePath mFilePath;

  /**
   * fileName is the only view this type exposes; the root view is held by the subclass.
   */
  public ItemWechatFileLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileName = fileName;
  }

  /**
   * Implementations store the path, null allowed, and schedule a refresh.
   */
  public abstract void setFilePath(@Nullable WechatFilePath filePath);

  @Nullable
  public WechatFilePath getFilePath() {
    return mFilePath;
  }

  @NonNull
  public static ItemWechatFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWechatFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWechatFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in this call with the item_wechat_file_layout id.
    return ViewDataBinding.<ItemWechatFileLayoutBinding>inflateInternal(inflater, R.layout.item_wechat_file_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemWechatFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWechatFileLayoutBinding>inflateInternal(inflater, R.layout.item_wechat_file_layout, null, false, component);
  }

  public static ItemWechatFileLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWechatFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's lookup for this layout id is cast to this type.
    return (ItemWechatFileLayoutBinding)bind(component, view, R.layout.item_wechat_file_layout);
  }
}
