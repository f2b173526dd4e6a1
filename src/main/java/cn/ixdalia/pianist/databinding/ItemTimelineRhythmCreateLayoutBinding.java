/*
 * Declares the typed view holder for item_timeline_rhythm_create_layout. It has eight final view
 * fields set once by the constructor and a @Bindable UserCreateRhythm held in mRhythm. Instances
 * come either from the inflate overloads, which inflate the layout with a binding component, or
 * from bind, which wraps a view already inflated from that layout. Each path passes the same
 * layout id to ViewDataBinding and casts the result to this type. setRhythm is left to the
 * subclass, and getRhythm returns whatever was last stored.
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

import cn.ixdalia.pianist.pojo.UserCreateRhythm;

public abstract class ItemTimelineRhythmCreateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCreatePublished;

  @NonNull
  public final RelativeLayout ivRl;

  @NonNull
  public final ImageView rhythmCreateAvatar;

  @NonNull
  public final ImageView sheetPlayIv;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a subclass stores an item; getRhythm returns this field as is.
   */
  @Bindable
  public UserCreateRhythm mRhythm;

  /**
   * The subclass passes the views it located in this parameter order. The fields are final, so
   * they stay tied to one inflated view tree.
   */
  public ItemTimelineRhythmCreateLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivCreatePublished, RelativeLayout ivRl,
      ImageView rhythmCreateAvatar, ImageView sheetPlayIv, TextView tvNickname, TextView tvStar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivCreatePublished = ivCreatePublished;
    this.ivRl = ivRl;
    this.rhythmCreateAvatar = rhythmCreateAvatar;
    this.sheetPlayIv = sheetPlayIv;
    this.tvNickname = tvNickname;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclass hook for a new item; the implementing class decides whether and when the views
   * change.
   */
  public abstract void setRhythm(@Nullable UserCreateRhythm rhythm);

  @Nullable
  public UserCreateRhythm getRhythm() {
    return mRhythm;
  }

  /**
   * Inflates with the default component. With attachToRoot true the new tree is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemTimelineRhythmCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static ItemTimelineRhythmCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimelineRhythmCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemTimelineRhythmCreateLayoutBinding)ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.item_timeline_rhythm_create_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTimelineRhythmCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTimelineRhythmCreateLayoutBinding)ViewDataBinding.inflateInternal(inflater, cn.ixdalia.pianist.R.layout.item_timeline_rhythm_create_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view from this layout, using the default component.
   */
  public static ItemTimelineRhythmCreateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimelineRhythmCreateLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTimelineRhythmCreateLayoutBinding)bind(component, view, cn.ixdalia.pianist.R.layout.item_timeline_rhythm_create_layout);
  }
}
