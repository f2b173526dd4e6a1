/*
 * Declares the view handles and the NotationPlayLogBean variable for the
 * item_recent_sheets_notation_layout row, plus static factories that inflate that layout or bind a
 * view already inflated from it. Each overload without a component fills in DataBindingUtil's
 * default component and forwards to the deprecated overload, which does the work. Subclasses
 * receive the views through the constructor and supply setNotationPlayLog.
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
import cn.ixdalia.pianist.pojo.NotationPlayLogBean;

public abstract class ItemRecentSheetsNotationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final ImageView sheetPlayIv;

  @NonNull
  public final TextView singScoreTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The field is public and can be written directly, but a direct write does not mark the binding
   * dirty. It shows on screen only when something else triggers a rebind, whereas
   * setNotationPlayLog in the subclass schedules one itself.
   */
  @Bindable
  public NotationPlayLogBean notationPlayLog;

  /**
   * The subclass calls this with views already cast from its slot array; the local field count is
   * passed to ViewDataBinding unchanged.
   */
  public ItemRecentSheetsNotationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverIv, RelativeLayout ivRl, TextView scoreTv,
      ImageView sheetPlayIv, TextView singScoreTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.ivRl = ivRl;
    this.scoreTv = scoreTv;
    this.sheetPlayIv = sheetPlayIv;
    this.singScoreTv = singScoreTv;
    this.titleTv = titleTv;
  }

  @Nullable
  public NotationPlayLogBean getNotationPlayLog() {
    return notationPlayLog;
  }

  public abstract void setNotationPlayLog(@Nullable NotationPlayLogBean notationPlayLog);

  @NonNull
  public static ItemRecentSheetsNotationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsNotationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
  // With a null parent and attachToRoot false, the returned row is detached and its root takes no
  // layout params from a parent.
  return ViewDataBinding.<ItemRecentSheetsNotationLayoutBinding>inflateInternal(inflater, R.layout.item_recent_sheets_notation_layout, null, false, component);
  }

  @NonNull
  public static ItemRecentSheetsNotationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsNotationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the root's layout params be built for that parent; attachToRoot
    // decides whether the row is also added to it.
    return ViewDataBinding.<ItemRecentSheetsNotationLayoutBinding>inflateInternal(inflater, R.layout.item_recent_sheets_notation_layout, root, attachToRoot, component);
  }

  public static ItemRecentSheetsNotationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentSheetsNotationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts the result to this type.
    return (ItemRecentSheetsNotationLayoutBinding)bind(component, view, R.layout.item_recent_sheets_notation_layout);
  }
}
