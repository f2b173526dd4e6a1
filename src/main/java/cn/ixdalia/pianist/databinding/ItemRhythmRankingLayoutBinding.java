/*
 * Declares the view fields and the ranking variable of the ranking-row binding, plus the static
 * ways to create it. Each inflate or bind overload without a component forwards to its twin,
 * supplying DataBindingUtil's default component. Those twins pass the item_rhythm_ranking_layout
 * resource id to ViewDataBinding, which picks the concrete binding for that layout. setRanking is
 * abstract so the concrete class can mark its variable dirty and schedule a rebind; getRanking
 * returns the stored field.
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
import cn.ixdalia.pianist.pojo.Ranking;

/**
 * Data-binding base for item_rhythm_ranking_layout: one player of a rhythm ranking, bound from the
 * ranking variable (avatar, name and score); the adapter writes the index itself.
 */
public abstract class ItemRhythmRankingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView tvIndex;

  @Bindable
  public Ranking mRanking;

  /**
   * The four views arrive already found; this constructor only stores them. _localFieldCount tells
   * the base how many observable fields to track.
   */
  public ItemRhythmRankingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarIv, TextView nicknameTv, TextView scoreTv, TextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.nicknameTv = nicknameTv;
    this.scoreTv = scoreTv;
    this.tvIndex = tvIndex;
  }

  public abstract void setRanking(@Nullable Ranking ranking);

  @Nullable
  public Ranking getRanking() {
    return mRanking;
  }

  @NonNull
  public static ItemRhythmRankingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRhythmRankingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the row is not added
    // to it.
    return ViewDataBinding.<ItemRhythmRankingLayoutBinding>inflateInternal(inflater, R.layout.item_rhythm_ranking_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRhythmRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRhythmRankingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row gets no parent layout parameters and is returned unattached.
    return ViewDataBinding.<ItemRhythmRankingLayoutBinding>inflateInternal(inflater, R.layout.item_rhythm_ranking_layout, null, false, component);
  }

  public static ItemRhythmRankingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRhythmRankingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout instead of
    // inflating a new one.
    return (ItemRhythmRankingLayoutBinding)bind(component, view, R.layout.item_rhythm_ranking_layout);
  }
}
