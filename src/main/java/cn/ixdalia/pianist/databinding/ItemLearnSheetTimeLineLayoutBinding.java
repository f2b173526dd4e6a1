/*
 * Typed handle for the item_learn_sheet_time_line_layout layout. It exposes eight view fields that
 * the constructor fills once and that never change, plus an mNode slot for the bound TimeLineNode.
 * Static factories either inflate that layout or attach to a view already inflated from it. Each
 * factory casts the result of ViewDataBinding.inflateInternal or ViewDataBinding.bind to this
 * type. setNode is left abstract, so dirty tracking and view updates belong to the subclass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.TimeLineNode;

public abstract class ItemLearnSheetTimeLineLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so callers can hold on to them for
   * the binding's whole life.
   */
  @NonNull
  public final LinearLayout lineLl;

  @NonNull
  public final TextView nodeTitleTv;

  @NonNull
  public final RecyclerView rowRv;

  @NonNull
  public final ImageView sheetIv;

  @NonNull
  public final RelativeLayout sheetIvRl;

  @NonNull
  public final RelativeLayout sheetRl;

  @NonNull
  public final TextView sheetTitleTv;

  @NonNull
  public final TextView starNumTv;

  /**
   * Read by getNode. Writing it directly bypasses the dirty bit and rebind that setNode triggers.
   */
  @Bindable
  public TimeLineNode mNode;

  /**
   * The subclass supplies the views in this parameter order. It picks each one out of its
   * mapBindings array by index, so the order here and the slot order differ.
   */
  public ItemLearnSheetTimeLineLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lineLl, TextView nodeTitleTv, RecyclerView rowRv,
      ImageView sheetIv, RelativeLayout sheetIvRl, RelativeLayout sheetRl, TextView sheetTitleTv,
      TextView starNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineLl = lineLl;
    this.nodeTitleTv = nodeTitleTv;
    this.rowRv = rowRv;
    this.sheetIv = sheetIv;
    this.sheetIvRl = sheetIvRl;
    this.sheetRl = sheetRl;
    this.sheetTitleTv = sheetTitleTv;
    this.starNumTv = starNumTv;
  }

  public abstract void setNode(@Nullable TimeLineNode node);

  @Nullable
  public TimeLineNode getNode() {
    return mNode;
  }

  @NonNull
  public static ItemLearnSheetTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent() and reaches inflateInternal through the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearnSheetTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root that has no parent layout params.
    return (ItemLearnSheetTimeLineLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_learn_sheet_time_line_layout, null, false, component);
  }

  @NonNull
  public static ItemLearnSheetTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearnSheetTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root during inflation.
    return (ItemLearnSheetTimeLineLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_learn_sheet_time_line_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLearnSheetTimeLineLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearnSheetTimeLineLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already exists instead of inflating; the view must be the root of this
    // same layout.
    return (ItemLearnSheetTimeLineLayoutBinding) ViewDataBinding.bind(component, view,
        R.layout.item_learn_sheet_time_line_layout);
  }
}
