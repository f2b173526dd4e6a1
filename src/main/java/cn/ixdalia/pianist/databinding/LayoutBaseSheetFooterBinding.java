/*
 * Binding for layout_base_sheet_footer that exposes its title TextView, with static factories that
 * either inflate the layout or bind a view already inflated from it. The overloads without a
 * component forward to the ones with a component, using DataBindingUtil's default component. The
 * component overloads hand the layout id to ViewDataBinding, which inflates or wraps the view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class LayoutBaseSheetFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  public LayoutBaseSheetFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutBaseSheetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseSheetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseSheetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutBaseSheetFooterBinding>inflateInternal(inflater, R.layout.layout_base_sheet_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBaseSheetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBaseSheetFooterBinding>inflateInternal(inflater, R.layout.layout_base_sheet_footer, null, false, component);
  }

  public static LayoutBaseSheetFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseSheetFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_base_sheet_footer inflation.
    return (LayoutBaseSheetFooterBinding)bind(component, view, R.layout.layout_base_sheet_footer);
  }
}
