/*
 * Fills an upload log row from an UploadLog: the title goes to sheetNameText and the author to
 * sheetAuthorText, and the binding sets no other view. Views with ids are located through
 * sViewsWithIds, and the root and the two bound TextViews by their position. setUploadLog raises
 * dirty bit 0x1 and invalidateAll raises bit 0x2. executeBindings clears the flags under the lock
 * and writes both texts when either bit was set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.UploadLog;

public class ItemSheetUploadLogLayoutBindingImpl extends ItemSheetUploadLogLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id is paired with its slot in the bindings array: slots 0 to 2 are left for the root
    // and the two bound TextViews, and slots 3 to 9 hold these id-only views.
    sViewsWithIds.put(R.id.midi_info_ll, 3);
    sViewsWithIds.put(R.id.midi_iv, 4);
    sViewsWithIds.put(R.id.midi_format_tv, 5);
    sViewsWithIds.put(R.id.upload_time, 6);
    sViewsWithIds.put(R.id.state_tv, 7);
    sViewsWithIds.put(R.id.icon_rl, 8);
    sViewsWithIds.put(R.id.retreat_content_tv, 9);
  }

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  // 0x1: upload log changed, 0x2: invalidate all
  public long mDirtyFlags = -1L;

  public ItemSheetUploadLogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots cover the root, the two bound TextViews and the seven ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ItemSheetUploadLogLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not index order: slot 8 is the
    // icon layout, slot 2 the author text and slot 1 the name text.
    super(bindingComponent, root, 0
          , (RelativeLayout) bindings[8]
          , (TextView) bindings[5]
          , (LinearLayout) bindings[3]
          , (ImageView) bindings[4]
          , (TextView) bindings[9]
          , (TextView) bindings[2]
          , (TextView) bindings[1]
          , (TextView) bindings[7]
          , (TextView) bindings[6]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sheetAuthorText.setTag(null);
    this.sheetNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 31 selects the upload log; every other id returns false.
    if (31 == variableId) {
      setUploadLog((UploadLog) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUploadLog(@Nullable UploadLog uploadLog) {
    this.mUploadLog = uploadLog;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The snapshot and reset happen together, so a setUploadLog that arrives during the pass is
      // not dropped but triggers the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String lunaMusicUploadLoggedSheetImageCoverSheetImage = null;
    UploadLog uploadLog = mUploadLog;
    java.lang.String lunaMusicUploadLoggedWorknameLunaMusicUploadLoggedWorkname = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null log leaves both strings null, so both TextViews are cleared.
      if (uploadLog != null) {
        lunaMusicUploadLoggedSheetImageCoverSheetImage = uploadLog.getTitle();
        lunaMusicUploadLoggedWorknameLunaMusicUploadLoggedWorkname = uploadLog.getAuthor();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.sheetAuthorText, lunaMusicUploadLoggedWorknameLunaMusicUploadLoggedWorkname);
      TextViewBindingAdapter.setText(this.sheetNameText, lunaMusicUploadLoggedSheetImageCoverSheetImage);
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
