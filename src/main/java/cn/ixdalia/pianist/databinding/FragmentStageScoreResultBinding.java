/*
 * Holds typed references to the views of the stage score result layout and one bindable stage
 * item, with static factories that inflate R.layout.fragment_stage_score_result or attach to a
 * view of it. Each overload without a component argument forwards to one with DataBindingUtil's
 * default component. The overloads that take a component call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result to this type. setStageItem is left to the subclass, and
 * getStageItem only reads the field it writes.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.StageItemNotify;

public abstract class FragmentStageScoreResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView butNumTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout courseInfoRl;

  @NonNull
  public final ImageView courseIv;

  @NonNull
  public final TextView handsTopTv;

  @NonNull
  public final ImageView rePlayIv;

  @NonNull
  public final TextView rePlayPopTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView sheetTitleTv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView wrongTv;

  /**
   * Null until setStageItem stores a value; getStageItem returns whatever was stored last.
   */
  @Bindable
  public StageItemNotify mStageItem;

  /**
   * Views are stored in parameter order, which the subclass must match when it unpacks its
   * bindings array.
   */
  public FragmentStageScoreResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView butNumTv, ImageView closeIv, RelativeLayout courseInfoRl,
      ImageView courseIv, TextView handsTopTv, ImageView rePlayIv, TextView rePlayPopTv,
      TextView scoreTv, TextView sheetTitleTv, View stateBar, TextView wrongTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butNumTv = butNumTv;
    this.closeIv = closeIv;
    this.courseInfoRl = courseInfoRl;
    this.courseIv = courseIv;
    this.handsTopTv = handsTopTv;
    this.rePlayIv = rePlayIv;
    this.rePlayPopTv = rePlayPopTv;
    this.scoreTv = scoreTv;
    this.sheetTitleTv = sheetTitleTv;
    this.stateBar = stateBar;
    this.wrongTv = wrongTv;
  }

  public abstract void setStageItem(@Nullable StageItemNotify stageItem);

  @Nullable
  public StageItemNotify getStageItem() {
    return mStageItem;
  }

  @NonNull
  public static FragmentStageScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStageScoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated view; with true
    // the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStageScoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStageScoreResultBinding>inflateInternal(inflater, R.layout.fragment_stage_score_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStageScoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent means the root element's layout_ attributes from XML have no
    // parent to apply to.
    return ViewDataBinding.<FragmentStageScoreResultBinding>inflateInternal(inflater, R.layout.fragment_stage_score_result, null, false, component);
  }

  public static FragmentStageScoreResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStageScoreResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the score result layout.
    return (FragmentStageScoreResultBinding)bind(component, view, R.layout.fragment_stage_score_result);
  }
}
