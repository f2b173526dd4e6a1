/*
 * Declares the four views of the voting-sheet row and its votingSheet variable, along with the
 * inflate and bind entry points for item_search_result_voting_layout. The subclass's
 * setVotingSheet stores the sheet and schedules a pass. That pass writes the sheet's title to
 * titleTv and the text of its right title to voteNumTv. coverIv and voteTv get nothing from the
 * variable and are exposed only as view fields.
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
import cn.ixdalia.pianist.pojo.VotingSheet;

/**
 * Data-binding base for item_search_result_voting_layout: a voting sheet's title and vote count, bound
 * from the votingSheet variable, and its vote button.
 */
public abstract class ItemSearchResultVotingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView voteNumTv;

  @NonNull
  public final TextView voteTv;

  /**
   * Assign this through setVotingSheet. A direct write sets no dirty bit, so the views keep
   * showing the previous sheet until something else forces a rebind.
   */
  @Bindable
  public VotingSheet mVotingSheet;

  /**
   * The parameters follow alphabetical field order. The subclass maps each one to its slot, for
   * example coverIv from slot 1 and voteTv from slot 4.
   */
  public ItemSearchResultVotingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverIv, TextView titleTv, TextView voteNumTv, TextView voteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.titleTv = titleTv;
    this.voteNumTv = voteNumTv;
    this.voteTv = voteTv;
  }

  public abstract void setVotingSheet(@Nullable VotingSheet votingSheet);

  @Nullable
  public VotingSheet getVotingSheet() {
    return mVotingSheet;
  }

  @NonNull
  public static ItemSearchResultVotingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultVotingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id. The component argument
    // may be null.
    return ViewDataBinding.<ItemSearchResultVotingLayoutBinding>inflateInternal(inflater, R.layout.item_search_result_voting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultVotingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultVotingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemSearchResultVotingLayoutBinding>inflateInternal(inflater, R.layout.item_search_result_voting_layout, null, false, component);
  }

  public static ItemSearchResultVotingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultVotingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from item_search_result_voting_layout. The layout id
    // passed here selects this binding type.
    return (ItemSearchResultVotingLayoutBinding)bind(component, view, R.layout.item_search_result_voting_layout);
  }
}
