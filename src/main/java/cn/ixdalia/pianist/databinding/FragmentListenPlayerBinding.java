/*
 * Declares typed references to the listen player layout's twenty views and one bindable
 * ListenUnitBean, plus static factories that inflate the layout or bind an existing view. The
 * concrete subclass supplies the abstract setter, while getListenUnit reads the value back. Both
 * work on the same mListenUnit field, which starts as null. Every factory routes through the
 * library with the fixed layout resource, and the cast in bind depends on the library returning a
 * subclass of this type.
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
import androidx.fragment.app.FragmentContainerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ListenUnitBean;
import cn.ixdalia.pianist.pp.player.ListenKeyboardView;
import cn.ixdalia.pianist.pp.player.ListenProgressBar;
import cn.ixdalia.pianist.pp.player.ListenRemainTimes;
import cn.ixdalia.pianist.pp.player.QuestionBlockView;
import cn.ixdalia.pianist.widget.DisableScrollview;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class FragmentListenPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeTv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final FragmentContainerView fragmentCv;

  @NonNull
  public final RelativeLayout keyBlockRl;

  @NonNull
  public final DisableScrollview listenHsv;

  @NonNull
  public final ListenKeyboardView listenKv;

  @NonNull
  public final ListenProgressBar listenPb;

  @NonNull
  public final RelativeLayout listenRl;

  @NonNull
  public final ListenRemainTimes listenRt;

  @NonNull
  public final TextView listenTv;

  @NonNull
  public final LinearLayout playIvRl;

  @NonNull
  public final ImageView playLefBigIv;

  @NonNull
  public final ImageView playLefIv;

  @NonNull
  public final ImageView playLefSmallIv;

  @NonNull
  public final QuestionBlockView questionBv;

  @NonNull
  public final TextView questionNumTv;

  @NonNull
  public final TextView questionTitleTv;

  @NonNull
  public final RelativeLayout questionTotalRl;

  @NonNull
  public final TextView questionTotalTv;

  @NonNull
  public final RelativeLayout titleBarRl;

  /**
   * Holds the value last passed to setListenUnit and is null until then. The field is public, so
   * assigning it directly skips whatever the subclass's setter does.
   */
  @Bindable
  public ListenUnitBean mListenUnit;

  /**
   * Views arrive already resolved and typed, several as app-specific classes. The parameter order
   * is alphabetical by field name, and the subclass must follow it when it picks slots from its
   * bindings array.
   */
  public FragmentListenPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView closeTv, POPEmptyView emptyView,
      FragmentContainerView fragmentCv, RelativeLayout keyBlockRl, DisableScrollview listenHsv,
      ListenKeyboardView listenKv, ListenProgressBar listenPb, RelativeLayout listenRl,
      ListenRemainTimes listenRt, TextView listenTv, LinearLayout playIvRl, ImageView playLefBigIv,
      ImageView playLefIv, ImageView playLefSmallIv, QuestionBlockView questionBv,
      TextView questionNumTv, TextView questionTitleTv, RelativeLayout questionTotalRl,
      TextView questionTotalTv, RelativeLayout titleBarRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTv = closeTv;
    this.emptyView = emptyView;
    this.fragmentCv = fragmentCv;
    this.keyBlockRl = keyBlockRl;
    this.listenHsv = listenHsv;
    this.listenKv = listenKv;
    this.listenPb = listenPb;
    this.listenRl = listenRl;
    this.listenRt = listenRt;
    this.listenTv = listenTv;
    this.playIvRl = playIvRl;
    this.playLefBigIv = playLefBigIv;
    this.playLefIv = playLefIv;
    this.playLefSmallIv = playLefSmallIv;
    this.questionBv = questionBv;
    this.questionNumTv = questionNumTv;
    this.questionTitleTv = questionTitleTv;
    this.questionTotalRl = questionTotalRl;
    this.questionTotalTv = questionTotalTv;
    this.titleBarRl = titleBarRl;
  }

  /**
   * Declared abstract so the concrete subclass decides how the value is stored and whether any
   * views refresh.
   */
  public abstract void setListenUnit(@Nullable ListenUnitBean listenUnit);

  /**
   * Returns null until setListenUnit has been called, or after it was called with null.
   */
  @Nullable
  public ListenUnitBean getListenUnit() {
    return mListenUnit;
  }

  /**
   * Fills in the default component and delegates to the deprecated overload. With attachToRoot
   * true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentListenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListenPlayerBinding>inflateInternal(inflater, R.layout.fragment_listen_player, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static FragmentListenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentListenPlayerBinding>inflateInternal(inflater, R.layout.fragment_listen_player, null, false, component);
  }

  /**
   * Binds a view inflated from fragment_listen_player elsewhere, using the default component. The
   * cast relies on the library mapping that layout ID to this type.
   */
  public static FragmentListenPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListenPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentListenPlayerBinding)bind(component, view, R.layout.fragment_listen_player);
  }
}
