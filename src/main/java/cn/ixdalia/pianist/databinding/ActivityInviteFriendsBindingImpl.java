/*
 * Concrete binding for the invite-friends layout. mapBindings walks the inflated tree once and
 * fills an 18-slot array, using sViewsWithIds to place each id, and the constructor then passes
 * those slots to the parent by position. Dirty state lives in mDirtyFlags, which is read and
 * written under synchronized(this). invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it without writing to any view.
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

public class ActivityInviteFriendsBindingImpl extends ActivityInviteFriendsBinding  {

  /**
   * Null because mapBindings has no included layouts to resolve for this layout.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each resource id to its slot index. The static block builds it, so it exists before any
   * constructor calls mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final RelativeLayout mboundView0;

  /**
   * -1 sets every bit, so the binding reports pending work from construction until executeBindings
   * runs.
   */
  public long mDirtyFlags = -1L;

  public ActivityInviteFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots: index 0 is the root, and indices 1 to 17 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public ActivityInviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match the static table. For example, back_iv maps to 15, so bindings[15]
    // becomes backIv. The observable-field count of 0 matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[15]
        , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.ImageView) bindings[17]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag used during mapping. setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit set here, and any non-zero value makes hasPendingBindings return
        // true.
        mDirtyFlags = 0x2L;
    }
    // Called after the lock is released. requestRebind schedules executeBindings rather than
    // running it inline.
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
    // BR id of the SheetVm variable
    if (55 == variableId) {
      setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
    }
    else {
      // Any other id falls through to false, which tells the caller the variable is not part of
      // this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVm) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.mSheetViewModel = SheetVm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the method's whole effect, so hasPendingBindings reports false
      // afterwards.
      mDirtyFlags = 0;
    }
  }

  static {
    // Slot numbers start at 1 because slot 0 holds the root.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.sv, 2);
    sViewsWithIds.put(R.id.layout_top, 3);
    sViewsWithIds.put(R.id.invite_reward_iv, 4);
    sViewsWithIds.put(R.id.invite_count_ll, 5);
    sViewsWithIds.put(R.id.heart_image, 6);
    sViewsWithIds.put(R.id.layout_left, 7);
    sViewsWithIds.put(R.id.invite_count_tv, 8);
    sViewsWithIds.put(R.id.layout_right, 9);
    sViewsWithIds.put(R.id.invite_reward_tv, 10);
    sViewsWithIds.put(R.id.invite_tv, 11);
    sViewsWithIds.put(R.id.reward_rv, 12);
    sViewsWithIds.put(R.id.ll_invite_tips, 13);
    sViewsWithIds.put(R.id.title_rl, 14);
    sViewsWithIds.put(R.id.back_iv, 15);
    sViewsWithIds.put(R.id.title_tv, 16);
    sViewsWithIds.put(R.id.rule_tv, 17);
  }
}
