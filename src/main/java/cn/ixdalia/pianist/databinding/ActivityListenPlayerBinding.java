/*
 * Declares the typed binding API for the listen-player layout: one FragmentContainerView field and
 * a ListenUnitBean variable. The static inflate and bind factories all route into ViewDataBinding
 * with R.layout.activity_listen_player, which chooses the concrete subclass. The shorter overloads
 * only supply DataBindingUtil's default component. Subclasses implement setListenUnit, and
 * getListenUnit reads back the stored field.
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
import androidx.fragment.app.FragmentContainerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ListenUnitBean;

public abstract class ActivityListenPlayerBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView fragmentCv;

  /**
   * Returned as-is by getListenUnit; null until set.
   */
  @Bindable
  public ListenUnitBean mListenUnit;

  /**
   * The local field count is forwarded to ViewDataBinding. The caller must already have resolved
   * fragmentCv from the inflated view tree.
   */
  public ActivityListenPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentCv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCv = fragmentCv;
  }

  public abstract void setListenUnit(@Nullable ListenUnitBean listenUnit);

  @Nullable
  public ListenUnitBean getListenUnit() {
    return mListenUnit;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityListenPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListenPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding by layout id, and the cast depends on that
    // pairing.
    return (ActivityListenPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_listen_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityListenPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the new view is not attached anywhere.
    return (ActivityListenPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_listen_player, null, false, component);
  }

  public static ActivityListenPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListenPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the view is expected to be the root of
    // activity_listen_player.
    return (ActivityListenPlayerBinding)bind(component, view, R.layout.activity_listen_player);
  }
}
