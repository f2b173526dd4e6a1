/*
 * Fills the large theme row from a SheetItem: the background resource goes to the first ImageView,
 * the icon resource to the second and the title to the TextView. setSheetItem stores the item,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * later takes and clears the flags under the lock, and it writes to the views only when either bit
 * is set. No observable fields are watched, so changes inside a SheetItem appear only after
 * setSheetItem or invalidateAll is called again.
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

import cn.ixdalia.pianist.pojo.SheetItem;

import app.binding.BindingAdaptersKt;

public class ItemSheetThemeLargeRowLayoutBindingImpl extends ItemSheetThemeLargeRowLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final ImageView mboundView1;

  @NonNull
  public final ImageView mboundView2;

  @NonNull
  public final TextView mboundView3;

  // 0x1: sheet item changed, 0x2: invalidate all
  public long mDirtyFlags = -1L;

  public ItemSheetThemeLargeRowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are mapped, at indices 0 to 3 matching the bound view fields, with no included
    // layouts or id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemSheetThemeLargeRowLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills the views even if setSheetItem is
    // never called.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 58 is accepted; any other id returns false so the caller can tell that the
    // variable does not belong to this layout.
    if (58 == variableId) {
      setSheetItem((SheetItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetItem(@Nullable SheetItem sheetItem) {
    this.mSheetItem = sheetItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear in one locked step: a setSheetItem that runs after this sets its bit
      // again and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int roomSkeletonForegroundResource = 0;
    java.lang.String firebaseStorageImageCoverChurrosAndChocolateCake = null;
    int roomSkeletonLegacyIconResource = 0;
    SheetItem sheetItem = mSheetItem;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item the defaults stay, so both images receive resource 0 and the title is set
      // to null.
      if (sheetItem != null) {
        roomSkeletonForegroundResource = sheetItem.getBackgroundResource();
        firebaseStorageImageCoverChurrosAndChocolateCake = sheetItem.getTitle();
        roomSkeletonLegacyIconResource = sheetItem.getIconResource();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdaptersKt.setImageBackground(this.mboundView1, roomSkeletonForegroundResource);
      BindingAdaptersKt.setImageSource(this.mboundView2, roomSkeletonLegacyIconResource);
      TextViewBindingAdapter.setText(this.mboundView3, firebaseStorageImageCoverChurrosAndChocolateCake);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
