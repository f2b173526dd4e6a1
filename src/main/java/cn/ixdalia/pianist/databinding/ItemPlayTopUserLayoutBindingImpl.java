/*
 * Fills a CardView rank row from a PlaySingRank: nickname text, score text and check box state.
 * The constructor maps 5 slots, clears the tags of the tag-located views and forces a first bind.
 * setPlaySingRank stores the item, raises bit 0x1 and requests a rebind. executeBindings reads the
 * three values once and applies them. The avatar image is only exposed for outside code, and
 * nothing here writes the box's state back into the item.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ItemPlayTopUserLayoutBindingImpl extends ItemPlayTopUserLayoutBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Only the avatar is found by ID (slot 4). Slots 0 to 3 (card, check box, nickname, score) are
    // found by binding tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.avatar_iv, 4);
  }
  // views
  @NonNull
  public final androidx.cardview.widget.CardView mboundView0;

  public ItemPlayTopUserLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots, indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemPlayTopUserLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.CheckBox) bindings[1]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.nicknameTv.setTag(null);
    this.scoreTv.setTag(null);
    this.userCb.setTag(null);
    setRootTag(root);
    // Forces a first pass: texts empty and box unchecked until an item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full rebind; the mask 0x3 in executeBindings covers it.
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
  public boolean setVariable(int variableId, @Nullable Object variable)   {
    boolean variableSet = true;
    // 64 is the variable ID for playSingRank; other IDs return false.
    if (64 == variableId) {
      setPlaySingRank((cn.ixdalia.pianist.pojo.PlaySingRank) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPlaySingRank(@Nullable cn.ixdalia.pianist.pojo.PlaySingRank User) {
    this.mPlaySingRank = User;
    synchronized(this) {
      // OR preserves any pending full-rebind bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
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
      // Take-and-clear under the lock keeps a setter running mid-pass from being lost.
      mDirtyFlags = 0;
    }
    java.lang.String playSingRankNickname = null;
    java.lang.String playSingRankScoreString = null;
    // Defaults to false, so a null item unchecks the box as well as clearing both texts.
    boolean playSingRankChecked = false;
    cn.ixdalia.pianist.pojo.PlaySingRank playSingRank = mPlaySingRank;

    if ((dirtyFlags & 0x3L) != 0) {



        if (playSingRank != null) {
          // read playSingRank.nickname
          playSingRankNickname = playSingRank.getNickname();
          // read playSingRank.scoreString
          playSingRankScoreString = playSingRank.getScoreString();
          // read playSingRank.checked
          playSingRankChecked = playSingRank.isChecked();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, playSingRankNickname);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, playSingRankScoreString);
        // The library adapter changes the box only when its current state differs, so a rebind
        // with the same value fires no change listener.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.userCb, playSingRankChecked);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): playSingRank
      flag 1 (0x2L): null
  flag mapping end*/
}
