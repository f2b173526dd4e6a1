/*
 * Declares the typed view fields and factory methods for the data-bound piano guide layout, whose
 * single bindable variable is a PianoGuideBean. The inflate overloads hand
 * R.layout.activity_piano_guide to ViewDataBinding.inflateInternal, either with a parent and an
 * attach flag or with neither. The bind overloads wrap a view that is already inflated.
 * ActivityPianoGuideBindingImpl supplies setPianoGuide and the dirty-flag handling.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.PianoGuideBean;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityPianoGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView guideRv;

  @NonNull
  public final ImageView ivNewGuide;

  /**
   * The new-guide area is typed as a CardView, so the view under rl_new_guide must be one.
   */
  @NonNull
  public final CardView rlNewGuide;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Null until setPianoGuide is called; getPianoGuide returns it unchanged.
   */
  @Bindable
  public PianoGuideBean mPianoGuide;

  /**
   * Each view argument is stored in a final field, so these references stay fixed for the
   * binding's lifetime.
   */
  public ActivityPianoGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, RecyclerView guideRv, ImageView ivNewGuide,
      CardView rlNewGuide, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.guideRv = guideRv;
    this.ivNewGuide = ivNewGuide;
    this.rlNewGuide = rlNewGuide;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Left abstract so the subclass decides how storing the bean interacts with rebinding.
   */
  public abstract void setPianoGuide(@Nullable PianoGuideBean pianoGuide);

  @Nullable
  public PianoGuideBean getPianoGuide() {
    return mPianoGuide;
  }

  @NonNull
  public static ActivityPianoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPianoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPianoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent the
    // layout is added to.
    return ViewDataBinding.<ActivityPianoGuideBinding>inflateInternal(inflater, R.layout.activity_piano_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPianoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPianoGuideBinding>inflateInternal(inflater, R.layout.activity_piano_guide, null, false, component);
  }

  public static ActivityPianoGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPianoGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under the guide layout ID and casts it to this type.
    return (ActivityPianoGuideBinding)bind(component, view, R.layout.activity_piano_guide);
  }
}
