/*
 * Concrete binding for activity_ble_debug. It collects the inflated views into an indexed array,
 * casts each slot into the typed fields of ActivityBleDebugBinding, and keeps a dirty-flag word
 * guarded by the instance lock. The constructor ends with invalidateAll, which marks bindings
 * pending and asks for a rebind. executeBindings then only clears the flags, and setSheetViewModel
 * only stores the reference, so no view is ever written from the variable.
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

public class ActivityBleDebugBindingImpl extends ActivityBleDebugBinding {

  /**
   * Null because no included sub-layouts are mapped for this layout.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the 28
   * ids use slots 1 to 28.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.skin_bg_iv, 1);
    sViewsWithIds.put(R.id.keyboard, 2);
    sViewsWithIds.put(R.id.sonic_rl, 3);
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.translation_drag_view, 5);
    sViewsWithIds.put(R.id.translation_left_iv, 6);
    sViewsWithIds.put(R.id.player_area, 7);
    sViewsWithIds.put(R.id.translation_right_iv, 8);
    sViewsWithIds.put(R.id.tv_receive_count, 9);
    sViewsWithIds.put(R.id.rv_log, 10);
    sViewsWithIds.put(R.id.btn_clear_receive, 11);
    sViewsWithIds.put(R.id.btn_off_light, 12);
    sViewsWithIds.put(R.id.btn_send_1, 13);
    sViewsWithIds.put(R.id.btn_send_2, 14);
    sViewsWithIds.put(R.id.btn_send_3, 15);
    sViewsWithIds.put(R.id.btn_send_4, 16);
    sViewsWithIds.put(R.id.btn_send_5, 17);
    sViewsWithIds.put(R.id.btn_send_6, 18);
    sViewsWithIds.put(R.id.btn_send_7, 19);
    sViewsWithIds.put(R.id.btn_send_88, 20);
    sViewsWithIds.put(R.id.title_bar_rl, 21);
    sViewsWithIds.put(R.id.close_iv, 22);
    sViewsWithIds.put(R.id.metro_bg_iv, 23);
    sViewsWithIds.put(R.id.metro_iv, 24);
    sViewsWithIds.put(R.id.tone_iv, 25);
    sViewsWithIds.put(R.id.skin_iv, 26);
    sViewsWithIds.put(R.id.ble_state_iv, 27);
    sViewsWithIds.put(R.id.setting_iv, 28);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;

  /**
   * The array size is 29: one root slot plus the highest mapped index, 28. mapBindings walks the
   * tree under root and puts each view whose id is a key of sViewsWithIds at its slot.
   */
  public ActivityBleDebugBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  /**
   * The 0 is the local field count, so no observable fields are watched. Each cast must match both
   * its slot and the base constructor's parameter order; for example, bindings[27] holds
   * ble_state_iv and becomes bleStateIv. A wrong index throws ClassCastException or binds the
   * wrong view.
   */
  public ActivityBleDebugBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.ixdalia.pianist.widget.BleImageView) bindings[27]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[17]
        , (android.widget.Button) bindings[18]
        , (android.widget.Button) bindings[19]
        , (android.widget.Button) bindings[20]
        , (android.widget.ImageView) bindings[22]
        , (cn.ixdalia.pianist.pp.keyboard.view.Keyboard) bindings[2]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.view.View) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // Slot 0 is the layout root. Its plain tag is cleared, and setRootTag records this binding on
    // root so later lookups of that view find this instance.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings clears it.
        mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings rather than running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings take, so a 64-bit
    // write from another thread is seen whole.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 54 returns false, telling the caller that the variable is not part of this
    // layout. A non-null value of another type under 54 throws ClassCastException.
    boolean variableSet = true;
    // 54 is the BR id of the layout's view model variable
    if (54 == variableId) {
      setSheetViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSheetViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel SheetVM) {
    // Only the field changes. No dirty flag is set, no rebind is requested, and null is stored as
    // is.
    this.mSheetViewModel = SheetVM;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the local field count of 0 means no observable field was registered.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing to 0 is the whole pass. No view is written, and afterwards hasPendingBindings
      // returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
