/*
 * Typed handle for the item_learn_text_time_line_layout layout. It exposes two LinearLayouts and a
 * title TextView, set once by the constructor, plus an mNode slot for the bound TimeLineNode.
 * Static factories inflate that layout or bind a view that already exists, casting what
 * ViewDataBinding returns to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setNode and the views'
 * update logic.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.TimeLineNode;

public abstract class ItemLearnTextTimeLineLayoutBinding extends ViewDataBinding {
  /**
   * These view fields are final and assigned only in the constructor.
   */
  @NonNull
  public final LinearLayout lineLl;

  @NonNull
  public final TextView nodeTitleTv;

  @NonNull
  public final LinearLayout textLogLl;

  /**
   * Returned by getNode. Assigning it directly skips the dirty bit and rebind that setNode
   * performs.
   */
  @Bindable
  public TimeLineNode mNode;

  /**
   * The subclass passes the views in this order, each picked from its mapBindings array by slot
   * index.
   */
  public ItemLearnTextTimeLineLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lineLl, TextView nodeTitleTv, LinearLayout textLogLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineLl = lineLl;
    this.nodeTitleTv = nodeTitleTv;
    this.textLogLl = textLogLl;
  }

  public abstract void setNode(@Nullable TimeLineNode node);

  @Nullable
  public TimeLineNode getNode() {
    return mNode;
  }

  @NonNull
  public static ItemLearnTextTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and reuses the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearnTextTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is detached and has no parent layout params.
    return (ItemLearnTextTimeLineLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_learn_text_time_line_layout, null, false, component);
  }

  @NonNull
  public static ItemLearnTextTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearnTextTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root during inflation.
    return (ItemLearnTextTimeLineLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_learn_text_time_line_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLearnTextTimeLineLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearnTextTimeLineLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an inflated view in place; the view must be the root of this layout.
    return (ItemLearnTextTimeLineLayoutBinding) ViewDataBinding.bind(component, view,
        R.layout.item_learn_text_time_line_layout);
  }
}
