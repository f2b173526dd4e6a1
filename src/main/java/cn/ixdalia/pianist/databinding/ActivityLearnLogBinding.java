/*
 * Declares the typed view fields for the activity_learn_log layout and the static entry points
 * that inflate or bind it. The overloads without a component supply DataBindingUtil's default
 * component. Every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_learn_log, with the result cast to this type. A subclass sets every view field
 * once through the constructor and implements setSheetViewModel, and the model it stores is read
 * back through getSheetViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.pp.player.LogPlayerView;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * The fields are final and assigned only in the constructor, so views are reached through them
 * rather than looked up again.
 */
public abstract class ActivityLearnLogBinding extends ViewDataBinding {

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView fullIv;

  @NonNull
  public final ImageView fullUserAvatarIv;

  @NonNull
  public final RelativeLayout fullUserAvatarRl;

  @NonNull
  public final RelativeLayout fullUserInfoRl;

  @NonNull
  public final TextView fullUserNicknameTv;

  @NonNull
  public final ImageView fullVipTagIv;

  @NonNull
  public final ImageView ivLeftTone;

  @NonNull
  public final ImageView ivRightTone;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View learnContentLl;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final LinearLayout lineLl;

  @NonNull
  public final LinearLayout llDoubleToneChoose;

  @NonNull
  public final LogPlayerView logPlayer;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final RelativeLayout playerRl;

  @NonNull
  public final ImageView playerSkinIv;

  @NonNull
  public final FrameLayout qrFl;

  @NonNull
  public final RelativeLayout rlLeftTone;

  @NonNull
  public final RelativeLayout rlRightTone;

  /**
   * A binding for an included layout rather than a view; the included views are reached through
   * its own fields.
   */
  @NonNull
  public final ShareFootItemLayoutBinding shareLayout;

  @NonNull
  public final ImageView shareTv;

  @NonNull
  public final TextView sheetAuthorTv;

  @NonNull
  public final NestedScrollView sheetInfoNs;

  @NonNull
  public final ImageView sheetIv;

  @NonNull
  public final RelativeLayout sheetIvRl;

  @NonNull
  public final TextView sheetNameTv;

  @NonNull
  public final RelativeLayout sheetRl;

  @NonNull
  public final TextView starNumTv;

  /**
   * Also a plain View, like learnContentLl.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView timeDayTv;

  @NonNull
  public final RecyclerView timeLineRv;

  @NonNull
  public final TextView timeMonthTv;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView toneIv;

  @NonNull
  public final TextView tvLeftTone;

  @NonNull
  public final TextView tvRightTone;

  @NonNull
  public final ImageView vipTagIv;

  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views follow in
   * the order the subclass passes them, so reordering these parameters means reordering its
   * arguments too.
   */
  public ActivityLearnLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIv, ImageView backIv, POPEmptyView emptyView, ImageView fullIv,
      ImageView fullUserAvatarIv, RelativeLayout fullUserAvatarRl, RelativeLayout fullUserInfoRl,
      TextView fullUserNicknameTv, ImageView fullVipTagIv, ImageView ivLeftTone,
      ImageView ivRightTone, View learnContentLl, ImageView likeIv, LinearLayout likeLl,
      TextView likeNumTv, LinearLayout lineLl, LinearLayout llDoubleToneChoose,
      LogPlayerView logPlayer, ImageView playIv, RelativeLayout playerRl, ImageView playerSkinIv,
      FrameLayout qrFl, RelativeLayout rlLeftTone, RelativeLayout rlRightTone,
      ShareFootItemLayoutBinding shareLayout, ImageView shareTv, TextView sheetAuthorTv,
      NestedScrollView sheetInfoNs, ImageView sheetIv, RelativeLayout sheetIvRl,
      TextView sheetNameTv, RelativeLayout sheetRl, TextView starNumTv, View stateBar,
      TextView subTitleTv, TextView timeDayTv, RecyclerView timeLineRv, TextView timeMonthTv,
      TextView timeTitleTv, RelativeLayout titleRl, TextView titleTv, ImageView toneIv,
      TextView tvLeftTone, TextView tvRightTone, ImageView vipTagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.fullIv = fullIv;
    this.fullUserAvatarIv = fullUserAvatarIv;
    this.fullUserAvatarRl = fullUserAvatarRl;
    this.fullUserInfoRl = fullUserInfoRl;
    this.fullUserNicknameTv = fullUserNicknameTv;
    this.fullVipTagIv = fullVipTagIv;
    this.ivLeftTone = ivLeftTone;
    this.ivRightTone = ivRightTone;
    this.learnContentLl = learnContentLl;
    this.likeIv = likeIv;
    this.likeLl = likeLl;
    this.likeNumTv = likeNumTv;
    this.lineLl = lineLl;
    this.llDoubleToneChoose = llDoubleToneChoose;
    this.logPlayer = logPlayer;
    this.playIv = playIv;
    this.playerRl = playerRl;
    this.playerSkinIv = playerSkinIv;
    this.qrFl = qrFl;
    this.rlLeftTone = rlLeftTone;
    this.rlRightTone = rlRightTone;
    this.shareLayout = shareLayout;
    this.shareTv = shareTv;
    this.sheetAuthorTv = sheetAuthorTv;
    this.sheetInfoNs = sheetInfoNs;
    this.sheetIv = sheetIv;
    this.sheetIvRl = sheetIvRl;
    this.sheetNameTv = sheetNameTv;
    this.sheetRl = sheetRl;
    this.starNumTv = starNumTv;
    this.stateBar = stateBar;
    this.subTitleTv = subTitleTv;
    this.timeDayTv = timeDayTv;
    this.timeLineRv = timeLineRv;
    this.timeMonthTv = timeMonthTv;
    this.timeTitleTv = timeTitleTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.toneIv = toneIv;
    this.tvLeftTone = tvLeftTone;
    this.tvRightTone = tvRightTone;
    this.vipTagIv = vipTagIv;
  }

  /**
   * Implemented by the subclass, whose setVariable routes the matching variable id here.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  @Nullable
  public SheetViewModel getSheetViewModel() {
    // Returns the last model set, or null if none was set.
    return mSheetViewModel;
  }

  @NonNull
  public static ActivityLearnLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the (inflater, component) overload, inflates with no
    // parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLearnLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; with attachToRoot true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLearnLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_learn_log and returns its binding cast to this
    // type.
    return ViewDataBinding.<ActivityLearnLogBinding>inflateInternal(inflater, R.layout.activity_learn_log, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLearnLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityLearnLogBinding>inflateInternal(inflater, R.layout.activity_learn_log, null, false, component);
  }

  public static ActivityLearnLogBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLearnLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind result for R.layout.activity_learn_log is cast to this type.
    return (ActivityLearnLogBinding)bind(component, view, R.layout.activity_learn_log);
  }
}
