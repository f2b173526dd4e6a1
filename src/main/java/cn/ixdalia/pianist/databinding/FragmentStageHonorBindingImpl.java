/*
 * Concrete binding for the honor result layout. It gathers twelve view slots, clears the tags on
 * the views that receive values, and copies the stage item's honor fields into them on each
 * rebind. setStageItem stores the item, sets dirty bit 0x1, notifies id 39 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock. If
 * either bit is set, it reads the honor data and passes two image values and three strings to five
 * views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class FragmentStageHonorBindingImpl extends FragmentStageHonorBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Lists only views that are found by id. Slots 1 to 5 are found through their binding tags
   * instead, and slot 0 is the root, which gives the array size of 12.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.state_bar, 6);
    sViewsWithIds.put(R.id.close_iv, 7);
    sViewsWithIds.put(R.id.honor_ll, 8);
    sViewsWithIds.put(R.id.hands_top_tv, 9);
    sViewsWithIds.put(2131363637, 10);
    sViewsWithIds.put(2131363421, 11);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  /**
   * This avatar image and the nickname text below receive values but have no field in the base
   * class, so this class keeps them itself.
   */
  @NonNull
  public final android.widget.ImageView mboundView1;
  @NonNull
  public final android.widget.TextView mboundView2;

  public FragmentStageHonorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public FragmentStageHonorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the binding tags on every view that executeBindings writes to, once mapping has
    // finished with them.
    this.honorIv.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.subTitleTv.setTag(null);
    this.titleTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x2, which executeBindings treats like a changed item because it
        // tests the mask 0x3. This also overwrites the all-ones start value during construction.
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
    // The id matches the one setStageItem passes to notifyPropertyChanged; other ids return false.
    if (39 == variableId) {
      setStageItem((cn.ixdalia.pianist.pojo.StageItemNotify) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStageItem(@Nullable cn.ixdalia.pianist.pojo.StageItemNotify Notify) {
    this.mStageItem = Notify;
    synchronized(this) {
      // Bit 0x1 marks the item as changed. The lock pairs with the snapshot in executeBindings, so
      // a bit set during a rebind stays set for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setter running concurrently only affects
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.ixdalia.pianist.pojo.StageItemNotify stageItem = mStageItem;
    java.lang.String stageItemHonorNickname = null;
    java.lang.String stageItemHonorSubTitle = null;
    java.lang.String stageItemHonorIcon = null;
    java.lang.String stageItemHonorAvatar = null;
    cn.ixdalia.pianist.pojo.StageItemHonor stageItemHonor = null;
    java.lang.String stageItemHonorTitle = null;

    // The mask 0x3 lets a pass run for either a new item or an invalidate. For example, after
    // invalidateAll, 0x2 & 0x3 = 0x2, which is nonzero, so all five views refresh.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null item or a null honor leaves every value null, and those nulls are still passed to
        // all five setters below.
        if (stageItem != null) {
          // read stageItem.honor
          stageItemHonor = stageItem.getHonor();
        }


        if (stageItemHonor != null) {
          // read stageItem.honor.nickname
          stageItemHonorNickname = stageItemHonor.getNickname();
          // read stageItem.honor.subTitle
          stageItemHonorSubTitle = stageItemHonor.getSubTitle();
          // read stageItem.honor.icon
          stageItemHonorIcon = stageItemHonor.getIcon();
          // read stageItem.honor.avatar
          stageItemHonorAvatar = stageItemHonor.getAvatar();
          // read stageItem.honor.title
          stageItemHonorTitle = stageItemHonor.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both image calls go to the app's binding adapters. The icon goes to honorIv and the avatar
      // goes through the circular variant into mboundView1.
      BindingAdaptersKt.loadImage(this.honorIv, stageItemHonorIcon);
      BindingAdaptersKt.loadCircleImage(this.mboundView1, stageItemHonorAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stageItemHonorNickname);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, stageItemHonorSubTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, stageItemHonorTitle);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): stageItem
      flag 1 (0x2L): null
    flag mapping end*/
}
