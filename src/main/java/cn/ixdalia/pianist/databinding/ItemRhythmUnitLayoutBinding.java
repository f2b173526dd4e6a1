/*
 * Declares the view fields and the rhythmUnit variable of the rhythm-unit row binding, plus the
 * static ways to create it. Overloads without a component forward with DataBindingUtil's default
 * component. The component-taking ones pass the item_rhythm_unit_layout resource id to
 * ViewDataBinding, which picks the concrete binding. setRhythmUnit is abstract so the concrete
 * class can flag a rebind; getRhythmUnit returns the stored field.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RhythmUnit;

/**
 * Data-binding base for item_rhythm_unit_layout: a rhythm unit's title and score, bound from the
 * rhythmUnit variable, with its lock icons and play and rank buttons.
 */
public abstract class ItemRhythmUnitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView playBtn;

  @NonNull
  public final TextView rankBtn;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView unlockIv;

  @Bindable
  public RhythmUnit mRhythmUnit;

  /**
   * All six views arrive already found and are only stored here. Their order in this parameter
   * list fixes the order the concrete constructor must pass slots in.
   */
  public ItemRhythmUnitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView lockIv, TextView playBtn, TextView rankBtn, TextView scoreTv, TextView titleTv, ImageView unlockIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockIv = lockIv;
    this.playBtn = playBtn;
    this.rankBtn = rankBtn;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
    this.unlockIv = unlockIv;
  }

  public abstract void setRhythmUnit(@Nullable RhythmUnit rhythmUnit);

  @Nullable
  public RhythmUnit getRhythmUnit() {
    return mRhythmUnit;
  }

  @NonNull
  public static ItemRhythmUnitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRhythmUnitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the row is not added
    // to it.
    return ViewDataBinding.<ItemRhythmUnitLayoutBinding>inflateInternal(inflater, R.layout.item_rhythm_unit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRhythmUnitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRhythmUnitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is returned unattached and without parent layout parameters.
    return ViewDataBinding.<ItemRhythmUnitLayoutBinding>inflateInternal(inflater, R.layout.item_rhythm_unit_layout, null, false, component);
  }

  public static ItemRhythmUnitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRhythmUnitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating one.
    return (ItemRhythmUnitLayoutBinding)bind(component, view, R.layout.item_rhythm_unit_layout);
  }
}
