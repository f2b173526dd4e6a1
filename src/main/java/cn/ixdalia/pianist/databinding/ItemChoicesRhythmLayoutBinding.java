/*
 * Declares the typed view holder for the item_choices_rhythm_layout list item: one final field per
 * view that has an id in the layout, plus a bindable Rhythms variable. Callers get an instance in
 * one of two ways: an inflate overload builds the view tree from
 * R.layout.item_choices_rhythm_layout, or bind wraps a view already built from that layout. Both
 * paths end in a concrete subclass whose constructor fills these fields. The view references are
 * fixed once construction returns, while rhythms can be replaced at any time through the abstract
 * setter.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.Rhythms;

public abstract class ItemChoicesRhythmLayoutBinding extends ViewDataBinding {

  /**
   * Returns whatever was last stored in rhythms, by the setter or by a direct field write, and
   * null before either has happened.
   */
  public @Nullable Rhythms getRhythms() {
    return rhythms;
  }

  /**
   * Abstract so the concrete binding decides what a new value does; the implementation in
   * ItemChoicesRhythmLayoutBindingImpl only stores the reference.
   */
  public abstract void setRhythms(@Nullable Rhythms value);

  /**
   * Each view field is assigned exactly once, in the constructor, and is marked non-null. The no1,
   * no2 and no3 groups each repeat the same five view kinds: one ImageView, two RelativeLayouts
   * and two TextViews.
   */
  public @NonNull final ImageView arrowIv;

  public @NonNull final ImageView avatarIv;

  public @NonNull final TextView difficultyTv;

  public @NonNull final TextView infoMoreTv;

  public @NonNull final LinearLayout moreRankLl;

  public @NonNull final ImageView no1Avatar;

  public @NonNull final RelativeLayout no1AvatarRl;

  public @NonNull final TextView no1NickNameTv;

  public @NonNull final TextView no1RankScoreTv;

  public @NonNull final RelativeLayout no1Rl;

  public @NonNull final ImageView no2Avatar;

  public @NonNull final RelativeLayout no2AvatarRl;

  public @NonNull final TextView no2NickNameTv;

  public @NonNull final TextView no2RankScoreTv;

  public @NonNull final RelativeLayout no2Rl;

  public @NonNull final ImageView no3Avatar;

  public @NonNull final RelativeLayout no3AvatarRl;

  public @NonNull final TextView no3NickNameTv;

  public @NonNull final TextView no3RankScoreTv;

  public @NonNull final RelativeLayout no3Rl;

  public @NonNull final ImageView playIv;

  public @NonNull final ImageView playIvByUser;

  public @NonNull final ImageView rankMoreIv;

  /**
   * Nothing in this class attaches an adapter or layout manager to this RecyclerView or to
   * rhythmRv; that is left to the code holding the binding.
   */
  public @NonNull final RecyclerView rankRv;

  public @NonNull final RelativeLayout rankTopRl;

  public @NonNull final TextView rankingTipTv;

  public @NonNull final RecyclerView rhythmRv;

  public @NonNull final RelativeLayout rhythmTitleLayout;

  public @NonNull final TextView rhythmTitleTv;

  public @NonNull final RelativeLayout rlCreateHead;

  public @NonNull final RelativeLayout rlCreationAvatar;

  public @NonNull final TextView scoreTv;

  public @NonNull final TextView scoreTvByUser;

  public @NonNull final RelativeLayout tagFl;

  public @NonNull final RelativeLayout tagFlByUser;

  public @NonNull final TextView tagTv;

  public @NonNull final TextView tagTvByUser;

  public @NonNull final TextView tvCreationNickname;

  public @NonNull final RelativeLayout wholeRhythm;

  public @NonNull final RelativeLayout wholeRhythmByUser;

  public @Bindable cn.ixdalia.pianist.pojo.Rhythms rhythms;

  /**
   * _localFieldCount is the number of observable local fields the superclass tracks. The view
   * arguments arrive in the same order as the fields and are stored as given, with no null checks.
   */
  public ItemChoicesRhythmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, ImageView avatarIv, TextView difficultyTv, TextView infoMoreTv,
      LinearLayout moreRankLl, ImageView no1Avatar, RelativeLayout no1AvatarRl,
      TextView no1NickNameTv, TextView no1RankScoreTv, RelativeLayout no1Rl, ImageView no2Avatar,
      RelativeLayout no2AvatarRl, TextView no2NickNameTv, TextView no2RankScoreTv,
      RelativeLayout no2Rl, ImageView no3Avatar, RelativeLayout no3AvatarRl,
      TextView no3NickNameTv, TextView no3RankScoreTv, RelativeLayout no3Rl, ImageView playIv,
      ImageView playIvByUser, ImageView rankMoreIv, RecyclerView rankRv, RelativeLayout rankTopRl,
      TextView rankingTipTv, RecyclerView rhythmRv, RelativeLayout rhythmTitleLayout,
      TextView rhythmTitleTv, RelativeLayout rlCreateHead, RelativeLayout rlCreationAvatar,
      TextView scoreTv, TextView scoreTvByUser, RelativeLayout tagFl, RelativeLayout tagFlByUser,
      TextView tagTv, TextView tagTvByUser, TextView tvCreationNickname, RelativeLayout wholeRhythm,
      RelativeLayout wholeRhythmByUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.avatarIv = avatarIv;
    this.difficultyTv = difficultyTv;
    this.infoMoreTv = infoMoreTv;
    this.moreRankLl = moreRankLl;
    this.no1Avatar = no1Avatar;
    this.no1AvatarRl = no1AvatarRl;
    this.no1NickNameTv = no1NickNameTv;
    this.no1RankScoreTv = no1RankScoreTv;
    this.no1Rl = no1Rl;
    this.no2Avatar = no2Avatar;
    this.no2AvatarRl = no2AvatarRl;
    this.no2NickNameTv = no2NickNameTv;
    this.no2RankScoreTv = no2RankScoreTv;
    this.no2Rl = no2Rl;
    this.no3Avatar = no3Avatar;
    this.no3AvatarRl = no3AvatarRl;
    this.no3NickNameTv = no3NickNameTv;
    this.no3RankScoreTv = no3RankScoreTv;
    this.no3Rl = no3Rl;
    this.playIv = playIv;
    this.playIvByUser = playIvByUser;
    this.rankMoreIv = rankMoreIv;
    this.rankRv = rankRv;
    this.rankTopRl = rankTopRl;
    this.rankingTipTv = rankingTipTv;
    this.rhythmRv = rhythmRv;
    this.rhythmTitleLayout = rhythmTitleLayout;
    this.rhythmTitleTv = rhythmTitleTv;
    this.rlCreateHead = rlCreateHead;
    this.rlCreationAvatar = rlCreationAvatar;
    this.scoreTv = scoreTv;
    this.scoreTvByUser = scoreTvByUser;
    this.tagFl = tagFl;
    this.tagFlByUser = tagFlByUser;
    this.tagTv = tagTv;
    this.tagTvByUser = tagTvByUser;
    this.tvCreationNickname = tvCreationNickname;
    this.wholeRhythm = wholeRhythm;
    this.wholeRhythmByUser = wholeRhythmByUser;
  }

  @NonNull
  public static ItemChoicesRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. root supplies layout parameters,
    // and with attachToRoot true the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChoicesRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view neither gets layout parameters from a container
    // nor is attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChoicesRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding for it; the explicit
    // type argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<ItemChoicesRhythmLayoutBinding>inflateInternal(inflater, R.layout.item_choices_rhythm_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChoicesRhythmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemChoicesRhythmLayoutBinding>inflateInternal(inflater, R.layout.item_choices_rhythm_layout, null, false, component);
  }

  public static ItemChoicesRhythmLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChoicesRhythmLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The cast is needed
    // because the superclass bind returns a general ViewDataBinding.
    return (ItemChoicesRhythmLayoutBinding)bind(component, view, R.layout.item_choices_rhythm_layout);
  }
}
