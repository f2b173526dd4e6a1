/*
 * Fills the invite-reward row from an InviteRewardItem. setItem stores the item, sets bit 0x1 in
 * mDirtyFlags and asks for a rebind, and executeBindings later copies the item's title, days and
 * date strings into three TextViews. mDirtyFlags is shared by these methods under the object's
 * lock, and a pass writes the views only while a bit in 0x3 is set. The constructor locates the
 * four views and calls invalidateAll, so a first pass runs before any item is set.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.pojo.InviteRewardItem;

public class ItemInviteRewardLayoutBindingImpl extends ItemInviteRewardLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final TextView rewardTitleView;

  @NonNull
  public final TextView daysView;

  public ItemInviteRewardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at index 0 and three text views at 1 to 3, all found by their binding
    // tags because no id map is given.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemInviteRewardLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.itemLayout.setTag(null);
    this.rewardTitleView = (android.widget.TextView) bindings[2];
    this.rewardTitleView.setTag(null);
    this.daysView = (android.widget.TextView) bindings[3];
    this.daysView.setTag(null);
    this.timeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value instead of adding to it; 0x2 still falls inside the
      // 0x3 mask, so the next pass writes the views.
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
    // Any other variable id returns false, so a generic caller can tell this layout has no such
    // variable.
    boolean variableSet = true;
    // 12 is the BR id of the item variable
    if (12 == variableId) {
      setItem((cn.ixdalia.pianist.pojo.InviteRewardItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable InviteRewardItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags together means a setItem made during this pass sets a fresh
    // bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDateStr = null;
    java.lang.String itemDaysStr = null;
    cn.ixdalia.pianist.pojo.InviteRewardItem item = mItem;
    java.lang.String itemRewardTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null item leaves all three strings null, so the views are cleared. After construction
      // the flags are 0x2, and 0x2 & 0x3 = 2, so this happens on the first pass.
      if (item != null) {
        // read item.dateStr
        itemDateStr = item.getDateStr();
        // read item.daysStr
        itemDaysStr = item.getDaysStr();
        // read item.rewardTitle
        itemRewardTitle = item.getRewardTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTitleView, itemRewardTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysView, itemDaysStr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemDateStr);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
