/*
 * Shows one RecentSheetsItem in a row: the cover goes through loadCornersImage, and the star
 * string, score and title go into TextViews. The constructor finds seven views with mapBindings,
 * hands five to the abstract parent and calls invalidateAll so the first frame gets bound.
 * setSheet and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears those bits under the same lock before copying the item's fields
 * onto the views.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RecentSheetsItem;

import app.binding.BindingAdaptersKt;

public class ItemRecentSheetsRhythmListLayoutBindingImpl extends ItemRecentSheetsRhythmListLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Unbound views with ids take the slots after the bound ones: iv_rl is slot 5 and
    // sheet_play_iv slot 6, which is why mapBindings is asked for seven.
    sViewsWithIds.put(R.id.iv_rl, 5);
    sViewsWithIds.put(R.id.sheet_play_iv, 6);
  }

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final TextView mboundView2;

  // dirty flag
  public  long mDirtyFlags = -1L;
  public ItemRecentSheetsRhythmListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ItemRecentSheetsRhythmListLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are 0 the root, 1 the cover image, 2 the star text, 3 the title and 4 the score;
    // swapping indices here binds data to the wrong view or fails the casts.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[6]
        , (TextView) bindings[3]
        );
    this.coverIv.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.scoreTv.setTag(null);
    this.titleTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only id 53, which setSheet also reports through notifyPropertyChanged, is accepted; other
    // ids return false and leave the item unchanged.
    if (53 == variableId) {
      setSheet((RecentSheetsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheet(@Nullable RecentSheetsItem Sheet) {
    this.mSheet = Sheet;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There is no case because the parent was given zero local fields to observe.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RecentSheetsItem sheet = mSheet;
    double sheetScore = 0;
    String sheetStarStr = null;
    String sheetTitle = null;
    String sheetCover = null;

    // The 0x3 mask covers both a new item and a full invalidation. A null item skips the reads, so
    // the views get null text, a null cover and a score of "0.0".
    if ((dirtyFlags & 0x3L) != 0) {



      if (sheet != null) {
        // read sheet.score
        sheetScore = sheet.getScore();
        // read sheet.starStr
        sheetStarStr = sheet.getStarStr();
        // read sheet.title
        sheetTitle = sheet.getTitle();
        // read sheet.cover
        sheetCover = sheet.getCover();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdaptersKt.loadCornersImage(this.coverIv, sheetCover);
      TextViewBindingAdapter.setText(this.mboundView2, sheetStarStr);
      // A double score of 3 shows as "3.0".
      TextViewBindingAdapter.setText(this.scoreTv, java.lang.String.valueOf(sheetScore));
      TextViewBindingAdapter.setText(this.titleTv, sheetTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): sheet
      flag 1 (0x2L): null
  flag mapping end*/
}
