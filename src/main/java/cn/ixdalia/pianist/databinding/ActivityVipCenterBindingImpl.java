/*
 * Concrete binding for activity_vip_center that also hosts the binding of an included layout.
 * mapBindings fills a 36-slot array from the inflated tree using the include table and the id
 * table; the constructor hands the slots to the parent's fields and registers the included binding
 * as contained. Invalidation, pending checks, execution and lifecycle-owner changes are each
 * applied here and then forwarded to the included binding, so the two stay in step, and a change
 * reported by the included binding sets a dirty bit here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.UserViewModel;

public class ActivityVipCenterBindingImpl extends ActivityVipCenterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 36 slots in all; setIncludes records that the view in slot 1 (contentLl) holds one
    // item_vip_center_common_activities_layout whose binding is placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(36);
    sIncludes.setIncludes(1, 
        new String[] {"item_vip_center_common_activities_layout"},
        new int[] {2},
        new int[] {R.layout.item_vip_center_common_activities_layout});
    // Ids map to slots 3 to 35, because slots 0 to 2 hold the root, contentLl and the include; for
    // example, R.id.sv maps to 4, which the constructor passes on as scrollView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.sv, 4);
    sViewsWithIds.put(R.id.vip_header_rl, 5);
    sViewsWithIds.put(R.id.head_avatar_rl, 6);
    sViewsWithIds.put(R.id.head_iv, 7);
    sViewsWithIds.put(R.id.vip_tag_tv, 8);
    sViewsWithIds.put(R.id.nick_name_tv, 9);
    sViewsWithIds.put(R.id.vip_tag_iv, 10);
    sViewsWithIds.put(R.id.vip_state_tv, 11);
    sViewsWithIds.put(R.id.img_huangguan, 12);
    sViewsWithIds.put(R.id.invite_rl, 13);
    sViewsWithIds.put(R.id.badge, 14);
    sViewsWithIds.put(R.id.new_recharge_reward_rl, 15);
    sViewsWithIds.put(R.id.time_limit_title_tv, 16);
    sViewsWithIds.put(R.id.time_limit_day_tv, 17);
    sViewsWithIds.put(R.id.time_limit_time_tv, 18);
    sViewsWithIds.put(R.id.activities_rv, 19);
    sViewsWithIds.put(R.id.product_rv, 20);
    sViewsWithIds.put(R.id.privilege_title_tv, 21);
    sViewsWithIds.put(R.id.guideline_vertical_center, 22);
    sViewsWithIds.put(R.id.barrier_top, 23);
    sViewsWithIds.put(R.id.privilege_tv1, 24);
    sViewsWithIds.put(R.id.privilege_tv2, 25);
    sViewsWithIds.put(R.id.barrier_first_row_bottom, 26);
    sViewsWithIds.put(R.id.privilege_tv3, 27);
    sViewsWithIds.put(R.id.privilege_tv4, 28);
    sViewsWithIds.put(R.id.barrier_second_row_bottom, 29);
    sViewsWithIds.put(R.id.tip_tv, 30);
    sViewsWithIds.put(R.id.link_ll, 31);
    sViewsWithIds.put(R.id.title_rl, 32);
    sViewsWithIds.put(R.id.back_iv, 33);
    sViewsWithIds.put(R.id.title_tv, 34);
    sViewsWithIds.put(R.id.code_tv, 35);
  }

  /**
   * All bits set until the constructor's invalidateAll sets 0x4.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout contentLl;
  @NonNull
  public final RelativeLayout rootRl;

  public ActivityVipCenterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }
  public ActivityVipCenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable local field; onFieldChange treats local id 0 as the included binding.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (android.widget.ImageView) bindings[33]
        , (android.view.View) bindings[14]
        , (androidx.constraintlayout.widget.Barrier) bindings[26]
        , (androidx.constraintlayout.widget.Barrier) bindings[29]
        , (androidx.constraintlayout.widget.Barrier) bindings[23]
        , (android.widget.TextView) bindings[35]
        , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[22]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[30]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.TextView) bindings[34]
        , (cn.ixdalia.pianist.databinding.ItemVipCenterCommonActivitiesLayoutBinding) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[8]
        );
    // contentLl and rootRl have no entry in the id table, so they come from slots 1 and 0; their
    // tags are cleared once mapping is done.
    this.contentLl = (android.widget.LinearLayout) bindings[1];
    this.contentLl.setTag(null);
    this.rootRl = (android.widget.RelativeLayout) bindings[0];
    this.rootRl.setTag(null);
    // Links the included binding to this one, so its rebind requests go through this binding.
    setContainedBinding(twoYearLayout);
    // Stores this binding on the root view so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a nonzero flag here and invalidates the included binding before a single rebind is
        // requested, so both refresh on the same pass.
        mDirtyFlags = 0x4L;
    }
    twoYearLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, so this returns true whenever
    // either binding has work waiting.
    if (twoYearLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 65 is accepted; the cast throws ClassCastException for a value of another type,
      // and any other id returns false.
      if (65 == variableId) {
          setUserViewModel((cn.ixdalia.pianist.model.UserViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setUserViewModel(@Nullable UserViewModel UserVM) {
    // Only stores the model: nothing is marked dirty, no rebind is requested, and the included
    // binding does not receive it.
    this.mUserViewModel = UserVM;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the included binding's pending work after this binding's flags are cleared.
    executeBindingsOn(twoYearLayout);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the included layout observes with the same lifecycle as this
    // one.
    twoYearLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the included binding, so the object is cast to that type.
            return onChangeTwoYearLayout((cn.ixdalia.pianist.databinding.ItemVipCenterCommonActivitiesLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeTwoYearLayout(cn.ixdalia.pianist.databinding.ItemVipCenterCommonActivitiesLayoutBinding TwoYearLayout, int fieldId) {
    switch (fieldId) {
      // fieldId 0 sets bit 0x1 and returns true, which lets the base class schedule a rebind; any
      // other fieldId returns false and changes nothing.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
