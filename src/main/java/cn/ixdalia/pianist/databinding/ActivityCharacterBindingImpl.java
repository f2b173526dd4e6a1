/*
 * Concrete binding for activity_character. It collects the inflated views into a 33-slot array,
 * casts each slot into the typed fields of ActivityCharacterBinding, and tracks pending work in a
 * dirty-flag word under the instance lock. The constructor requests a first rebind through
 * invalidateAll. executeBindings only resets the flags, and setCollectedBean only stores the bean,
 * so the bean never reaches any view here.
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
import cn.ixdalia.pianist.pojo.CollectedBean;

public class ActivityCharacterBindingImpl extends ActivityCharacterBinding {

  /**
   * Null because no included sub-layouts are mapped for this layout.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots; the 32 ids fill slots 1 to 32, and slot 0 is left for the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.sv, 2);
    sViewsWithIds.put(R.id.nick_name_tv, 3);
    sViewsWithIds.put(R.id.both_color_bar, 4);
    sViewsWithIds.put(R.id.multiple_color_bar, 5);
    sViewsWithIds.put(R.id.multiple_color_bar_ll, 6);
    sViewsWithIds.put(R.id.layout_app_normal, 7);
    sViewsWithIds.put(R.id.iv_app_logo_normal, 8);
    sViewsWithIds.put(R.id.rb_normal, 9);
    sViewsWithIds.put(R.id.layout_app_colorful, 10);
    sViewsWithIds.put(R.id.iv_app_logo_colorful, 11);
    sViewsWithIds.put(R.id.rb_colorful, 12);
    sViewsWithIds.put(R.id.layout_app_gemini, 13);
    sViewsWithIds.put(R.id.iv_app_logo_gemini, 14);
    sViewsWithIds.put(R.id.rb_gemini, 15);
    sViewsWithIds.put(R.id.blur_ll, 16);
    sViewsWithIds.put(R.id.blur_sw, 17);
    sViewsWithIds.put(R.id.blur_rl, 18);
    sViewsWithIds.put(R.id.bg_iv, 19);
    sViewsWithIds.put(R.id.skin_lock_iv, 20);
    sViewsWithIds.put(R.id.layout_upload, 21);
    sViewsWithIds.put(R.id.skin_upload_iv, 22);
    sViewsWithIds.put(R.id.upload_tv, 23);
    sViewsWithIds.put(R.id.skin_checked_iv, 24);
    sViewsWithIds.put(R.id.image_tip_tv, 25);
    sViewsWithIds.put(R.id.vip_tip_tv, 26);
    sViewsWithIds.put(R.id.warning_iv, 27);
    sViewsWithIds.put(R.id.vip_skin_tip_tv, 28);
    sViewsWithIds.put(R.id.bg_rv, 29);
    sViewsWithIds.put(R.id.title_rl, 30);
    sViewsWithIds.put(R.id.back_iv, 31);
    sViewsWithIds.put(R.id.title_tv, 32);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public ActivityCharacterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 33 slots: the root slot plus the highest mapped index, 32. mapBindings places each view
    // under root whose id is a key of sViewsWithIds at its mapped slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }
  public ActivityCharacterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable local fields. Each cast must agree with both sViewsWithIds and the
    // base parameter order; for example, bindings[2] holds the view with id sv and arrives as the
    // NestedScrollView parameter that becomes scrollView. A mismatch throws ClassCastException or
    // binds the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[29]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[18]
        , (androidx.appcompat.widget.SwitchCompat) bindings[17]
        , (android.widget.LinearLayout) bindings[4]
        , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
        , (android.widget.TextView) bindings[25]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[22]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (android.widget.RelativeLayout) bindings[30]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        );
    // Slot 0 is the layout root. Its plain tag is cleared, and setRootTag records this binding on
    // root so later lookups of that view return this instance.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after every field is assigned, so the requested rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock used by the writers, so the 64-bit flag value is never seen
    // half-written.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids other than 53 return false, so callers can tell that the variable is not in this layout.
    // A non-null value that is not a CollectedBean throws ClassCastException.
    boolean variableSet = true;
    // 53 is the BR id of the layout's bean variable
    if (53 == variableId) {
      setCollectedBean((CollectedBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCollectedBean(@Nullable CollectedBean Sheet) {
    // Stores the bean as given, null included, without touching the dirty flags or requesting a
    // rebind.
    this.mCollectedBean = Sheet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the local field count of 0 leaves nothing observed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the entire pass; no view is updated, and hasPendingBindings turns
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
