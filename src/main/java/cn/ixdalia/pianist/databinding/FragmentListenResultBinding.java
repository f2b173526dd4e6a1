/*
 * Holds direct references to the views of the listen-result layout and provides the static entry
 * points that create or attach a binding for it. The inflate overloads that take no component fill
 * in the default component and pass on to the deprecated overloads. Those call the library's
 * inflateInternal or bind with R.layout.fragment_listen_result and cast the result to this type.
 * The constructor only stores the five views it is handed, so a subclass must pass them in
 * parameter order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class FragmentListenResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout notesGroupLayout;

  @NonNull
  public final TextView resultTitleView;

  @NonNull
  public final TextView scoreView;

  /**
   * Arguments are matched by position and renamed when stored, for example actionBtnLl becomes
   * actionButtonLayout. Swapping the two LinearLayout arguments would still compile but would wire
   * the wrong view.
   */
  public FragmentListenResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBtnLl, ImageView closeIv, LinearLayout notesGroupLl,
      TextView resultTitleTv, TextView scoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonLayout = actionBtnLl;
    this.closeImageView = closeIv;
    this.notesGroupLayout = notesGroupLl;
    this.resultTitleView = resultTitleTv;
    this.scoreView = scoreTv;
  }

  public static FragmentListenResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListenResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentListenResultBinding)bind(component, view, R.layout.fragment_listen_result);
  }

  @NonNull
  public static FragmentListenResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentListenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentListenResultBinding)inflateInternal(inflater, R.layout.fragment_listen_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentListenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add the returned root view
    // to a container itself.
    return (FragmentListenResultBinding)inflateInternal(inflater, R.layout.fragment_listen_result, null, false, component);
  }
}
