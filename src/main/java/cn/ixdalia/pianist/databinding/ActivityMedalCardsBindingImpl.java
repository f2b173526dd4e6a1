/*
 * Binds the medal-cards layout by mapping five view ids to slots in an Object array, with slot 0
 * holding the root RelativeLayout. The second constructor casts those slots into the parent's view
 * fields. One long flag tracks pending work: invalidateAll makes it nonzero and requests a rebind,
 * hasPendingBindings tests it, and executeBindings clears it. No view is written from the model,
 * and no field is observed.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public class ActivityMedalCardsBindingImpl extends ActivityMedalCardsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot numbers must match the indexes read in the second constructor. For example,
    // medal_rv goes into slot 2 and comes back as bindings[2] for medalRv.
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.medal_rv, 2);
    sViewsWithIds.put(R.id.title_rl, 3);
    sViewsWithIds.put(R.id.back_iv, 4);
    sViewsWithIds.put(R.id.title_tv, 5);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ActivityMedalCardsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 6 covers the root at index 0 plus the five id-mapped views in slots 1 to
    // 5.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActivityMedalCardsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (POPEmptyView) bindings[1], (RecyclerView) bindings[2], (android.widget.RelativeLayout) bindings[3], (TextView) bindings[5]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that a new binding reports pending bindings until its first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value is enough for hasPendingBindings to return true.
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
    // Only the id 65 is accepted and routed to setUserViewModel. Any other id returns false, which
    // tells the caller that this layout has no such variable.
    if (65 == variableId) {
      setUserViewModel((UserViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserViewModel(@Nullable UserViewModel UserVM) {
    // Only stores the reference. It neither sets a dirty flag nor calls requestRebind.
    this.mUserViewModel = UserVM;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change is ever reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole rebind, so hasPendingBindings returns false until the
        // next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
