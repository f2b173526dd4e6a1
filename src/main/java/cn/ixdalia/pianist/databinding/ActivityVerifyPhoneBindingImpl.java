/*
 * Concrete binding for activity_verify_phone. A static table maps view ids to slots in a ten-entry
 * array that mapBindings fills from the inflated tree, and the constructor passes those slots up
 * to the parent's fields. A dirty flag guarded by this object's lock marks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without writing
 * anything to the views.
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
import cn.ixdalia.pianist.model.UserViewModel;

public class ActivityVerifyPhoneBindingImpl extends ActivityVerifyPhoneBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots start at 1 because bindings[0] holds the root, read as rootRl below; for example, the
    // view with id back_iv is stored at index 2 and passed on as backIv.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.tip_title_tv, 4);
    sViewsWithIds.put(R.id.phone_tv, 5);
    sViewsWithIds.put(R.id.code_rl, 6);
    sViewsWithIds.put(R.id.code_et, 7);
    sViewsWithIds.put(R.id.send_tv, 8);
    sViewsWithIds.put(R.id.ok_tv, 9);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final RelativeLayout rootRl;

  public ActivityVerifyPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root plus the nine id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ActivityVerifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable local fields are registered, so nothing here can report a field change.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.EditText) bindings[7]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (cn.ixdalia.pianist.widget.FetchCodeTextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootRl = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then stores this binding on the root
    // view so it can be found from the view later.
    this.rootRl.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so hasPendingBindings reports true until the first executeBindings.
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
      // Only id 65 is accepted; the cast throws ClassCastException for a value that is not a
      // UserViewModel, while null passes through.
      if (65 == variableId) {
          setUserViewModel((cn.ixdalia.pianist.model.UserViewModel) variable);
      }
      else {
          // False tells the caller this layout has no such variable.
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setUserViewModel(@Nullable UserViewModel UserVM) {
    // Only stores the model: no dirty bit is set and no rebind is requested.
    this.mUserViewModel = UserVM;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clears pending state under the same lock that invalidateAll uses; no view is updated.
        mDirtyFlags = 0;
    }
  }
}
