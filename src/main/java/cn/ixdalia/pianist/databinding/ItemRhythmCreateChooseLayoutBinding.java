/*
 * Declares the binding for the rhythm choose item. It holds eight non-null view references, fixed
 * once by the constructor, and one nullable Rhythm slot. Instances come from the inflate
 * overloads, which build item_rhythm_create_choose_layout, or from bind, which wraps a view tree
 * that is already inflated. Each shorter overload fills in DataBindingUtil's default component and
 * forwards to the longer one. Filling the Rhythm slot is left to a subclass through setRhythm.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.Rhythm;
import cn.ixdalia.pianist.widget.CircleProgressBar;

public abstract class ItemRhythmCreateChooseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRhythmChoose;

  @NonNull
  public final CardView cardSelected;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final ImageView ivRhythmChange;

  @NonNull
  public final ImageView ivRhythmListen;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTitleLetter;

  @NonNull
  public final RelativeLayout viewRhythmShadow;

  /**
   * Holds the item last passed to setRhythm; it is null until the first call, and getRhythm
   * returns it unchanged.
   */
  @Bindable
  public Rhythm mRhythm;

  /**
   * The view parameters are ordered alphabetically by field name, and the subclass casts its
   * bindings array in that same order. A new view must therefore be inserted at matching positions
   * in both places.
   */
  public ItemRhythmCreateChooseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardRhythmChoose, CardView cardSelected,
      CircleProgressBar circleProgressBar, ImageView ivRhythmChange, ImageView ivRhythmListen,
      TextView titleTv, TextView tvTitleLetter, RelativeLayout viewRhythmShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRhythmChoose = cardRhythmChoose;
    this.cardSelected = cardSelected;
    this.circleProgressBar = circleProgressBar;
    this.ivRhythmChange = ivRhythmChange;
    this.ivRhythmListen = ivRhythmListen;
    this.titleTv = titleTv;
    this.tvTitleLetter = tvTitleLetter;
    this.viewRhythmShadow = viewRhythmShadow;
  }

  public abstract void setRhythm(@Nullable Rhythm rhythm);

  @Nullable
  public Rhythm getRhythm() {
    return mRhythm;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ItemRhythmCreateChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmCreateChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemRhythmCreateChooseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_create_choose_layout, null, false, component);
  }

  /**
   * Passing a container as root with attachToRoot false gives the root layout parameters from that
   * container but does not add it as a child.
   */
  @NonNull
  public static ItemRhythmCreateChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmCreateChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRhythmCreateChooseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_create_choose_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, and the looked-up binding is cast to this
   * class.
   */
  public static ItemRhythmCreateChooseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRhythmCreateChooseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRhythmCreateChooseLayoutBinding)bind(component, view, R.layout.item_rhythm_create_choose_layout);
  }
}
