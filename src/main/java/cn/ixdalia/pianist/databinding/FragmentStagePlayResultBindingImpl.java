/*
 * Concrete binding for the play result layout. It fills eleven view slots, passes ten to the base
 * class, and on each rebind writes the item's score and sheet title into two text views.
 * setStageItem stores the item in mStateItem, sets dirty bit 0x1, notifies id 39 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock and updates both views when either bit is set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.SheetProgress;
import cn.ixdalia.pianist.pojo.StageItemNotify;

public class FragmentStagePlayResultBindingImpl extends FragmentStagePlayResultBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Lists only views that are found by id. Slot 1, the sheet title view, and slot 2, the score
   * view, are located by their binding tags, and slot 0 is the root.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.state_bar, 3);
    sViewsWithIds.put(R.id.log_player_rl, 4);
    sViewsWithIds.put(R.id.log_player, 5);
    sViewsWithIds.put(R.id.play_iv, 6);
    sViewsWithIds.put(R.id.hands_top_tv, 7);
    sViewsWithIds.put(R.id.re_play_pop_tv, 8);
    sViewsWithIds.put(R.id.re_play_iv, 9);
    sViewsWithIds.put(R.id.close_iv, 10);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public FragmentStagePlayResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public FragmentStagePlayResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (cn.ixdalia.pianist.pp.player.LogPlayerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // These are the two views written in executeBindings, so their binding tags are cleared once
    // mapping is done.
    this.scoreTv.setTag(null);
    this.sheetTitleTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites pending bits with 0x2, which the 0x3 mask in executeBindings accepts as a
        // full refresh. It also replaces the all-ones start value during construction.
        mDirtyFlags = 0x2L;
    }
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
    // Same id as the notifyPropertyChanged call in setStageItem; any other id returns false.
    if (39 == variableId) {
      setStageItem((StageItemNotify) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStageItem(@Nullable StageItemNotify Notify) {
    this.mStateItem = Notify;
    synchronized(this) {
      // Set under the lock. executeBindings reads and zeroes the flags inside the same lock, so
      // the change lands either in the current pass or in the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StageItemNotify stageItem = mStateItem;
    // Defaults used when the item is null: the score stays 0.0 and the sheet stays null.
    double scoreJavaLangDoubleStageItemGetScore = 0.0;
    java.lang.String scoreJavaLangStringStageItemGetScore = null;
    java.lang.String stageItemSheetTitle = null;
    SheetProgress stageItemSheet = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // The conversion below runs even when the item is null, so scoreTv then shows "0.0".
        // Through Double.toString, a score of 92 becomes "92.0" and 87.5 becomes "87.5".
        if (stageItem != null) {
          // read stageItem.score
          scoreJavaLangDoubleStageItemGetScore = stageItem.getScore();
          // read stageItem.sheet
          stageItemSheet = stageItem.getSheet();
        }


        // read Double.toString(stageItem.score)
        scoreJavaLangStringStageItemGetScore = java.lang.Double.toString(scoreJavaLangDoubleStageItemGetScore);


        // A missing item or sheet leaves the title null, and that null is still passed to
        // sheetTitleTv.
        if (stageItemSheet != null) {
          // read stageItem.sheet.title
          stageItemSheetTitle = stageItemSheet.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both text views are updated together whenever either dirty bit was set, even if only one
      // value changed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, scoreJavaLangStringStageItemGetScore);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetTitleTv, stageItemSheetTitle);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): stageItem
      flag 1 (0x2L): null
    flag mapping end*/
}
