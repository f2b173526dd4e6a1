/*
 * Abstract data-binding class for the album item layout. It holds one TextView, albumTv, and a
 * bindable SheetItem variable. The static inflate and bind helpers delegate to ViewDataBinding,
 * which creates the implementation class generated for this layout. The overloads without a
 * component use DataBindingUtil's default component, and storing the sheet value is left to the
 * subclass.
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
import cn.ixdalia.pianist.pojo.SheetItem;

public abstract class ItemAlbumLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumTv;

  /**
   * The bound sheet. getSheet reads it, and the subclass's setSheet writes it. It may be null
   * until a sheet is set.
   */
  @Bindable
  public SheetItem mSheet;

  public ItemAlbumLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTv = albumTv;
  }

  /**
   * Implemented by the generated subclass for this layout.
   */
  public abstract void setSheet(@Nullable SheetItem sheet);

  @Nullable
  public SheetItem getSheet() {
    return mSheet;
  }

  @NonNull
  public static ItemAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the overload without a parent, so the root is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the data-binding machinery
    // creates for it.
    return ViewDataBinding.<ItemAlbumLayoutBinding>inflateInternal(inflater, R.layout.item_album_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumLayoutBinding>inflateInternal(inflater, R.layout.item_album_layout, null, false, component);
  }

  public static ItemAlbumLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base bind which binding class to create, so the view must come from
    // this layout.
    return (ItemAlbumLayoutBinding)bind(component, view, R.layout.item_album_layout);
  }
}
