/*
 * Binds a SheetItem to the theme item: the cover string is loaded into the ImageView through
 * loadCornersImage, the title goes into the TextView, and the title's visibility follows
 * getShowTitle. Setting the item raises bit 0x1 and requests a rebind, invalidateAll raises bit
 * 0x2, and executeBindings consumes the flags under the object lock before touching the views.
 * Changes made inside a SheetItem after it is set are not observed, so the views update only on
 * the next set or invalidation.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.pojo.SheetItem;

import app.binding.BindingAdaptersKt;

public class ItemSheetThemeLayoutBindingImpl extends ItemSheetThemeLayoutBinding {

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
  public final FrameLayout mboundView0;

  @NonNull
  public final ImageView mboundView1;

  @NonNull
  public final TextView mboundView2;

  // 0x1: sheet item changed, 0x2: invalidate all
  public long mDirtyFlags = -1L;

  public ItemSheetThemeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three views are mapped: the FrameLayout root at index 0, the image at 1 and the title at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemSheetThemeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Ensures that the first binding pass runs and sets the title's visibility even when no item
    // is ever set.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 53 is handled here; other ids are reported as not set.
    if (53 == variableId) {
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
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing together under the lock means a concurrent setSheetItem raises its
      // bit again and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String lunaMusicSheetImageCoverFixedImageCover = null;
    int cloudsPerformanceInstantEnumToInt = 0;
    java.lang.String lunaMusicSheetName = null;
    int androidxDatabindingViewDataBindingSafeUnboxInteger = 0;
    SheetItem sheetItem = mSheetItem;

    if ((dirtyFlags & 0x3L) != 0) {
      // When the item is null, the cover and title stay null and showTitle stays 0.
      if (sheetItem != null) {
        lunaMusicSheetImageCoverFixedImageCover = sheetItem.getCover();
        cloudsPerformanceInstantEnumToInt = sheetItem.getShowTitle();
        lunaMusicSheetName = sheetItem.getTitle();
      }

      // the title is shown only when showTitle is positive
      boolean titleVisible = cloudsPerformanceInstantEnumToInt > 0;
      if((dirtyFlags & 0x3L) != 0) {
        if(titleVisible) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // Example: showTitle 2 gives VISIBLE, while showTitle 0, a negative value or a null item
      // gives GONE, so the TextView then takes no space.
      androidxDatabindingViewDataBindingSafeUnboxInteger = titleVisible ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdaptersKt.loadCornersImage(this.mboundView1, lunaMusicSheetImageCoverFixedImageCover);
      TextViewBindingAdapter.setText(this.mboundView2, lunaMusicSheetName);
      // Visibility is applied in the same pass as the text, so a hidden title still holds the
      // current text.
      this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInteger);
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
