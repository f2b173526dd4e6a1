/*
 * Declares the typed holder for the item_home_game_layout layout and leaves applying a GameItem to
 * a subclass through the abstract setter. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this one layout id. Both bind overloads reach the library's
 * bind with the same id, and each result is cast to this type.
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
import cn.ixdalia.pianist.pojo.GameItem;
import cn.ixdalia.pianist.widget.IndicatorSeekBar;

/**
 * Holds the views of item_home_game_layout (image, parent layout, seek bar, three texts) and the
 * GameItem shown.
 */
public abstract class ItemHomeGameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView gameIv;

  @NonNull
  public final RelativeLayout layoutGameParent;

  /**
   * Typed as the app's own IndicatorSeekBar, so the view in that slot must be that widget or the
   * subclass's cast fails.
   */
  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Null until setGameItem runs; getGameItem returns it directly.
   */
  @Bindable
  public GameItem mGameItem;

  /**
   * Parameter order must match the subclass's casts: gameIv slot 4, parent 0, seekBar 3, subTitle
   * 2, title 1, countTv 5.
   */
  public ItemHomeGameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gameIv, RelativeLayout layoutGameParent, IndicatorSeekBar seekBar,
      TextView subTitleTv, TextView titleTv, TextView countTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // countTv is the last parameter but is assigned first. Each field is assigned independently,
    // so the order of these assignments has no effect.
    this.countTv = countTv;
    this.gameIv = gameIv;
    this.layoutGameParent = layoutGameParent;
    this.seekBar = seekBar;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setGameItem(@Nullable GameItem gameItem);

  @Nullable
  public GameItem getGameItem() {
    return mGameItem;
  }

  @NonNull
  public static ItemHomeGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the returned root is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Following standard LayoutInflater behaviour, root only supplies layout parameters unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeGameLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ((ItemHomeGameLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_game_layout, root, attachToRoot, component));
  }

  @Deprecated
  @NonNull
  public static ItemHomeGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with no parent and no attachment.
    return ((ItemHomeGameLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_game_layout, null, false, component));
  }

  public static ItemHomeGameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeGameLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view rather than inflating a new one. The layout id selects the binding
    // class.
    return (ItemHomeGameLayoutBinding)bind(component, view, R.layout.item_home_game_layout);
  }
}
