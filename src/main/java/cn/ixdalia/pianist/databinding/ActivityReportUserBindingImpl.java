/*
 * Concrete binding for the report-user layout. A static table gives six views their slots in the
 * array that mapBindings fills from the root, and the constructor hands those slots to the base
 * class as typed views. No expressions are bound, so the dirty flags only record whether a rebind
 * is pending, and executeBindings clears them.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ActivityReportUserBindingImpl extends ActivityReportUserBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is not listed because it holds the root view. For example, R.id.back_iv maps to 2, so
    // bindings[2] becomes backIv in the constructor below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.report_fl, 4);
    sViewsWithIds.put(R.id.content_et, 5);
    sViewsWithIds.put(R.id.report_bt, 6);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityReportUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 7 is the root plus the six listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ActivityReportUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means no observable fields are registered. Each cast throws ClassCastException if
    // the view in that slot has a different type.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.EditText) bindings[5]
        , (android.widget.Button) bindings[6]
        , (com.qmuiteam.qmui.widget.QMUIFloatLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on root so that
    // DataBindingUtil.getBinding can find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, and 0x2 is the only bit this class sets.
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
    // Only id 67 is handled. Any other id returns false, so the caller knows the variable does not
    // belong to this layout.
    if (67 == variableId) {
      setUserViewModel((cn.ixdalia.pianist.model.UserViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserViewModel(@Nullable cn.ixdalia.pianist.model.UserViewModel UserVm) {
    // Only stores the reference that getUserViewModel returns, because executeBindings writes
    // nothing to the views.
    this.userViewModel = UserVm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, so every change report is declined.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to evaluate, executing only resets the flags, and hasPendingBindings then
      // reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
