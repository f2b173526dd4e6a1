/*
 * Binds the MIDI search association layout. A static table puts five view ids in slots 1 to 5 and
 * the root LinearLayout in slot 0, and the constructor casts those slots into the parent's fields.
 * One long records pending work: invalidateAll sets it and requests a rebind, hasPendingBindings
 * checks it, and executeBindings resets it to zero. The SheetViewModel is only stored, and no
 * field is observed.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivityMidiSearchAssociationBindingImpl extends ActivityMidiSearchAssociationBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each slot must agree with the index cast in the second constructor. For example,
    // sheet_name_et sits in slot 4 and is read as bindings[4] for sheetNameEt.
    sViewsWithIds.put(R.id.title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.sheet_name_et, 4);
    sViewsWithIds.put(R.id.ok_tv, 5);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ActivityMidiSearchAssociationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 6 is the root at index 0 plus five mapped views.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActivityMidiSearchAssociationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (TextView) bindings[5], (EditText) bindings[4], (android.widget.RelativeLayout) bindings[1], (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's own tag, then setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty, so it reports pending bindings before it runs for the first
    // time.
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
    // Only the id 70 routes to setSheetViewModel. For any other id this returns false and stores
    // nothing.
    if (70 == variableId) {
      setSheetViewModel((SheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable SheetViewModel Vm) {
    // Keeps the reference without setting a dirty flag or requesting a rebind.
    this.mSheetViewModel = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this always returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions write to views, so executing the bindings amounts to clearing the dirty
        // flag.
        mDirtyFlags = 0;
    }
  }
}
