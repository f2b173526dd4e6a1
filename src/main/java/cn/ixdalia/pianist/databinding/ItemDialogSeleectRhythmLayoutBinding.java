/*
 * Declares the typed handle for item_dialog_seleect_rhythm_layout: a check image view, a title
 * text view and a Rhythm variable with a getter and an abstract setter that a subclass fills in.
 * inflate creates the view tree with its binding, with or without a parent, and bind wraps a view
 * already inflated. Overloads without a component use DataBindingUtil's default.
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
import cn.ixdalia.pianist.pojo.Rhythm;

public abstract class ItemDialogSeleectRhythmLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView rhythmCheckImage;
  @NonNull
  public final TextView rhythmTitle;
  // variables
  @Bindable
  public Rhythm mRhythm;
  @Nullable
  public Rhythm getRhythm() {
    return mRhythm;
  }

  public abstract void setRhythm(@Nullable Rhythm rhythm);
  public ItemDialogSeleectRhythmLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rhythmCheckImage, TextView rhythmTitle) {
    // Both view references are final, fixed once here and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rhythmCheckImage = rhythmCheckImage;
    this.rhythmTitle = rhythmTitle;
  }

  @NonNull
  public static ItemDialogSeleectRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogSeleectRhythmLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Attaches the new tree to root only when attachToRoot is true.
    return ViewDataBinding.<ItemDialogSeleectRhythmLayoutBinding>inflateInternal(inflater, R.layout.item_dialog_seleect_rhythm_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogSeleectRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogSeleectRhythmLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment; the returned root is left for the caller to add.
    return ViewDataBinding.<ItemDialogSeleectRhythmLayoutBinding>inflateInternal(inflater, R.layout.item_dialog_seleect_rhythm_layout, null, false, component);
  }

  public static ItemDialogSeleectRhythmLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogSeleectRhythmLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being this layout's root.
    return (ItemDialogSeleectRhythmLayoutBinding)bind(component, view, R.layout.item_dialog_seleect_rhythm_layout);
  }
}
