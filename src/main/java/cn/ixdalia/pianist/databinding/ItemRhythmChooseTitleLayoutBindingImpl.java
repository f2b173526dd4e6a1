/*
 * Holds the root and the four title images of item_rhythm_choose_title_layout and a stored
 * RhythmTitleChooseBean, with no binding expressions. The constructor gets five views through
 * mapBindings, passes them to the parent and calls invalidateAll. setRhythmTitle only stores the
 * bean and executeBindings only clears the dirty flags, so the bean never changes the images here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RhythmTitleChooseBean;

public class ItemRhythmChooseTitleLayoutBindingImpl extends ItemRhythmChooseTitleLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // title_iv1 to title_iv4 take slots 1 to 4 after the root at 0, giving the five slots
    // mapBindings is asked for.
    sViewsWithIds.put(R.id.title_iv1, 1);
    sViewsWithIds.put(R.id.title_iv2, 2);
    sViewsWithIds.put(R.id.title_iv3, 3);
    sViewsWithIds.put(R.id.title_iv4, 4);
  }

  // dirty flag
  public  long mDirtyFlags = -1L;
  public ItemRhythmChooseTitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemRhythmChooseTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        );
    // The root's tag is cleared before setRootTag records this binding on it.
    this.contentRl.setTag(null);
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
    // Only id 35 is accepted; any other id returns false.
    if (35 == variableId) {
      setRhythmTitle((RhythmTitleChooseBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRhythmTitle(@Nullable RhythmTitleChooseBean Mine) {
    // Stores the bean with no dirty bit or rebind, so the images keep their current state.
    this.mRhythmTitle = Mine;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the flags set by invalidateAll; no view is written.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): rhythmTitle
      flag 1 (0x2L): null
  flag mapping end*/
}
