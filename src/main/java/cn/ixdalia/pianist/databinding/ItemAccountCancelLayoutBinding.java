/*
 * Abstract data-binding class for the account cancel item layout. It holds the single TextView and
 * the bindable way string. The static inflate and bind helpers delegate to ViewDataBinding, which
 * creates the implementation class registered for this layout. The overloads without a component
 * fill in DataBindingUtil's default component, and storing the way value is left to the subclass.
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

public abstract class ItemAccountCancelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView wayTv;

  /**
   * The backing value for the way variable. getWay reads it, and the subclass's setWay writes it.
   */
  @Bindable
  public String mWay;

  public ItemAccountCancelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView wayTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wayTv = wayTv;
  }

  /**
   * Implemented by the generated subclass. The variable-ID path through setVariable also ends
   * here.
   */
  public abstract void setWay(@Nullable String way);

  @Nullable
  public String getWay() {
    return mWay;
  }

  @NonNull
  public static ItemAccountCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and takes the overload without a parent, so the root is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAccountCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the data-binding machinery
    // creates for it.
    return ViewDataBinding.<ItemAccountCancelLayoutBinding>inflateInternal(inflater, R.layout.item_account_cancel_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAccountCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAccountCancelLayoutBinding>inflateInternal(inflater, R.layout.item_account_cancel_layout, null, false, component);
  }

  public static ItemAccountCancelLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountCancelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID selects which binding class the base bind creates, so the view must come from
    // this layout.
    return (ItemAccountCancelLayoutBinding)bind(component, view, R.layout.item_account_cancel_layout);
  }
}
