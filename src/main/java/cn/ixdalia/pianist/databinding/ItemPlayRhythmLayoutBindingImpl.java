/*
 * Binds a Meta item into the rhythm row, and only its title is bound. The constructor maps 5
 * slots, keeps the root RelativeLayout, clears tags and forces a first bind. setMeta stores the
 * item, raises bit 0x1 and requests a rebind. executeBindings then writes the title into titleTv.
 * The play-state icon, score text and arrow are only exposed, so any changes to them come from
 * code outside this class.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ItemPlayRhythmLayoutBindingImpl extends ItemPlayRhythmLayoutBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 2 to 4 are found by ID; slot 0 (root) and slot 1 (title) are found by binding tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.play_state_iv, 2);
    sViewsWithIds.put(R.id.score_tv, 3);
    sViewsWithIds.put(R.id.arrow_iv, 4);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public ItemPlayRhythmLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemPlayRhythmLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's order: arrow from slot 4, play state from 2, score from
    // 3, title from 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the tag-located views have their tags cleared; views with IDs keep theirs.
    this.titleTv.setTag(null);
    setRootTag(root);
    // The first pass runs with a null meta, so the title starts empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-rebind bit 0x2; executeBindings acts on 0x1 or 0x2 through the mask 0x3.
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
    // 50 is the variable ID for meta; other IDs return false.
    if (50 == variableId) {
      setMeta((cn.ixdalia.pianist.pojo.Meta) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMeta(@Nullable cn.ixdalia.pianist.pojo.Meta Rhythm) {
    this.mMeta = Rhythm;
    synchronized(this) {
      // OR keeps a pending full rebind rather than overwriting it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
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
      // Clearing under the lock lets a concurrent setMeta raise a fresh bit for a later pass.
      mDirtyFlags = 0;
    }
    java.lang.String metoTitle = null;
    cn.ixdalia.pianist.pojo.Meta meta = mMeta;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null meta leaves the title null, which clears the text.
        if (meta != null) {
          // read meta.title
          metoTitle = meta.getTitle();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, metoTitle);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): meta
      flag 1 (0x2L): null
  flag mapping end*/
}
