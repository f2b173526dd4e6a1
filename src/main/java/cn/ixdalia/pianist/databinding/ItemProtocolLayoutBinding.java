/*
 * Declares the typed binding for item_protocol_layout, exposing the checked_iv ImageView and a
 * nullable ProtocolParams variable. The inflate overloads without a component pass
 * DataBindingUtil's default to the deprecated forms, which call ViewDataBinding.inflateInternal
 * with that layout id. bind does the same for a view that already exists. The subclass implements
 * setProtocolParams and shows the params name.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ProtocolParams;

public abstract class ItemProtocolLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 through R.id.checked_iv. The subclass never changes it during a binding
   * pass, so its image or visibility is left to caller code.
   */
  @NonNull
  public final ImageView checkedIv;

  /**
   * Assign through setProtocolParams. A direct write here sets no dirty bit, so the shown name is
   * not refreshed.
   */
  @Bindable
  public ProtocolParams mProtocolParams;

  public ItemProtocolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkedIv) {
    // The subclass passes 0 as the local field count, because this layout watches no observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedIv = checkedIv;
  }

  public abstract void setProtocolParams(@Nullable ProtocolParams protocolParams);

  @Nullable
  public ProtocolParams getProtocolParams() {
    return mProtocolParams;
  }

  @NonNull
  public static ItemProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag is forwarded unchanged, and root only supplies the parent when the
    // flag is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProtocolLayoutBinding>inflateInternal(inflater, R.layout.item_protocol_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProtocolLayoutBinding>inflateInternal(inflater, R.layout.item_protocol_layout, null, false, component);
  }

  public static ItemProtocolLayoutBinding bind(@NonNull View view) {
    // The cast result is correct only if the view was inflated from item_protocol_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemProtocolLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProtocolLayoutBinding)bind(component, view, R.layout.item_protocol_layout);
  }
}
