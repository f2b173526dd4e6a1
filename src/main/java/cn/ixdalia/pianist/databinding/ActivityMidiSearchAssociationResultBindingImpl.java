/*
 * Binds the search result layout. A static table assigns nineteen view ids to slots 1 to 19, slot
 * 0 holds the root RelativeLayout, and the constructor casts the slots into the parent's fields in
 * the parent's parameter order. One long tracks dirtiness: invalidateAll sets it and requests a
 * rebind, hasPendingBindings tests it, and executeBindings only clears it. The SheetViewModel is
 * stored but drives no view and is not observed.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public class ActivityMidiSearchAssociationResultBindingImpl extends ActivityMidiSearchAssociationResultBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slots follow the listed view order, while the constructor reads them in field-name
    // order. For example, sheets_rv is in slot 16 and is read as bindings[16], the thirteenth view
    // argument, for sheetsRv.
    sViewsWithIds.put(R.id.title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.search_sheet_ll, 4);
    sViewsWithIds.put(R.id.sheet_name_et, 5);
    sViewsWithIds.put(R.id.search_tv, 6);
    sViewsWithIds.put(R.id.sheets_sv, 7);
    sViewsWithIds.put(R.id.top_tip_ll, 8);
    sViewsWithIds.put(R.id.match_sheet_count_tv, 9);
    sViewsWithIds.put(R.id.search_tip_tv, 10);
    sViewsWithIds.put(R.id.edit_ll, 11);
    sViewsWithIds.put(R.id.waiting_edit_title_tv, 12);
    sViewsWithIds.put(R.id.edit_rv, 13);
    sViewsWithIds.put(R.id.sheets_ll, 14);
    sViewsWithIds.put(R.id.sheets_title_tv, 15);
    sViewsWithIds.put(R.id.sheets_rv, 16);
    sViewsWithIds.put(R.id.bottom_ll, 17);
    sViewsWithIds.put(R.id.bottom_tip_tv, 18);
    sViewsWithIds.put(R.id.bottom_title_tv, 19);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ActivityMidiSearchAssociationResultBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 20 is the root at index 0 plus nineteen mapped views. Adding an id here
    // means raising this count and extending the constructor casts.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ActivityMidiSearchAssociationResultBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast index must match the table above. For example, bindings[17] is bottom_ll, and
    // bindings[1] is title_rl for titleRl. Because many arguments share a type, a wrong index
    // would fail only at runtime, or not at all.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (LinearLayout) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (LinearLayout) bindings[11], (RecyclerView) bindings[13], (TextView) bindings[9], (LinearLayout) bindings[4], (TextView) bindings[10], (TextView) bindings[6], (EditText) bindings[5], (LinearLayout) bindings[14], (RecyclerView) bindings[16], (NestedScrollView) bindings[7], (TextView) bindings[15], (android.widget.RelativeLayout) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[12]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the new binding marked dirty until its first executeBindings.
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
    // Only the id 70 is accepted, and it goes to setSheetViewModel. Other ids return false with
    // nothing stored.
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
    // Stores the model only. There is no dirty flag and no rebind request, so views do not change
    // when the model is set.
    this.mSheetViewModel = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this always reports no change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting the flag to zero makes hasPendingBindings false until invalidateAll runs
        // again.
        mDirtyFlags = 0;
    }
  }
}
