/*
 * Gives typed access to the views of item_game_part_node_layout (an image, a linear layout and a
 * text view) plus a nullable GameNode property. The static inflate and bind factories create the
 * binding or attach it to an existing view, then cast the result to this type. A subclass
 * implements setNode, and getNode reads back the shared mNode field that setNode writes.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.GameNode;

public abstract class ItemGamePartNodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nodeIv;

  @NonNull
  public final LinearLayout nodeLl;

  @NonNull
  public final TextView nodeText;

  @Bindable
  public GameNode mNode;

  /**
   * The views arrive already located by the subclass from the inflated tree; the count of observed
   * fields goes straight to the base class.
   */
  public ItemGamePartNodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nodeIv, LinearLayout nodeLl, TextView nodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodeIv = nodeIv;
    this.nodeLl = nodeLl;
    this.nodeText = nodeText;
  }

  public abstract void setNode(@Nullable GameNode node);

  @Nullable
  public GameNode getNode() {
    return mNode;
  }

  @NonNull
  public static ItemGamePartNodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the root is inflated without a parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGamePartNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGamePartNodeLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_game_part_node_layout, null, false, component);
  }

  @NonNull
  public static ItemGamePartNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGamePartNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGamePartNodeLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_game_part_node_layout, root, attachToRoot, component);
  }

  public static ItemGamePartNodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGamePartNodeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this same layout.
    return (ItemGamePartNodeLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_game_part_node_layout);
  }
}
