/*
 * Declares the data-binding form of a gift layout, exposing an ImageView, a LinearLayout and a
 * TextView as final fields set by the constructor. Every factory routes to ViewDataBinding's
 * inflateInternal or its static bind with the piano_gift_layout id. The concrete subclass,
 * PianoGiftLayoutBindingImpl, does the per-layout work. The default DataBindingComponent is filled
 * in when the caller gives none.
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
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class PianoGiftLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivPianoGift;

  @NonNull
  public final LinearLayout llPianoGift;

  @NonNull
  public final TextView tvGiftDesc;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and counts the observable fields the
   * binding tracks; the subclass passes 0.
   */
  public PianoGiftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPianoGift, LinearLayout llPianoGift, TextView tvGiftDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPianoGift = ivPianoGift;
    this.llPianoGift = llPianoGift;
    this.tvGiftDesc = tvGiftDesc;
  }

  @NonNull
  public static PianoGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PianoGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding
        .<PianoGiftLayoutBinding>inflateInternal(inflater, R.layout.piano_gift_layout, null, false, component);
  }

  @NonNull
  public static PianoGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PianoGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PianoGiftLayoutBinding>inflateInternal(inflater, R.layout.piano_gift_layout, root,
        attachToRoot, component);
  }

  public static PianoGiftLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding's static bind with this layout id and narrows the result to this type;
   * component may be null.
   */
  @Deprecated
  public static PianoGiftLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PianoGiftLayoutBinding)bind(component, view, R.layout.piano_gift_layout);
  }
}
