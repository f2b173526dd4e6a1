/*
 * Holds the fifteen views of the item_recharge_reward layout and a stored RechargeRewardItem, with
 * no binding expressions. The constructor gets the root at slot 0 and fourteen id-bearing views at
 * slots 1 to 14 through mapBindings, then passes the fourteen to the parent in its parameter
 * order. setReward only stores the item and executeBindings only clears the dirty flags, so no
 * view content is written from the reward here.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RechargeRewardItem;

public class ItemRechargeRewardBindingImpl extends ItemRechargeRewardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Every child view is found by id, so these fourteen entries plus the root make the fifteen
    // slots mapBindings is asked for.
    sViewsWithIds.put(R.id.product_info_rl, 1);
    sViewsWithIds.put(R.id.flag_tv, 2);
    sViewsWithIds.put(R.id.new_vip_gift_title_tv, 3);
    sViewsWithIds.put(R.id.price_tv, 4);
    sViewsWithIds.put(R.id.origin_price_tv, 5);
    sViewsWithIds.put(R.id.product_tv, 6);
    sViewsWithIds.put(R.id.reward_days_tv, 7);
    sViewsWithIds.put(R.id.state_rl, 8);
    sViewsWithIds.put(R.id.state_tv, 9);
    sViewsWithIds.put(R.id.countdown_ll, 10);
    sViewsWithIds.put(R.id.time_limit_day_tv, 11);
    sViewsWithIds.put(R.id.time_limit_time_tv, 12);
    sViewsWithIds.put(R.id.open_vip_rl, 13);
    sViewsWithIds.put(R.id.open_vip_tv, 14);
  }

  // views
  @NonNull
  public final RelativeLayout rootRl;

  // dirty flag
  public  long mDirtyFlags = -1L;
  public ItemRechargeRewardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public ItemRechargeRewardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order is alphabetical by field name, not by slot: countdown_ll at slot 10 comes
    // first and time_limit_time_tv at slot 12 comes last.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        );
    this.rootRl = (RelativeLayout) bindings[0];
    this.rootRl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-invalidation bit and requests a rebind, though executeBindings only clears
        // it again.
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
    // Only id 49 is accepted; any other id returns false.
    if (49 == variableId) {
      setReward((RechargeRewardItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setReward(@Nullable RechargeRewardItem Reward) {
    // Stores the item without setting a dirty bit, notifying listeners or requesting a rebind, so
    // the views keep their current content.
    this.mReward = Reward;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears every flag, so hasPendingBindings becomes false; no view is touched.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): reward
      flag 1 (0x2L): null
  flag mapping end*/
}
