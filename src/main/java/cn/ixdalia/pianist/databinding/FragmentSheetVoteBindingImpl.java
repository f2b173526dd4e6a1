/*
 * Concrete binding for the sheet vote layout. It locates the root and ten identified views once,
 * passes them to the base class, and keeps a dirty-flag word for the rebind cycle. No model values
 * are written to views here, so executeBindings only clears the flags. setSheetViewModel only
 * stores the model without setting any flag. setVariable is the generic path and routes variable
 * id 54 to that setter.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class FragmentSheetVoteBindingImpl extends FragmentSheetVoteBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. mapBindings fills slots 1 to 10 from
   * these ids and slot 0 with the root, which is why the array size passed below is 11.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362343, 1);
    sViewsWithIds.put(2131363688, 2);
    sViewsWithIds.put(R.id.edit_history_tv, 3);
    sViewsWithIds.put(R.id.voting_rv, 4);
    sViewsWithIds.put(R.id.bottom_bar_rl, 5);
    sViewsWithIds.put(R.id.disabled_remark_tv, 6);
    sViewsWithIds.put(R.id.enabled_action_rl, 7);
    sViewsWithIds.put(R.id.enabled_remark_tv, 8);
    sViewsWithIds.put(R.id.vote_add_iv, 9);
    sViewsWithIds.put(R.id.enabled_action_tv, 10);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public FragmentSheetVoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Walks the inflated tree once to collect the views, then passes the array to the next
    // constructor, which casts each slot to the type the base constructor expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public FragmentSheetVoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the root's tag removes the marker used to find it during mapping; setRootTag then
    // stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x2 rather than OR-ing. The field initializer runs before the
        // constructor body, so the all-ones start value becomes 0x2 here. Either value is nonzero,
        // so a new binding reports pending work until executeBindings runs.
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
    if (54 == variableId) {
      setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
    }
    else {
      // Any other id returns false, so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
    this.mSheetViewModel = SheetVM;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no values to push, a rebind just zeroes the flags, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
