/*
 * Builds the activity_modify_password_phone binding. The constructor maps six ids plus the root
 * into a seven-slot array, passes the views to the parent, tags the root and marks the binding
 * dirty. mDirtyFlags is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings under the instance lock. The view model is stored but not applied to any view.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;

public class ActivityModifyPasswordPhoneBindingImpl extends ActivityModifyPasswordPhoneBinding {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps the six view ids to slots 1 to 6, with slot 0 used for the root. That gives the length 7
   * passed to mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.layout_item, 4);
    sViewsWithIds.put(R.id.modify_password_rl, 5);
    sViewsWithIds.put(R.id.modify_phone_rl, 6);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ActivityModifyPasswordPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivityModifyPasswordPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the parent's parameter order. For example, R.id.title_rl maps to 1, so
    // bindings[1] becomes titleRl.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag links this binding to the root view after its own tag is cleared. invalidateAll
    // then schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This binding accepts only variable id 65. Other ids return false without change.
    if (65 == variableId) {
      setViewModel((UserViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
