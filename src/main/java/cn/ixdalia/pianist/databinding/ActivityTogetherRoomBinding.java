/*
 * Holds typed references to the views of the shared-play room layout and a bindable sheet view
 * model slot, and offers static factories that inflate that layout or attach to a view already
 * built from it. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component and pass through to the overloads that take one. Those
 * overloads end in ViewDataBinding's inflateInternal or bind, using the fixed layout resource. The
 * constructor receives views already located by a subclass, and that subclass also supplies the
 * concrete setSheetVm.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

/**
 * Abstract because storing the view model and running bindings are left to a subclass; this class
 * only owns the view fields, which are final and set once in the constructor.
 */
public abstract class ActivityTogetherRoomBinding extends ViewDataBinding {
  /**
   * Every view field is marked non-null, so the subclass must pass a real view for each one from
   * the inflated hierarchy, and the reference never changes afterwards.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout flVideoPlay;

  @NonNull
  public final ImageView ivJoinTogetherPlay;

  @NonNull
  public final ImageView ivTogetherCover;

  @NonNull
  public final ImageView ivTogetherDrum;

  @NonNull
  public final ImageView ivTogetherPlay;

  @NonNull
  public final ImageView ivTogetherRightHand;

  @NonNull
  public final ImageView ivTogetherStart;

  @NonNull
  public final ImageView ivUserAvatarDrum1;

  @NonNull
  public final ImageView ivUserAvatarDrum2;

  @NonNull
  public final ImageView ivUserAvatarRightHand1;

  @NonNull
  public final ImageView ivUserAvatarRightHand2;

  @NonNull
  public final LinearLayout llNotVip;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerInviteList;

  @NonNull
  public final RelativeLayout rlTogetherRhythm;

  @NonNull
  public final RelativeLayout rlTogetherRightHand;

  @NonNull
  public final RelativeLayout rlUserAvatarDrum1;

  @NonNull
  public final RelativeLayout rlUserAvatarDrum2;

  @NonNull
  public final RelativeLayout rlUserAvatarRightHand1;

  @NonNull
  public final RelativeLayout rlUserAvatarRightHand2;

  @NonNull
  public final RelativeLayout sheetJoinPlayRl;

  @NonNull
  public final RelativeLayout sheetPlayRl;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ProgressBar togetherPb1;

  @NonNull
  public final ProgressBar togetherPb2;

  @NonNull
  public final TextView togetherRoleNullTips;

  @NonNull
  public final TextView tvJoinTogetherPlay;

  @NonNull
  public final TextView tvTogetherDrum;

  @NonNull
  public final TextView tvTogetherJoinVip;

  @NonNull
  public final TextView tvTogetherPlay;

  @NonNull
  public final TextView tvTogetherRightHand;

  /**
   * Bindable so the data binding library treats it as a layout variable; it stays null until
   * setSheetVm or setVariable stores a model.
   */
  @Bindable
  public SheetViewModel mSheetVm;

