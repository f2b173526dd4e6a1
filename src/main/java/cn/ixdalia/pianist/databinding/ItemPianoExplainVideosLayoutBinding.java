/*
 * Base binding for the piano explain-videos item layout: it holds the category layout and the
 * category title view, plus the GuideItem that the concrete subclass binds. Each static inflate
 * and bind factory ends in ViewDataBinding.inflateInternal or bind with this layout's resource ID,
 * which yield the binding the library maps to that layout. The abstract setGuide leaves it to the
 * subclass to store the item and schedule a rebind.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.GuideItem;

public abstract class ItemPianoExplainVideosLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryLl;

  @NonNull
  public final TextView categoryTitleTv;

  /**
   * Written by the subclass's setGuide; getGuide returns the last value set, which may be null.
   */
  @Bindable
  public GuideItem mGuide;

  /**
   * _localFieldCount is how many observable fields the binding tracks. Views arrive already cast,
   * in the order the subclass's constructor passes them.
   */
  public ItemPianoExplainVideosLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout categoryLl, TextView categoryTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLl = categoryLl;
    this.categoryTitleTv = categoryTitleTv;
  }

  public abstract void setGuide(@Nullable GuideItem guide);

  @Nullable
  public GuideItem getGuide() {
    return mGuide;
  }

  @NonNull
  public static ItemPianoExplainVideosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPianoExplainVideosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPianoExplainVideosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params for the item and is the parent it is
    // added to when attachToRoot is true.
    return ViewDataBinding.<ItemPianoExplainVideosLayoutBinding>inflateInternal(inflater, R.layout.item_piano_explain_videos_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPianoExplainVideosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes are not resolved against any
    // container.
    return ViewDataBinding.<ItemPianoExplainVideosLayoutBinding>inflateInternal(inflater, R.layout.item_piano_explain_videos_layout, null, false, component);
  }

  public static ItemPianoExplainVideosLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPianoExplainVideosLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from
    // item_piano_explain_videos_layout.
    return (ItemPianoExplainVideosLayoutBinding)bind(component, view, R.layout.item_piano_explain_videos_layout);
  }
}
