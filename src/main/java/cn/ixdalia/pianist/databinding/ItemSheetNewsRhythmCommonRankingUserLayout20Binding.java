/*
 * Declares typed fields for a ranking row's views and its rhythmRank variable, plus static
 * factories that inflate or bind that layout. Every inflate and bind path ends in
 * ViewDataBinding's inflateInternal or bind with this row's layout id, so the data-binding library
 * creates the concrete binding. The variable is kept in mRhythmRank and pushed into the views by
 * the subclass's setRhythmRank.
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
import cn.ixdalia.pianist.pojo.RhythmRank;

/**
 * Data-binding base for item_sheet_news_rhythm_common_ranking_user_layout2_0: one rhythm ranking row, bound
 * from the rhythmRank variable (avatar, name and score); the adapter writes the place.
 */
public abstract class ItemSheetNewsRhythmCommonRankingUserLayout20Binding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView imgSeq;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView rightPlayIv;

  @NonNull
  public final ImageView rightVipTagIv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView tvSeq;

  /**
   * Holds the last value passed to setRhythmRank and may be null. It is public so the generated
   * subclass can read it when it binds.
   */
  @Bindable
  public RhythmRank mRhythmRank;

  /**
   * Receives views the subclass has already found and cast. _localFieldCount is the number of
   * observable fields the binding tracks and is passed straight to ViewDataBinding.
   */
  public ItemSheetNewsRhythmCommonRankingUserLayout20Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarIv, ImageView imgSeq, TextView nicknameTv, ImageView rightPlayIv, ImageView rightVipTagIv, TextView scoreTv, TextView tvSeq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.imgSeq = imgSeq;
    this.nicknameTv = nicknameTv;
    this.rightPlayIv = rightPlayIv;
    this.rightVipTagIv = rightVipTagIv;
    this.scoreTv = scoreTv;
    this.tvSeq = tvSeq;
  }

  /**
   * In the subclass shown, this stores the value in mRhythmRank, marks it dirty and schedules a
   * rebind instead of writing the views at once.
   */
  public abstract void setRhythmRank(@Nullable RhythmRank rhythmRank);

  @Nullable
  public RhythmRank getRhythmRank() {
    return mRhythmRank;
  }

  @NonNull
  public static ItemSheetNewsRhythmCommonRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, so both three-argument forms reach
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewsRhythmCommonRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row under root, adds it only when attachToRoot is true, and
    // returns the binding the library creates for this layout id.
    return ViewDataBinding.<ItemSheetNewsRhythmCommonRankingUserLayout20Binding>inflateInternal(inflater, R.layout.item_sheet_news_rhythm_common_ranking_user_layout2_0, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSheetNewsRhythmCommonRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetNewsRhythmCommonRankingUserLayout20Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the row's XML layout params are not applied
    // until the caller adds it to a parent.
    return ViewDataBinding.<ItemSheetNewsRhythmCommonRankingUserLayout20Binding>inflateInternal(inflater, R.layout.item_sheet_news_rhythm_common_ranking_user_layout2_0, null, false, component);
  }

  public static ItemSheetNewsRhythmCommonRankingUserLayout20Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetNewsRhythmCommonRankingUserLayout20Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated
    // item_sheet_news_rhythm_common_ranking_user_layout2_0, which maps to a subclass of this type.
    return (ItemSheetNewsRhythmCommonRankingUserLayout20Binding)bind(component, view, R.layout.item_sheet_news_rhythm_common_ranking_user_layout2_0);
  }
}
