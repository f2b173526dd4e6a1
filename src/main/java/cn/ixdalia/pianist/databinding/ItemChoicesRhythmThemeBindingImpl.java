/*
 * Concrete binding for item_choices_rhythm_theme that copies a PlaySingRank's avatar, nickname and
 * score string into the views. The constructor maps four views plus the root, clears their lookup
 * tags and calls invalidateAll. setPlaySingRank sets dirty bit 0x1 and requests a rebind.
 * executeBindings later snapshots and clears the flags under the instance lock, then writes the
 * views outside it.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemChoicesRhythmThemeBindingImpl extends ItemChoicesRhythmThemeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only checkIv is found by id. Slots 1 to 3 hold views that carry binding expressions and are
    // located through their binding tags instead.
    sViewsWithIds.put(R.id.check_iv, 4);
  }
  @NonNull
  public final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  public final android.widget.TextView mboundView2;

  public ItemChoicesRhythmThemeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root at 0, the three bound views at 1 to 3 and checkIv at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemChoicesRhythmThemeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // The tags cleared here and below served only to locate the views during mapBindings.
    this.avatarIv.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.scoreTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the 0x2 bit, which the 0x3 mask in executeBindings accepts, so a full rebind also
        // rereads playSingRank.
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
    // Only id 64 is routed to setPlaySingRank; any other id returns false and changes nothing.
    if (64 == variableId) {
      setPlaySingRank((cn.ixdalia.pianist.pojo.PlaySingRank) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlaySingRank(@Nullable cn.ixdalia.pianist.pojo.PlaySingRank PlaySingRank) {
    this.playSingRank = PlaySingRank;
    synchronized(this) {
      // ORs the bit in, so a pending 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 64 before the rebind is queued.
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
      // Snapshots and clears in one locked step, so a setter call made during the view updates
      // sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.ixdalia.pianist.pojo.PlaySingRank playSingRank = this.playSingRank;
    java.lang.String playSingRankAvatar = null;
    java.lang.String playSingRankNickname = null;
    java.lang.String playSingRankScoreString = null;

    // Either bit passes the mask: after setPlaySingRank the flags are 0x1 and after invalidateAll
    // they are 0x2, and both 0x1 & 0x3 and 0x2 & 0x3 are non-zero.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item the three strings stay null, and the views below are still updated with
        // those nulls.
        if (playSingRank != null) {
          // read playSingRank.avatar
          playSingRankAvatar = playSingRank.getAvatar();
          // read playSingRank.nickname
          playSingRankNickname = playSingRank.getNickname();
          // read playSingRank.scoreString
          playSingRankScoreString = playSingRank.getScoreString();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // mboundView2 is the unnamed TextView at slot 2 that receives the nickname; avatarIv gets
      // the avatar value through the loadCircleImage adapter.
      BindingAdaptersKt.loadCircleImage(this.avatarIv, playSingRankAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, playSingRankNickname);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, playSingRankScoreString);
    }
  }
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): playSingRank
      flag 1 (0x2L): null
    flag mapping end*/
}
