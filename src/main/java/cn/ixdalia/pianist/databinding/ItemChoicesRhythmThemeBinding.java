/*
 * Typed view holder for the item_choices_rhythm_theme layout, exposing avatarIv, checkIv and
 * scoreTv plus a bindable PlaySingRank variable. An inflate overload builds the views from that
 * layout, or bind wraps a view already built from it. Either way, a concrete subclass fills the
 * three final fields in its constructor and decides how a new PlaySingRank reaches the views.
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
import cn.ixdalia.pianist.pojo.PlaySingRank;

public abstract class ItemChoicesRhythmThemeBinding extends ViewDataBinding {

  /**
   * Returns the value last stored by the setter or written directly to the field; null until then.
   */
  public @Nullable PlaySingRank getPlaySingRank() {
    return playSingRank;
  }

  /**
   * The concrete class implements this; besides storing the value, it marks the binding dirty and
   * requests a rebind.
   */
  public abstract void setPlaySingRank(@Nullable PlaySingRank value);

  public @NonNull final ImageView avatarIv;

  public @NonNull final ImageView checkIv;

  public @NonNull final TextView scoreTv;

  public @Bindable cn.ixdalia.pianist.pojo.PlaySingRank playSingRank;

  public ItemChoicesRhythmThemeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, ImageView checkIv, TextView scoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.checkIv = checkIv;
    this.scoreTv = scoreTv;
  }

  @NonNull
  public static ItemChoicesRhythmThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component; root and attachToRoot follow
    // LayoutInflater's rules for parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChoicesRhythmThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChoicesRhythmThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the theme layout and builds the binding that belongs to it.
    return ViewDataBinding.<ItemChoicesRhythmThemeBinding>inflateInternal(inflater, R.layout.item_choices_rhythm_theme, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChoicesRhythmThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the result.
    return ViewDataBinding.<ItemChoicesRhythmThemeBinding>inflateInternal(inflater, R.layout.item_choices_rhythm_theme, null, false, component);
  }

  public static ItemChoicesRhythmThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChoicesRhythmThemeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the library choose the binding class for the view; the cast
    // narrows the general ViewDataBinding result.
    return (ItemChoicesRhythmThemeBinding)bind(component, view, R.layout.item_choices_rhythm_theme);
  }
}
