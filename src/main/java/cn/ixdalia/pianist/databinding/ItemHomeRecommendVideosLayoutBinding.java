/*
 * Declares the typed holder for item_home_recommend_videos_layout. It exposes no view fields and
 * only a RecommendVideo variable; the concrete subclass keeps the views itself. The inflate and
 * bind overloads all funnel into the library with this layout id and cast the result to this type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RecommendVideo;

public abstract class ItemHomeRecommendVideosLayoutBinding extends ViewDataBinding {
  /**
   * Held for getRecommendVideo. The subclass's setter assigns it, and it is null until then.
   */
  @Bindable
  public RecommendVideo mRecommendVideo;

  /**
   * Takes no view arguments, because every view reference lives in the subclass.
   */
  public ItemHomeRecommendVideosLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecommendVideo(@Nullable RecommendVideo recommendVideo);

  @Nullable
  public RecommendVideo getRecommendVideo() {
    return mRecommendVideo;
  }

  @NonNull
  public static ItemHomeRecommendVideosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeRecommendVideosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent and attach flag are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeRecommendVideosLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ((ItemHomeRecommendVideosLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_recommend_videos_layout, root, attachToRoot, component));
  }

  @Deprecated
  @NonNull
  public static ItemHomeRecommendVideosLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, returning a detached root.
    return ((ItemHomeRecommendVideosLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_recommend_videos_layout, null, false, component));
  }

  public static ItemHomeRecommendVideosLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRecommendVideosLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the layout id selects the binding class.
    return (ItemHomeRecommendVideosLayoutBinding)bind(component, view, R.layout.item_home_recommend_videos_layout);
  }
}
