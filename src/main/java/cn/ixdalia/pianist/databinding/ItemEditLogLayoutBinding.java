/*
 * Defines the typed binding for item_edit_log_layout. It keeps a final reference to every view of
 * the layout that has an id, plus one bindable VotingBean. The static inflate and bind factories
 * all send their work to ViewDataBinding under this layout id. The overloads without a component
 * pass DataBindingUtil's default component. A concrete subclass supplies the views in the
 * constructor's parameter order and implements setVoting. Only that subclass decides which views
 * react to the variable.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.VotingBean;

/**
 * The view fields are final and set once in the constructor, so they point to the same view
 * objects for the whole life of the binding.
 */
public abstract class ItemEditLogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout editInfoLl;

  @NonNull
  public final ProgressBar editPb;

  @NonNull
  public final FrameLayout editProgressFl;

  @NonNull
  public final TextView editProgressTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout reviseLl;

  @NonNull
  public final TextView reviseTv;

  @NonNull
  public final TextView rewardDayTv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final ImageView rewardReceiveIv;

  @NonNull
  public final RelativeLayout rewardRl;

  @NonNull
  public final TextView sheetAuthorTv;

  @NonNull
  public final TextView sheetNameTv;

  @NonNull
  public final TextView stateTv;

  /**
   * This field is written only through setVoting. It can be null, and getVoting returns it as is.
   */
  @Bindable
  public VotingBean mVoting;

  /**
   * The views arrive already found and cast by the subclass, and are stored in parameter order. A
   * layout change that reorders or removes a view must be reflected in this signature and in every
   * call to it.
   */
  public ItemEditLogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout editInfoLl, ProgressBar editPb, FrameLayout editProgressFl,
      TextView editProgressTv, TextView editTv, LinearLayout progressLl, LinearLayout reviseLl,
      TextView reviseTv, TextView rewardDayTv, ImageView rewardIv, ImageView rewardReceiveIv,
      RelativeLayout rewardRl, TextView sheetAuthorTv, TextView sheetNameTv, TextView stateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editInfoLl = editInfoLl;
    this.editPb = editPb;
    this.editProgressFl = editProgressFl;
    this.editProgressTv = editProgressTv;
    this.editTv = editTv;
    this.progressLl = progressLl;
    this.reviseLl = reviseLl;
    this.reviseTv = reviseTv;
    this.rewardDayTv = rewardDayTv;
    this.rewardIv = rewardIv;
    this.rewardReceiveIv = rewardReceiveIv;
    this.rewardRl = rewardRl;
    this.sheetAuthorTv = sheetAuthorTv;
    this.sheetNameTv = sheetNameTv;
    this.stateTv = stateTv;
  }

  /**
   * An implementation should store the value in mVoting and schedule a rebind. Without that,
   * getVoting and the displayed text would fall out of step.
   */
  public abstract void setVoting(@Nullable VotingBean voting);

  @Nullable
  public VotingBean getVoting() {
    return mVoting;
  }

  @NonNull
  public static ItemEditLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is not attached to any view
    // group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached, and the
    // caller adds it to a container.
    return ViewDataBinding.<ItemEditLogLayoutBinding>inflateInternal(inflater, R.layout.item_edit_log_layout, null, false, component);
  }

  @NonNull
  public static ItemEditLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component. When attachToRoot is true,
    // root must be non-null for inflation to attach the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditLogLayoutBinding>inflateInternal(inflater, R.layout.item_edit_log_layout, root, attachToRoot, component);
  }

  /**
   * The view should be the root inflated from item_edit_log_layout, because the result is cast to
   * this binding type.
   */
  public static ItemEditLogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditLogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemEditLogLayoutBinding)bind(component, view, R.layout.item_edit_log_layout);
  }
}
