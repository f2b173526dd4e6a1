/*
 * Base binding for the rhythm item layout: it holds the arrow and play-state images, the score and
 * title texts, and the Meta item bound into them. The static inflate and bind factories all
 * resolve through ViewDataBinding with item_play_rhythm_layout. The subclass implements setMeta,
 * storing mMeta and scheduling a rebind.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.Meta;

public abstract class ItemPlayRhythmLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView playStateIv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Set through setMeta; getMeta returns the last value, which may be null.
   */
  @Bindable
  public Meta mMeta;

  /**
   * Parameter order is arrow, play state, score, title. The subclass passes slots 4, 2, 3, 1 in
   * that order, so reordering here means reordering the casts there.
   */
  public ItemPlayRhythmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, ImageView playStateIv, TextView scoreTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.playStateIv = playStateIv;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
  }

  public abstract void setMeta(@Nullable Meta meta);

  @Nullable
  public Meta getMeta() {
    return mMeta;
  }

  @NonNull
  public static ItemPlayRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlayRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: root gives layout params and is
    // the parent the item joins when attachToRoot is true.
    return ViewDataBinding.<ItemPlayRhythmLayoutBinding>inflateInternal(inflater, R.layout.item_play_rhythm_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlayRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means the root element's layout_ attributes are not applied to any container.
    return ViewDataBinding.<ItemPlayRhythmLayoutBinding>inflateInternal(inflater, R.layout.item_play_rhythm_layout, null, false, component);
  }

  public static ItemPlayRhythmLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayRhythmLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from
    // item_play_rhythm_layout.
    return (ItemPlayRhythmLayoutBinding)bind(component, view, R.layout.item_play_rhythm_layout);
  }
}
