/*
 * Gives typed, non-null references to the views of the invite-friends layout and carries one
 * bindable SheetViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_invite_friends. Every bind overload ends in ViewDataBinding.bind with the same
 * layout id. Overloads that take no component first fill in DataBindingUtil.getDefaultComponent().
 * The constructor only stores views that the concrete subclass has already looked up, and that
 * subclass also implements setSheetViewModel.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

/**
 * The view fields are final, so each stays tied to one view for the life of the binding.
 */
public abstract class ActivityInviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ConstraintLayout inviteCountLl;

  @NonNull
  public final TextView inviteCountTv;

  @NonNull
  public final ImageView inviteRewardIv;

  @NonNull
  public final TextView inviteRewardTv;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llInviteTips;

  @NonNull
  public final RecyclerView rewardRv;

  @NonNull
  public final ImageView ruleTv;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * It is not final and the constructor does not set it, so it reads null until setSheetViewModel
   * stores a model.
   */
  @Bindable
  public SheetViewModel mSheetViewModel;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this order. Several
   * neighbouring parameters share a type, such as the LinearLayouts, so a swap would still compile
   * but assign the wrong view. _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, ImageView heartImage,
      ConstraintLayout inviteCountLl, TextView inviteCountTv, ImageView inviteRewardIv,
      TextView inviteRewardTv, TextView inviteTv, LinearLayout layoutLeft, LinearLayout layoutRight,
      LinearLayout layoutTop, LinearLayout llInviteTips, RecyclerView rewardRv, ImageView ruleTv,
      NestedScrollView sv, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.heartImage = heartImage;
    this.inviteCountLl = inviteCountLl;
    this.inviteCountTv = inviteCountTv;
    this.inviteRewardIv = inviteRewardIv;
    this.inviteRewardTv = inviteRewardTv;
    this.inviteTv = inviteTv;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutTop = layoutTop;
    this.llInviteTips = llInviteTips;
    this.rewardRv = rewardRv;
    this.ruleTv = ruleTv;
    this.sv = sv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * The concrete binding implements this, and its setVariable sends the matching variable id here.
   */
  public abstract void setSheetViewModel(@Nullable SheetViewModel sheetViewModel);

  /**
   * Returns the last stored model, or null if none has been set.
   */
  @Nullable
  public SheetViewModel getSheetViewModel() {
    return mSheetViewModel;
  }

  /**
   * Goes through the component-taking overload, so the layout is inflated with no parent and is
   * not attached.
   */
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. A null root with false gives
   * the same result as the one-argument form.
   */
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated, and the generic argument types the returned
    // binding.
    return ViewDataBinding.<ActivityInviteFriendsBinding>inflateInternal(inflater, R.layout.activity_invite_friends, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityInviteFriendsBinding>inflateInternal(inflater, R.layout.activity_invite_friends, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_invite_friends. It uses the default component.
   */
  public static ActivityInviteFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this type.
    return (ActivityInviteFriendsBinding)bind(component, view, R.layout.activity_invite_friends);
  }
}
