/*
 * Implements the abstract binding for activity_learn_log. A static table assigns each view id a
 * slot, mapBindings fills a 46-slot array from the root, and the constructor casts the slots into
 * the superclass's fields, wrapping the included share layout in its own binding. Dirty flags,
 * guarded by synchronizing on this, mark a pending pass from construction until executeBindings
 * clears them. Only the SheetViewModel variable is accepted, and it is stored without being
 * written to any view.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityLearnLogBindingImpl extends ActivityLearnLogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // View id -> slot in the bindings array
  static {
    sIncludes = null;
    // Slots 0 and 1 are missing here. The constructor reads slot 0 as the root RelativeLayout and
    // slot 1 as qrFl; mapBindings fills both from the views' binding tags, which the constructor
    // then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shareLayout, 2);
    sViewsWithIds.put(2131363824, 3);
    sViewsWithIds.put(R.id.empty_view, 4);
    sViewsWithIds.put(R.id.learn_content_ll, 5);
    sViewsWithIds.put(R.id.player_rl, 6);
    sViewsWithIds.put(R.id.player_skin_iv, 7);
    sViewsWithIds.put(R.id.log_player, 8);
    sViewsWithIds.put(R.id.play_iv, 9);
    sViewsWithIds.put(R.id.full_iv, 10);
    sViewsWithIds.put(R.id.full_user_info_rl, 11);
    sViewsWithIds.put(R.id.full_user_avatar_rl, 12);
    sViewsWithIds.put(R.id.full_user_avatar_iv, 13);
    sViewsWithIds.put(R.id.full_vip_tag_iv, 14);
    sViewsWithIds.put(R.id.full_user_nickname_tv, 15);
    sViewsWithIds.put(R.id.ll_double_tone_choose, 16);
    sViewsWithIds.put(R.id.rl_left_tone, 17);
    sViewsWithIds.put(R.id.iv_left_tone, 18);
    sViewsWithIds.put(R.id.tv_left_tone, 19);
    sViewsWithIds.put(R.id.rl_right_tone, 20);
    sViewsWithIds.put(R.id.iv_right_tone, 21);
    sViewsWithIds.put(R.id.tv_right_tone, 22);
    sViewsWithIds.put(R.id.sheet_info_ns, 23);
    sViewsWithIds.put(R.id.line_ll, 24);
    sViewsWithIds.put(R.id.time_month_tv, 25);
    sViewsWithIds.put(R.id.time_day_tv, 26);
    sViewsWithIds.put(R.id.sub_title_tv, 27);
    sViewsWithIds.put(R.id.avatar_iv, 28);
    sViewsWithIds.put(R.id.vip_tag_iv, 29);
    sViewsWithIds.put(R.id.time_title_tv, 30);
    sViewsWithIds.put(R.id.sheet_rl, 31);
    sViewsWithIds.put(R.id.sheet_iv_rl, 32);
    sViewsWithIds.put(R.id.sheet_iv, 33);
    sViewsWithIds.put(R.id.star_num_tv, 34);
    sViewsWithIds.put(R.id.sheet_name_tv, 35);
    sViewsWithIds.put(R.id.sheet_author_tv, 36);
    sViewsWithIds.put(R.id.time_line_rv, 37);
    sViewsWithIds.put(R.id.titleRl, 38);
    sViewsWithIds.put(R.id.back_iv, 39);
    sViewsWithIds.put(R.id.titleTv, 40);
    sViewsWithIds.put(R.id.like_ll, 41);
    sViewsWithIds.put(R.id.like_num_tv, 42);
    sViewsWithIds.put(R.id.like_iv, 43);
    sViewsWithIds.put(R.id.share_tv, 44);
    sViewsWithIds.put(R.id.tone_iv, 45);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Every bit is set, so a pass counts as pending from construction.
   */
  public long mDirtyFlags = -1L;

  public ActivityLearnLogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 46 covers slots 0 to 45, and R.id.tone_iv at slot 45 is the highest.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }

  public ActivityLearnLogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, R.id.back_iv
    // maps to slot 39, and bindings[39] arrives as backIv, second after avatarIv from slot 28.
    // Slot 2 holds the included layout's root and is wrapped in a ShareFootItemLayoutBinding; if
    // that slot is empty, shareLayout becomes null instead of bind being called. If a layout
    // view's type changes, its cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[39]
        , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[21]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[43]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.TextView) bindings[42]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[16]
        , (cn.ixdalia.pianist.pp.player.LogPlayerView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[20]
        , bindings[2] != null ? cn.ixdalia.pianist.databinding.ShareFootItemLayoutBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.ImageView) bindings[44]
        , (android.widget.TextView) bindings[36]
        , (androidx.core.widget.NestedScrollView) bindings[23]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.TextView) bindings[35]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.TextView) bindings[34]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[26]
        , (androidx.recyclerview.widget.RecyclerView) bindings[37]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[30]
        , (android.widget.RelativeLayout) bindings[38]
        , (android.widget.TextView) bindings[40]
        , (android.widget.ImageView) bindings[45]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[29]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the tags on the two views found by tag; setRootTag then ties this binding to root.
    this.qrFl.setTag(null);
    setRootTag(root);
    // Queues the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all flags with 0x2, and requestRebind schedules executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings runs, since nothing else clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 54 is accepted here, unlike the 55 in the history binding's setter of the
    // same name; any other id returns false.
    if (54 == variableId) {
      setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetViewModel) {
    // Only assigns the field: no flag is set and no rebind is requested, so the views do not react
    // to a new model.
    this.mSheetViewModel = SheetViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields registered, there is never an observed change to report.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the flags; no view is updated.
        mDirtyFlags = 0;
    }
  }
}
