/*
 * Exposes the four views of item_game_part_unit_node_layout (a FlashRatingBar, an image, a linear
 * layout and a text view) and a nullable GameNode property. Factory methods inflate the layout or
 * wrap an existing view, and each returns this type by cast. A subclass supplies setNode and
 * writes mNode, which getNode reads back.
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
import cn.ixdalia.pianist.widget.FlashRatingBar;

public abstract class ItemGamePartUnitNodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FlashRatingBar flashBar;

  @NonNull
  public final ImageView nodeIv;

  @NonNull
  public final LinearLayout nodeLl;

  @NonNull
  public final TextView nodeTxt;

  /**
   * Set by the subclass's setNode and returned unchanged by getNode; it stays null until a node is
   * stored.
   */
  @Bindable
  public GameNode mNode;

  /**
   * The subclass passes the views in the order flashBar, nodeIv, nodeLl, nodeTxt. Because their
   * types differ, passing them in any other order would fail at the subclass's casts before
   * reaching this constructor.
   */
  public ItemGamePartUnitNodeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlashRatingBar flashBar, ImageView nodeIv, LinearLayout nodeLl,
      TextView nodeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashBar = flashBar;
    this.nodeIv = nodeIv;
    this.nodeLl = nodeLl;
    this.nodeTxt = nodeTxt;
  }

  public abstract void setNode(@Nullable GameNode node);

  @Nullable
  public GameNode getNode() {
    return mNode;
  }

  @NonNull
  public static ItemGamePartUnitNodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGamePartUnitNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy itself.
    return (ItemGamePartUnitNodeLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_game_part_unit_node_layout, null, false, component);
  }

  @NonNull
  public static ItemGamePartUnitNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGamePartUnitNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag are handed to the inflater unchanged, together with the
    // layout id.
    return (ItemGamePartUnitNodeLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_game_part_unit_node_layout, root, attachToRoot, component);
  }

  public static ItemGamePartUnitNodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGamePartUnitNodeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of the unit node layout.
    return (ItemGamePartUnitNodeLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_game_part_unit_node_layout);
  }
}
