/*
 * Concrete binding for the rhythm-choice layout. It collects sixteen views in one tree walk,
 * passes fifteen to the parent in its parameter order and keeps the root RelativeLayout itself. A
 * dirty-flag word drives the ViewDataBinding rebind cycle: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it. No observable fields are registered
 * and no view is written during a rebind, so the stored SheetViewModel has no effect on the views.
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
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivityChoicesRhythmBindingImpl extends ActivityChoicesRhythmBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Fills slots 1 to 15, one per id. Together with the root in slot 0, this makes mapBindings
    // need an array of 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.state_bar, 1);
    sViewsWithIds.put(R.id.title_rl, 2);
    sViewsWithIds.put(R.id.back_iv, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.sv, 5);
    sViewsWithIds.put(R.id.rl_creation_none, 6);
    sViewsWithIds.put(R.id.rl_rhythm_creation_none_btn, 7);
    sViewsWithIds.put(R.id.iv_rhythm_create_none_icon, 8);
    sViewsWithIds.put(R.id.tv_create_none, 9);
    sViewsWithIds.put(R.id.iv_create_none, 10);
    sViewsWithIds.put(R.id.rl_rhythm_creation, 11);
    sViewsWithIds.put(R.id.rl_rhythm_creation_btn, 12);
    sViewsWithIds.put(R.id.iv_rhythm_create_icon, 13);
    sViewsWithIds.put(R.id.rhythm_rv, 14);
    sViewsWithIds.put(R.id.empty_view, 15);
  }
  @NonNull
  public final RelativeLayout mboundView0;

  public ActivityChoicesRhythmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 16 must equal one more than the number of ids registered above, or the slot indices cast
    // below would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ActivityChoicesRhythmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are matched to parameters by id, not by position. For example, empty_view sits in slot
    // 15 but is the second view argument, so bindings[15] becomes emptyView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[15]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.view.View) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        );
    // Slot 0 is the root layout, which is kept here because the parent declares no field for it.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single bit, so the constructor's call leaves the binding pending until the first
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings use, so it
      // never sees a half-written long.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes only id 54 to the setter; any other id returns false.
    if (54 == variableId) {
      setSheetViewModel((SheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable SheetViewModel SheetVM) {
    // Stores the reference only. executeBindings below reads no variable, so setting it changes
    // nothing in the views.
    this.mSheetViewModel = SheetVM;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, since the local field count of 0 means nothing is observed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resets all flags without touching any view, which is what makes hasPendingBindings false
        // after a rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
