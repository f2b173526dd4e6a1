/*
 * Declares the typed binding for item_recent_sheets_layout. It keeps final references to the
 * layout's views that have ids and holds one bindable RecentSheetsItem. The static inflate
 * overloads resolve DataBindingUtil's default component and call ViewDataBinding.inflateInternal
 * with the layout id. The bind overloads attach to an already inflated root in the same way.
 * setRecentSheetsItem is left abstract, and getRecentSheetsItem returns the stored field.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RecentSheetsItem;

/**
 * Base binding for item_recent_sheets_layout. It exposes twenty id-bearing views and one
 * nullable RecentSheetsItem variable.
 */
public abstract class ItemRecentSheetsLayoutBinding extends ViewDataBinding {
  /**
   * bothHandSb, bothHandTv, bothHandsTv, bothLl and bothShareIv form a group. The right* fields
   * below mirror it name for name and type for type.
   */
  @NonNull
  public final TextView bothHandSb;

  @NonNull
  public final TextView bothHandTv;

  @NonNull
  public final TextView bothHandsTv;

  @NonNull
  public final LinearLayout bothLl;

  @NonNull
  public final ImageView bothShareIv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final LinearLayout freeLl;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final TextView noRecordTipView;

  /**
   * Typed as a plain View rather than a widget subclass, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View noRecordView;

  @NonNull
  public final LinearLayout playProcessLl;

  @NonNull
  public final TextView rightHandSb;

  @NonNull
  public final TextView rightHandTv;

  @NonNull
  public final TextView rightHandsTv;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final ImageView rightShareIv;

  @NonNull
  public final ImageView sheetPlayIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Read by getRecentSheetsItem. Set it through setRecentSheetsItem, because a direct field write
   * requests no rebind.
   */
  @Bindable
  public RecentSheetsItem mRecentSheetsItem;

  /**
   * The view parameters run in ASCII order of their names (bothHandTv before bothHandsTv,
   * noRecordTipView before noRecordView), matching the field list. Callers pass them positionally,
   * and many share a type, so a swapped pair of TextViews or LinearLayouts still compiles but
   * binds the wrong view.
   */
  public ItemRecentSheetsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bothHandSb, TextView bothHandTv, TextView bothHandsTv,
      LinearLayout bothLl, ImageView bothShareIv, ImageView coverIv, LinearLayout freeLl,
      RelativeLayout ivRl, TextView likeNumTv, TextView noRecordTipView, View noRecordView,
      LinearLayout playProcessLl, TextView rightHandSb,
      TextView rightHandTv, TextView rightHandsTv, LinearLayout rightLl, ImageView rightShareIv,
      ImageView sheetPlayIv, TextView subTitleTv, TextView titleTv) {
    // The local field count tells ViewDataBinding how many observable fields to track, and it must
    // come before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bothHandSb = bothHandSb;
    this.bothHandTv = bothHandTv;
    this.bothHandsTv = bothHandsTv;
    this.bothLl = bothLl;
    this.bothShareIv = bothShareIv;
    this.coverIv = coverIv;
    this.freeLl = freeLl;
    this.ivRl = ivRl;
    this.likeNumTv = likeNumTv;
    this.noRecordTipView = noRecordTipView;
    this.noRecordView = noRecordView;
    this.playProcessLl = playProcessLl;
    this.rightHandSb = rightHandSb;
    this.rightHandTv = rightHandTv;
    this.rightHandsTv = rightHandsTv;
    this.rightLl = rightLl;
    this.rightShareIv = rightShareIv;
    this.sheetPlayIv = sheetPlayIv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  /**
   * Implementations store the item and schedule a binding pass. The view updates that follow
   * depend on those implementations.
   */
  public abstract void setRecentSheetsItem(@Nullable RecentSheetsItem recentSheetsItem);

  @Nullable
  public RecentSheetsItem getRecentSheetsItem() {
    return mRecentSheetsItem;
  }

  @NonNull
  public static ItemRecentSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecentSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemRecentSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels here or into the next method with item_recent_sheets_layout
    // as the layout id.
    return ViewDataBinding.<ItemRecentSheetsLayoutBinding>inflateInternal(inflater, R.layout.item_recent_sheets_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecentSheetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecentSheetsLayoutBinding>inflateInternal(inflater, R.layout.item_recent_sheets_layout, null, false, component);
  }

  public static ItemRecentSheetsLayoutBinding bind(@NonNull View view) {
    // Works only for a root inflated from item_recent_sheets_layout, because that id is passed to
    // the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemRecentSheetsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup returning a binding for this layout id.
    return (ItemRecentSheetsLayoutBinding)bind(component, view, R.layout.item_recent_sheets_layout);
  }
}