  /**
   * Each view argument is assigned to the field of the same name, so a subclass must pass them in
   * exactly this order; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  public ActivityTogetherRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, FrameLayout flVideoPlay, ImageView ivJoinTogetherPlay,
      ImageView ivTogetherCover, ImageView ivTogetherDrum, ImageView ivTogetherPlay,
      ImageView ivTogetherRightHand, ImageView ivTogetherStart, ImageView ivUserAvatarDrum1,
      ImageView ivUserAvatarDrum2, ImageView ivUserAvatarRightHand1,
      ImageView ivUserAvatarRightHand2, LinearLayout llNotVip, NestedScrollView nsv,
      RecyclerView recyclerInviteList, RelativeLayout rlTogetherRhythm,
      RelativeLayout rlTogetherRightHand, RelativeLayout rlUserAvatarDrum1,
      RelativeLayout rlUserAvatarDrum2, RelativeLayout rlUserAvatarRightHand1,
      RelativeLayout rlUserAvatarRightHand2, RelativeLayout sheetJoinPlayRl,
      RelativeLayout sheetPlayRl, RelativeLayout titleRl, TextView titleTv, ProgressBar togetherPb1,
      ProgressBar togetherPb2, TextView togetherRoleNullTips, TextView tvJoinTogetherPlay,
      TextView tvTogetherDrum, TextView tvTogetherJoinVip, TextView tvTogetherPlay,
      TextView tvTogetherRightHand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.flVideoPlay = flVideoPlay;
    this.ivJoinTogetherPlay = ivJoinTogetherPlay;
    this.ivTogetherCover = ivTogetherCover;
    this.ivTogetherDrum = ivTogetherDrum;
    this.ivTogetherPlay = ivTogetherPlay;
    this.ivTogetherRightHand = ivTogetherRightHand;
    this.ivTogetherStart = ivTogetherStart;
    this.ivUserAvatarDrum1 = ivUserAvatarDrum1;
    this.ivUserAvatarDrum2 = ivUserAvatarDrum2;
    this.ivUserAvatarRightHand1 = ivUserAvatarRightHand1;
    this.ivUserAvatarRightHand2 = ivUserAvatarRightHand2;
    this.llNotVip = llNotVip;
    this.nsv = nsv;
    this.recyclerInviteList = recyclerInviteList;
    this.rlTogetherRhythm = rlTogetherRhythm;
    this.rlTogetherRightHand = rlTogetherRightHand;
    this.rlUserAvatarDrum1 = rlUserAvatarDrum1;
    this.rlUserAvatarDrum2 = rlUserAvatarDrum2;
    this.rlUserAvatarRightHand1 = rlUserAvatarRightHand1;
    this.rlUserAvatarRightHand2 = rlUserAvatarRightHand2;
    this.sheetJoinPlayRl = sheetJoinPlayRl;
    this.sheetPlayRl = sheetPlayRl;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.togetherPb1 = togetherPb1;
    this.togetherPb2 = togetherPb2;
    this.togetherRoleNullTips = togetherRoleNullTips;
    this.tvJoinTogetherPlay = tvJoinTogetherPlay;
    this.tvTogetherDrum = tvTogetherDrum;
    this.tvTogetherJoinVip = tvTogetherJoinVip;
    this.tvTogetherPlay = tvTogetherPlay;
    this.tvTogetherRightHand = tvTogetherRightHand;
  }

  /**
   * Implemented by the concrete binding, which decides what storing the model involves beyond
   * filling mSheetVm.
   */
  public abstract void setSheetVm(@Nullable SheetViewModel sheetVm);

  /**
   * Returns whatever setSheetVm last stored, or null if nothing has been set yet.
   */
  @Nullable
  public SheetViewModel getSheetVm() {
    return mSheetVm;
  }

  /**
   * Passes the default component to the (inflater, component) overload, which inflates with no
   * parent and no attachment.
   */
  @NonNull
  public static ActivityTogetherRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use when a parent ViewGroup should supply layout params; with attachToRoot true the inflated
   * view is also added to root.
   */
  @NonNull
  public static ActivityTogetherRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Endpoint for the parent-aware overloads: inflateInternal inflates the fixed layout and returns
   * the binding for it; a null component is accepted.
   */
  @Deprecated
  @NonNull
  public static ActivityTogetherRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTogetherRoomBinding>inflateInternal(inflater, R.layout.activity_together_room, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false, so the root gets no
   * layout params from a parent.
   */
  @Deprecated
  @NonNull
  public static ActivityTogetherRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTogetherRoomBinding>inflateInternal(inflater, R.layout.activity_together_room, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityTogetherRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's static bind with this layout's id and casts the result, so the
   * view is expected to come from the same layout.
   */
  @Deprecated
  public static ActivityTogetherRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTogetherRoomBinding)bind(component, view, R.layout.activity_together_room);
  }
}
