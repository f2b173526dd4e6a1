/*
 * Gives typed access to the fourteen views of the voting item layout and holds the VotingBean it
 * shows. The static inflate and bind methods create or attach an instance for
 * R.layout.item_voting_layout through ViewDataBinding. They use DataBindingUtil's default
 * component unless one is passed. The concrete subclass implements setVoting and writes the bean's
 * data into the views; the view fields are final and set once by the constructor.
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
 * Abstract: instances come from the static factories below as a subclass that supplies setVoting.
 */
public abstract class ItemVotingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editAvatarIv;

  @NonNull
  public final TextView editNicknameTv;

  @NonNull
  public final ProgressBar editPb;

  @NonNull
  public final FrameLayout editProgressFl;

  @NonNull
  public final TextView editProgressTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final TextView rewardDayTv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView sheetAuthorTv;

  @NonNull
  public final TextView sheetNameTv;

  @NonNull
  public final LinearLayout voteLl;

  @NonNull
  public final TextView voteNumTv;

  @NonNull
  public final TextView voteTv;

  /**
   * Null until setVoting runs; getVoting returns it as is.
   */
  @Bindable
  public VotingBean mVoting;

  /**
   * Parameters come in alphabetical name order, not layout order. A subclass must pass its views
   * in exactly this sequence, or fields get the wrong view; two same-typed TextViews swapped would
   * not fail any cast.
   */
  public ItemVotingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editAvatarIv, TextView editNicknameTv, ProgressBar editPb,
      FrameLayout editProgressFl, TextView editProgressTv, TextView editTv,
      RelativeLayout layoutRight, TextView rewardDayTv, ImageView rewardIv, TextView sheetAuthorTv,
      TextView sheetNameTv, LinearLayout voteLl, TextView voteNumTv, TextView voteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAvatarIv = editAvatarIv;
    this.editNicknameTv = editNicknameTv;
    this.editPb = editPb;
    this.editProgressFl = editProgressFl;
    this.editProgressTv = editProgressTv;
    this.editTv = editTv;
    this.layoutRight = layoutRight;
    this.rewardDayTv = rewardDayTv;
    this.rewardIv = rewardIv;
    this.sheetAuthorTv = sheetAuthorTv;
    this.sheetNameTv = sheetNameTv;
    this.voteLl = voteLl;
    this.voteNumTv = voteNumTv;
    this.voteTv = voteTv;
  }

  /**
   * Implementations store the bean, which may be null, and schedule a refresh of the views.
   */
  public abstract void setVoting(@Nullable VotingBean voting);

  @Nullable
  public VotingBean getVoting() {
    return mVoting;
  }

  @NonNull
  public static ItemVotingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut; attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVotingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVotingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the item_voting_layout id.
    return ViewDataBinding.<ItemVotingLayoutBinding>inflateInternal(inflater, R.layout.item_voting_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVotingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVotingLayoutBinding>inflateInternal(inflater, R.layout.item_voting_layout, null, false, component);
  }

  public static ItemVotingLayoutBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVotingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding for the given layout id, and the result is cast to this
    // type.
    return (ItemVotingLayoutBinding)bind(component, view, R.layout.item_voting_layout);
  }
}
