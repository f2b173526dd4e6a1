/*
 * Defines the typed view holder for the activity_voice_control layout: nine final view fields and
 * one bindable VoiceViewModel slot. Instances come only from the inflate overloads or bind. These
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_voice_control, which return a concrete subclass. The constructor stores views
 * a subclass has already looked up, and the view model is written by the subclass's setVoiceVm and
 * read by getVoiceVm.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.VoiceViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityVoiceControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView voiceIv;

  @NonNull
  public final RecyclerView voiceKeyRv;

  @NonNull
  public final RelativeLayout voiceRl;

  @NonNull
  public final TextView voiceTipTv;

  @Bindable
  public VoiceViewModel mVoiceVm;

  /**
   * Subclasses pass their looked-up views by position, so the order here must match theirs.
   * Swapping two ImageViews or two RelativeLayouts would still compile but would give a field the
   * wrong view.
   */
  public ActivityVoiceControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, POPEmptyView emptyView, ImageView settingIv,
      RelativeLayout titleRl, TextView titleTv, ImageView voiceIv, RecyclerView voiceKeyRv,
      RelativeLayout voiceRl, TextView voiceTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.settingIv = settingIv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.voiceIv = voiceIv;
    this.voiceKeyRv = voiceKeyRv;
    this.voiceRl = voiceRl;
    this.voiceTipTv = voiceTipTv;
  }

  /**
   * Both subclasses implement this by only storing the reference in mVoiceVm.
   */
  public abstract void setVoiceVm(@Nullable VoiceViewModel voiceVm);

  @Nullable
  public VoiceViewModel getVoiceVm() {
    return mVoiceVm;
  }

  /**
   * Uses the default DataBindingComponent and delegates to the four-argument overload, which
   * performs the inflation.
   */
  @NonNull
  public static ActivityVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ActivityVoiceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here. This overload and the two-argument one below are the only ones
   * that call inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceControlBinding>inflateInternal(inflater, R.layout.activity_voice_control, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceControlBinding>inflateInternal(inflater, R.layout.activity_voice_control, null, false, component);
  }

  /**
   * Binds to an already-inflated view, using the default component.
   */
  public static ActivityVoiceControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.activity_voice_control.
    return (ActivityVoiceControlBinding)bind(component, view, R.layout.activity_voice_control);
  }
}
