/*
 * Connects the rhythm game details layout to its binding. mapBindings walks the root view and uses
 * a static table of view ids to fill a 46-slot array, and the three-argument constructor casts
 * each slot to the type of the matching field. After construction, invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings then only clears the dirty flags, because
 * setGameViewModel stores the view model without writing to any view. mDirtyFlags is read and
 * written while synchronized on the binding instance.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.GameViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public class ActivityRhythmGameDetailsBindingImpl extends ActivityRhythmGameDetailsBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no included layouts, so there is no include table.
    sIncludes = null;
    // Each entry maps a view id to its slot in the bindings array, and slot 0 holds the root. For
    // example, R.id.game_time_rl maps to 8, so bindings[8] is cast to LinearLayout and passed as
    // gameTimeRl. The 45 entries fill slots 1 to 45, so the array size of 46 must stay one more
    // than the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363824, 1);
    sViewsWithIds.put(2131363970, 2);
    sViewsWithIds.put(2131361962, 3);
    sViewsWithIds.put(2131363977, 4);
    sViewsWithIds.put(2131362343, 5);
    sViewsWithIds.put(2131362189, 6);
    sViewsWithIds.put(2131362511, 7);
    sViewsWithIds.put(R.id.game_time_rl, 8);
    sViewsWithIds.put(2131362522, 9);
    sViewsWithIds.put(2131362523, 10);
    sViewsWithIds.put(2131362524, 11);
    sViewsWithIds.put(2131362526, 12);
    sViewsWithIds.put(R.id.ranking_title_ll, 13);
    sViewsWithIds.put(2131363405, 14);
    sViewsWithIds.put(2131363482, 15);
    sViewsWithIds.put(R.id.ranking_title_tv, 16);
    sViewsWithIds.put(R.id.rl, 17);
    sViewsWithIds.put(2131361958, 18);
    sViewsWithIds.put(R.id.avatar, 19);
    sViewsWithIds.put(R.id.nick_name_tv, 20);
    sViewsWithIds.put(R.id.rank_score_tv, 21);
    sViewsWithIds.put(R.id.ranking_title2_tv, 22);
    sViewsWithIds.put(R.id.avatar2_iv, 23);
    sViewsWithIds.put(R.id.avatar2, 24);
    sViewsWithIds.put(R.id.nick_name2_tv, 25);
    sViewsWithIds.put(R.id.rank_score_tv2, 26);
    sViewsWithIds.put(2131363398, 27);
    sViewsWithIds.put(2131363401, 28);
    sViewsWithIds.put(2131362518, 29);
    sViewsWithIds.put(2131363097, 30);
    sViewsWithIds.put(2131363096, 31);
    sViewsWithIds.put(2131362357, 32);
    sViewsWithIds.put(2131362515, 33);
    sViewsWithIds.put(2131362512, 34);
    sViewsWithIds.put(2131362521, 35);
    sViewsWithIds.put(2131363478, 36);
    sViewsWithIds.put(2131363477, 37);
    sViewsWithIds.put(2131363481, 38);
    sViewsWithIds.put(2131363476, 39);
    sViewsWithIds.put(2131363483, 40);
    sViewsWithIds.put(2131362814, 41);
    sViewsWithIds.put(2131362816, 42);
    sViewsWithIds.put(2131362817, 43);
    sViewsWithIds.put(2131362815, 44);
    sViewsWithIds.put(2131362516, 45);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public ActivityRhythmGameDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 46 is the slot count for the array that mapBindings fills from the root hierarchy.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }
  public ActivityRhythmGameDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the parent constructor's parameter order. For example, avatar comes
    // from slot 19 and titleTv from slot 4, matching R.id.avatar mapped to 19 in the table.
    super(bindingComponent, root, 0
        , (ImageView) bindings[19]
        , (ImageView) bindings[24]
        , (ImageView) bindings[23]
        , (ImageView) bindings[18]
        , (ImageView) bindings[3]
        , (NestedScrollView) bindings[6]
        , (POPEmptyView) bindings[5]
        , (LinearLayout) bindings[32]
        , (TextView) bindings[7]
        , (TextView) bindings[34]
        , (TextView) bindings[33]
        , (WebView) bindings[45]
        , (LinearLayout) bindings[29]
        , (RecyclerView) bindings[35]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[12]
        , (LinearLayout) bindings[41]
        , (RecyclerView) bindings[44]
        , (LinearLayout) bindings[42]
        , (TextView) bindings[43]
        , (TextView) bindings[31]
        , (TextView) bindings[30]
        , (TextView) bindings[25]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[26]
        , (RecyclerView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[22]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[16]
        , (RecyclerView) bindings[14]
        , (RecyclerView) bindings[39]
        , (ImageView) bindings[37]
        , (LinearLayout) bindings[36]
        , (RecyclerView) bindings[38]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[40]
        , (RelativeLayout) bindings[17]
        , (View) bindings[1]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[4]
        );
    // Slot 0 is the root, a RelativeLayout here, so the layout's outermost element must stay a
    // RelativeLayout or this cast fails.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that it can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2L is the only bit set here; any non-zero value makes hasPendingBindings report true,
      // including the all-ones starting value.
      mDirtyFlags = 0x2L;
    }
    // Schedules a later call to executeBindings instead of binding immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 17 is accepted; any other id returns false and leaves the model unchanged,
    // and an object that is not a GameViewModel throws ClassCastException.
    if (17 == variableId) {
      setGameViewModel((GameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGameViewModel(@Nullable GameViewModel gameViewModel) {
    // Sets neither dirty flags nor a rebind request, so this call leaves the views as they are.
    this.mGameViewModel = gameViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to 0 ends the pending state; no view is written during this pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
