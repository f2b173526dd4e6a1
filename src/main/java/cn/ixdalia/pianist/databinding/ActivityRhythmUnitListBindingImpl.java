/*
 * Connects the rhythm unit list layout to its binding. mapBindings fills a 7-slot array from the
 * root, guided by a table of view ids, and the three-argument constructor casts each slot into the
 * matching field. After construction, invalidateAll marks the binding dirty and requests a rebind,
 * and executeBindings only clears the dirty flags, since setSheetViewModel writes to no view.
 * mDirtyFlags is accessed while synchronized on the instance.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public class ActivityRhythmUnitListBindingImpl extends ActivityRhythmUnitListBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The 6 entries fill slots 1 to 6 and slot 0 holds the root, which gives the array size of 7.
    // For example, R.id.rhythm_unit_rv maps to 6, so bindings[6] becomes rhythmUnitRv.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363970, 1);
    sViewsWithIds.put(2131361962, 2);
    sViewsWithIds.put(2131363977, 3);
    sViewsWithIds.put(2131362343, 4);
    sViewsWithIds.put(R.id.iv_rhythm_ad, 5);
    sViewsWithIds.put(R.id.rhythm_unit_rv, 6);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityRhythmUnitListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ActivityRhythmUnitListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the parent constructor's parameter order: backIv from slot 2,
    // emptyView from slot 4, ivRhythmAd from slot 5, rhythmUnitRv from slot 6, titleRl from slot 1
    // and titleTv from slot 3.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (POPEmptyView) bindings[4]
        , (ImageView) bindings[5]
        , (RecyclerView) bindings[6]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        );
    // The root here is a LinearLayout, unlike the RelativeLayout root of the game details layout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value makes hasPendingBindings return true until executeBindings runs.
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
    // Only variable id 55 is accepted; other ids return false, and an object that is not a
    // SheetViewModel throws ClassCastException.
    if (55 == variableId) {
      setSheetViewModel((SheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable SheetViewModel sheetViewModel) {
    // Only stores the model; it sets no dirty flag and requests no rebind.
    this.mSheetViewModel = sheetViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the pending state without writing to any view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
