/*
 * Declares the binding for the mine-entry row layout: its views as final fields, the bound
 * MineEntry, and static ways to get an instance. Every inflate overload ends in inflateInternal
 * with the item_mine_layout resource, and both bind overloads end in ViewDataBinding.bind on that
 * resource, each using the default component when none is given. Subclasses supply setMineEntry,
 * which has to store the entry in mMineEntry for getMineEntry to return it.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.MineEntry;

public abstract class ItemMineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View redPointView;

  @NonNull
  public final TextView subTitleTv;

  @Bindable
  public MineEntry mMineEntry;

  public ItemMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, RelativeLayout contentRl, ImageView iconIv, View redPointView,
      TextView subTitleTv) {
    // The local field count tells the base class how many observable fields this layout tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.contentRl = contentRl;
    this.iconIv = iconIv;
    this.redPointView = redPointView;
    this.subTitleTv = subTitleTv;
  }

  public abstract void setMineEntry(@Nullable MineEntry mineEntry);

  @Nullable
  public MineEntry getMineEntry() {
    return mMineEntry;
  }

  @NonNull
  public static ItemMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineLayoutBinding>inflateInternal(inflater, R.layout.item_mine_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMineLayoutBinding>inflateInternal(inflater, R.layout.item_mine_layout, null, false, component);
  }

  public static ItemMineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_mine_layout, and the result is cast to this type.
    return (ItemMineLayoutBinding)bind(component, view, R.layout.item_mine_layout);
  }
}
