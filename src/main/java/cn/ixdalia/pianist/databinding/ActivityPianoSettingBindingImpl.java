/*
 * Concrete binding for activity_piano_setting that finds its views by slot index and keeps toneRv
 * showing the tone list of the bound DeviceViewModel. Three dirty bits drive it: setDevice sets
 * 0x2, a change in the observed list sets 0x1 through onFieldChange, and invalidateAll sets 0x4.
 * executeBindings takes and clears those bits under the object lock, reads device.getToneList()
 * and moves the observation at local field 0 to that list. It then passes the list to the
 * bindToneList adapter.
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
import cn.ixdalia.pianist.model.DeviceViewModel;

public class ActivityPianoSettingBindingImpl extends ActivityPianoSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to the slots in the bindings array that mapBindings fills. Slots 0 and 1 are
   * absent here; they hold rootLayout and toneRv, whose tags the constructor clears after mapping.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_rl, 2);
    sViewsWithIds.put(R.id.close_iv, 3);
    // The views in slots 4 and 5 become titleTv and scrollView in the constructor.
    sViewsWithIds.put(2131363977, 4);
    sViewsWithIds.put(2131363855, 5);
    sViewsWithIds.put(R.id.device_info_rl, 6);
    sViewsWithIds.put(R.id.device_name_ll, 7);
    sViewsWithIds.put(R.id.device_name_tv, 8);
    sViewsWithIds.put(R.id.device_id_tv, 9);
    sViewsWithIds.put(R.id.disconnect_device_tv, 10);
    sViewsWithIds.put(R.id.free_play_tv, 11);
    sViewsWithIds.put(R.id.light_control_rl, 12);
    sViewsWithIds.put(R.id.light_switch, 13);
    sViewsWithIds.put(R.id.mp_battery_rl, 14);
    sViewsWithIds.put(R.id.mp_battery_tv, 15);
    sViewsWithIds.put(R.id.rl_theme_volume, 16);
    sViewsWithIds.put(R.id.theme_voice, 17);
    sViewsWithIds.put(R.id.rl_slide_volume, 18);
    sViewsWithIds.put(R.id.tv_slide_volume, 19);
    sViewsWithIds.put(R.id.iv_volume_min, 20);
    sViewsWithIds.put(R.id.seek_volume, 21);
    sViewsWithIds.put(R.id.iv_volume_max, 22);
    sViewsWithIds.put(R.id.phone_voice, 23);
    sViewsWithIds.put(R.id.voice_control_rl, 24);
    sViewsWithIds.put(R.id.voice, 25);
    sViewsWithIds.put(R.id.sound_tip_tv, 26);
    sViewsWithIds.put(R.id.player_log_tv, 27);
    sViewsWithIds.put(R.id.pop_piano_function_ll, 28);
    sViewsWithIds.put(R.id.battery_rl, 29);
    sViewsWithIds.put(R.id.battery_tv, 30);
    sViewsWithIds.put(R.id.volume_rl, 31);
    sViewsWithIds.put(R.id.volume_tv, 32);
    sViewsWithIds.put(R.id.hasEarPhone_rl, 33);
    sViewsWithIds.put(R.id.hasEarPhone_tv, 34);
    sViewsWithIds.put(R.id.pedal_rl, 35);
    sViewsWithIds.put(R.id.pedal_tv, 36);
    sViewsWithIds.put(R.id.tone_title_ll, 37);
    sViewsWithIds.put(R.id.other_piano_function_ll, 38);
    sViewsWithIds.put(R.id.choose_piano_device_rl, 39);
    sViewsWithIds.put(R.id.manufacturer_tv, 40);
    sViewsWithIds.put(R.id.piano_control_ll, 41);
    sViewsWithIds.put(R.id.piano_control_rl, 42);
    sViewsWithIds.put(R.id.voice_tv, 43);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
   */
  public long mDirtyFlags = -1L;

  public ActivityPianoSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 44 is the slot count, indexes 0 to 43, matching the highest slot used in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }

  public ActivityPianoSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observable local fields, namely the tone list at field 0. Each cast reads
    // a slot in the base constructor's parameter order, for example batteryRl from slot 29 and
    // toneRv from slot 1. A reordered parameter list must be matched here.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.RelativeLayout) bindings[39]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.RelativeLayout) bindings[12]
        , (androidx.appcompat.widget.SwitchCompat) bindings[13]
        , (android.widget.TextView) bindings[40]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.RelativeLayout) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.RelativeLayout) bindings[42]
        , (android.widget.TextView) bindings[27]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.SeekBar) bindings[21]
        , (android.widget.TextView) bindings[26]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[17]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.TextView) bindings[19]
        , (androidx.appcompat.widget.SwitchCompat) bindings[25]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.TextView) bindings[43]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.TextView) bindings[32]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toneRv.setTag(null);
    setRootTag(root);
    // Schedules a first pass even if setDevice is never called, so toneRv is bound once with a
    // null list.
    invalidateAll();
  }

  /**
   * Assigns rather than ORs: pending bits are replaced by 0x4, which the 0x7 mask in
   * executeBindings still treats as a full rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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

  /**
   * Returns false for any id other than 14, so the caller can tell the variable does not belong to
   * this layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 is the binding id of the "device" variable
    if (14 == variableId) {
      setDevice((cn.ixdalia.pianist.model.DeviceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field write happens outside the lock; only the flag update is synchronized.
   * notifyPropertyChanged(14) informs listeners on this binding, and requestRebind schedules
   * executeBindings.
   */
  @Override
  public void setDevice(@Nullable DeviceViewModel Device) {
    this.mDevice = Device;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  /**
   * Only local field 0, the list registered in executeBindings, is watched; any other id reports
   * no change.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onListChanged((androidx.databinding.ObservableArrayList<cn.ixdalia.pianist.pojo.ToneItem>) object, fieldId);
    }
    return false;
  }
  /**
   * Any fieldId other than 0 is ignored. Returning true reports the change, after which the
   * library schedules a rebind that re-reads the list through the 0x1 bit.
   */
  public final boolean onListChanged(androidx.databinding.ObservableArrayList<cn.ixdalia.pianist.pojo.ToneItem> Device, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags in one locked step. A change that arrives during this pass sets
    // fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.ixdalia.pianist.model.DeviceViewModel device = mDevice;
    androidx.databinding.ObservableArrayList<cn.ixdalia.pianist.pojo.ToneItem> toneItems = null;

    // 0x7 covers all three bits, so a device swap, a list mutation or invalidateAll each cause the
    // list to be re-read. When device is null, toneItems stays null.
    if ((dirtyFlags & 0x7L) != 0) {
            if (device != null) {
                // read device.toneList
                toneItems = device.getToneList();
            }
        // Moves observation to the current list and drops the previous one; with null it only
        // unregisters. Example: setDevice with a new model sets 0x2, this call switches to that
        // model's list, and that list's later changes set 0x1.
        updateRegistration(0, toneItems);

        if ((dirtyFlags & 0x7L) != 0) {
            app.binding.BindingAdaptersKt.bindToneList(this.toneRv, toneItems);
        }
    }
  }

  /* flag mapping
      flag 0 (0x1L): device.tones
      flag 1 (0x2L): device
      flag 2 (0x4L): null
    flag mapping end*/
}
