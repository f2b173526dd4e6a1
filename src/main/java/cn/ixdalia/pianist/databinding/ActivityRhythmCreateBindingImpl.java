/*
 * Concrete binding for the rhythm-create layout. A static table pairs twenty keys with slots 1 to
 * 20; mapBindings fills those slots from the root, and the constructor reorders them into the base
 * class's parameters. No expressions are bound, so the dirty flags only record whether a rebind is
 * pending, and executeBindings clears them. Variable id 54 is the only one accepted, and it just
 * stores the SheetViewModel reference.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRhythmCreateBindingImpl extends ActivityRhythmCreateBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each key goes with one slot; slot 0 is kept for the root. For example, the entry with value
    // 3 yields bindings[3], which the constructor passes as backIv.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363824, 1);
    sViewsWithIds.put(2131363970, 2);
    sViewsWithIds.put(2131361962, 3);
    sViewsWithIds.put(2131363977, 4);
    sViewsWithIds.put(2131362142, 5);
    sViewsWithIds.put(2131362757, 6);
    sViewsWithIds.put(2131364139, 7);
    sViewsWithIds.put(2131363306, 8);
    sViewsWithIds.put(2131362756, 9);
    sViewsWithIds.put(2131362919, 10);
    sViewsWithIds.put(2131362746, 11);
    sViewsWithIds.put(2131362918, 12);
    sViewsWithIds.put(2131364126, 13);
    sViewsWithIds.put(2131363622, 14);
    sViewsWithIds.put(2131362754, 15);
    sViewsWithIds.put(2131362759, 16);
    sViewsWithIds.put(2131362751, 17);
    sViewsWithIds.put(2131364129, 18);
    sViewsWithIds.put(2131362750, 19);
    sViewsWithIds.put(2131363450, 20);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public ActivityRhythmCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 21 is the root plus the twenty keyed slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public ActivityRhythmCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order, not slot order: slot 3 comes first as backIv,
    // slot 5 second as circleProgressBar, and slot 1 fifteenth as stateBar. A cast throws
    // ClassCastException if its slot holds a different view type.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (cn.ixdalia.pianist.widget.CircleProgressWhiteBar) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[10]
        , (cn.ixdalia.pianist.pp.player.RhythmEditPlayerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.SeekBar) bindings[14]
        , (android.view.View) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on root, which lets
    // DataBindingUtil.getBinding find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value only has to be nonzero for hasPendingBindings to report true.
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
    // Any other id is rejected with false, so the caller can try another binding.
    if (54 == variableId) {
      setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
    this.sheetViewModel = SheetVM;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered, so nothing here reacts to changes.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is evaluated; clearing the flags is the whole effect.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
