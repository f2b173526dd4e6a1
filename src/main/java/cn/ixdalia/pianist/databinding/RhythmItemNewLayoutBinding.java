/*
 * Declares the data-binding class for R.layout.rhythm_item_new_layout, with typed fields for its
 * child views and one bindable variable, mMine, of type RhythmLengthBean. The class is abstract,
 * so its inflate and bind helpers go through ViewDataBinding, which picks the concrete subclass
 * for the layout id. That subclass must implement setMine.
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
import cn.ixdalia.pianist.pojo.RhythmLengthBean;

public abstract class RhythmItemNewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageView ivRhythmChoose;

  @NonNull
  public final ImageView ivRhythmListen;

  @NonNull
  public final RecyclerView recyclerLength;

  @NonNull
  public final RecyclerView recyclerLetter;

  @NonNull
  public final RecyclerView recyclerTitle;

  @NonNull
  public final RelativeLayout rlRhythmListen;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the bound bean. getMine reads it directly, and it may be null because setMine accepts
   * null.
   */
  @Bindable
  public RhythmLengthBean mMine;

  public RhythmItemNewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTv, ImageView ivRhythmChoose, ImageView ivRhythmListen,
      RecyclerView recyclerLength, RecyclerView recyclerLetter, RecyclerView recyclerTitle,
      RelativeLayout rlRhythmListen, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTv = addTv;
    this.ivRhythmChoose = ivRhythmChoose;
    this.ivRhythmListen = ivRhythmListen;
    this.recyclerLength = recyclerLength;
    this.recyclerLetter = recyclerLetter;
    this.recyclerTitle = recyclerTitle;
    this.rlRhythmListen = rlRhythmListen;
    this.titleTv = titleTv;
  }

  /**
   * Each subclass decides whether storing a new bean also schedules a rebind.
   */
  public abstract void setMine(@Nullable RhythmLengthBean mine);

  @Nullable
  public RhythmLengthBean getMine() {
    return mMine;
  }

  @NonNull
  public static RhythmItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RhythmItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RhythmItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to inflateInternal, so the attach step is left to the library
    // rather than done by hand.
    return ViewDataBinding.<RhythmItemNewLayoutBinding>inflateInternal(inflater, R.layout.rhythm_item_new_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RhythmItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RhythmItemNewLayoutBinding>inflateInternal(inflater, R.layout.rhythm_item_new_layout, null, false, component);
  }

  public static RhythmItemNewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RhythmItemNewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the layout id is what the library
    // uses to choose the binding class.
    return (RhythmItemNewLayoutBinding)bind(component, view, R.layout.rhythm_item_new_layout);
  }
}
