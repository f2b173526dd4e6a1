/*
 * Declares the root RelativeLayout, four title ImageViews and the bindable RhythmTitleChooseBean
 * for the item_rhythm_choose_title_layout row, and leaves setRhythmTitle to a concrete subclass.
 * The static inflate and bind methods forward to ViewDataBinding with the default binding
 * component and cast the result to this type.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RhythmTitleChooseBean;

public abstract class ItemRhythmChooseTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView titleIv1;

  @NonNull
  public final ImageView titleIv2;

  @NonNull
  public final ImageView titleIv3;

  @NonNull
  public final ImageView titleIv4;

  /**
   * Stored by setRhythmTitle and returned by getRhythmTitle.
   */
  @Bindable
  public RhythmTitleChooseBean mRhythmTitle;

  /**
   * contentRl is the layout's root view and is passed in like the four images.
   */
  public ItemRhythmChooseTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentRl, ImageView titleIv1, ImageView titleIv2,
      ImageView titleIv3, ImageView titleIv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRl = contentRl;
    this.titleIv1 = titleIv1;
    this.titleIv2 = titleIv2;
    this.titleIv3 = titleIv3;
    this.titleIv4 = titleIv4;
  }

  public abstract void setRhythmTitle(@Nullable RhythmTitleChooseBean rhythmTitle);

  @Nullable
  public RhythmTitleChooseBean getRhythmTitle() {
    return mRhythmTitle;
  }

  @NonNull
  public static ItemRhythmChooseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmChooseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemRhythmChooseTitleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_choose_title_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ItemRhythmChooseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRhythmChooseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemRhythmChooseTitleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_rhythm_choose_title_layout, root, attachToRoot, bindingComponent);
  }

  public static ItemRhythmChooseTitleLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRhythmChooseTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemRhythmChooseTitleLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_rhythm_choose_title_layout);
  }
}
