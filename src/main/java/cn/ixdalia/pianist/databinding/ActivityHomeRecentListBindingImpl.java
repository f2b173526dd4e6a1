/*
 * Concrete binding for activity_home_recent_list. The constructor maps the inflated tree into a
 * ten-slot array, passes the slots to the parent class, keeps the RelativeLayout root in its own
 * field and schedules a first pass. setHomeViewModel only stores the reference, and
 * executeBindings clears the dirty flags without touching any view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public class ActivityHomeRecentListBindingImpl extends ActivityHomeRecentListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Gives each view its slot in the bindings array; the view with id sf takes slot 2 and becomes
    // swipeRefresh.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyView, 1);
    sViewsWithIds.put(R.id.sf, 2);
    sViewsWithIds.put(R.id.recycler_practice_recent, 3);
    sViewsWithIds.put(R.id.recycler_practice_together, 4);
    sViewsWithIds.put(R.id.recycler_practice_rhythm, 5);
    sViewsWithIds.put(R.id.recycler_practice_play_and_sing, 6);
    sViewsWithIds.put(R.id.title_rl, 7);
    sViewsWithIds.put(R.id.back_iv, 8);
    sViewsWithIds.put(R.id.title_tv, 9);
  }

  /**
   * Nonzero while a pass is pending; the constructor's invalidateAll sets it to 0x2, and
   * executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public ActivityHomeRecentListBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ActivityHomeRecentListBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map by position: for example, slot 8 (back_iv) becomes backIv and slot 6 becomes
    // recyclerPracticePlayAndSing. A wrong index would put a view in the wrong field or fail the
    // cast.
    super(bindingComponent, root, 0, (ImageView) bindings[8],
        (POPEmptyView) bindings[1], (RecyclerView) bindings[6],
        (RecyclerView) bindings[3],
        (RecyclerView) bindings[5],
        (RecyclerView) bindings[4],
        (SwipeRefreshLayout) bindings[2], (RelativeLayout) bindings[7]
        , (TextView) bindings[9]
    );
    // Slot 0 is the root and has no field in the parent class, so it is kept here and its layout
    // tag is cleared.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 20 is accepted; other ids return false without changing anything.
    if (20 == variableId) {
      setHomeViewModel((HomeViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
    this.mHomeViewModel = HomeViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
