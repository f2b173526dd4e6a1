/*
 * Builds the activity_mine binding. At construction it finds the layout's views by id, hands them
 * to the parent constructor and schedules one binding pass. mDirtyFlags tracks pending work:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock. setViewModel only stores the model, and executeBindings writes no view
 * properties.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;
import cn.ixdalia.pianist.widget.NestSwipeRefreshLayout;
import cn.ixdalia.pianist.widget.POPEmptyView;

public class ActivityMineBindingImpl extends ActivityMineBinding {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id in the layout to its slot in the bindings array. Slot 0 is left for the
   * root, so 19 entries plus the root give the array length of 20 passed to mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.sv, 3);
    sViewsWithIds.put(R.id.head_rl, 4);
    sViewsWithIds.put(R.id.bg_iv, 5);
    sViewsWithIds.put(R.id.un_sign_ll, 6);
    sViewsWithIds.put(R.id.un_sign_iv, 7);
    sViewsWithIds.put(R.id.sign_ll, 8);
    sViewsWithIds.put(R.id.head_avatar_rl, 9);
    sViewsWithIds.put(R.id.head_iv, 10);
    sViewsWithIds.put(R.id.nick_name_tv, 11);
    sViewsWithIds.put(R.id.vip_tag_iv, 12);
    sViewsWithIds.put(R.id.study_history_tv, 13);
    sViewsWithIds.put(R.id.restore_release_tv, 14);
    sViewsWithIds.put(R.id.mine_rv, 15);
    sViewsWithIds.put(R.id.logout_tv, 16);
    sViewsWithIds.put(R.id.title_rl, 17);
    sViewsWithIds.put(R.id.back_iv, 18);
    sViewsWithIds.put(R.id.title_tv, 19);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts with every bit set and is replaced by invalidateAll in the constructor. Any nonzero
   * value means a binding pass is pending.
   */
  public long mDirtyFlags = -1L;

  public ActivityMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ActivityMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to its view type and passed in the parent's parameter order. For example,
    // R.id.sv maps to 3, so bindings[3] becomes scrollView. The leading 0 means no observable
    // fields are tracked.
    super(bindingComponent, root, 0
        , (ImageView) bindings[18]
        , (ImageView) bindings[5]
        , (POPEmptyView) bindings[1]
        , (RelativeLayout) bindings[9]
        , (ImageView) bindings[10]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[16]
        , (RecyclerView) bindings[15]
        , (TextView) bindings[11]
        , (NestSwipeRefreshLayout) bindings[2]
        , (TextView) bindings[14]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[13]
        , (ScrollView) bindings[3]
        , (RelativeLayout) bindings[17]
        , (TextView) bindings[19]
        , (ImageView) bindings[7]
        , (RelativeLayout) bindings[6]
        , (ImageView) bindings[12]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag is cleared first, then setRootTag attaches this binding to the root view.
    // invalidateAll comes last so that the first pass sees a fully built instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock makes a flag write from any thread visible to hasPendingBindings and
    // executeBindings. requestRebind then schedules the pass.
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
    // Only this variable id is accepted. Any other id returns false and leaves the view model
    // unchanged, and a non-null value that is not a UserViewModel throws on the cast.
    if (66 == variableId) {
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
