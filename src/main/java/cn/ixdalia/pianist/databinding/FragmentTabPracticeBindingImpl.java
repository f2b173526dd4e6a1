/*
 * Concrete binding for fragment_tab_practice. A static table assigns each view id a slot,
 * mapBindings walks the inflated view tree once to fill an array of those slots, and the
 * constructor casts each slot to its view type and hands them to the parent constructor. The
 * dirty-flag cycle is minimal: invalidateAll sets a flag and requests a rebind, and
 * executeBindings only clears the flags without writing to any view. The view model arrives
 * through setViewModel or through setVariable with id 21, and either way it is only stored.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;

public class FragmentTabPracticeBindingImpl extends FragmentTabPracticeBinding {

  /**
   * Null, so mapBindings treats no child as an included layout with a binding of its own.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps a view resource id to its cell in the bindings array. Cell 0 is left for the root, so the
   * entries start at 1, and each slot must be used once, since two ids on one slot would share a
   * single array cell.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 1);
    // Example: the view with id rl is stored in cell 2, and the constructor below reads
    // bindings[2] as the NestSwipeRefreshLayout that becomes nestSwipeRefreshLayout.
    sViewsWithIds.put(R.id.rl, 2);
    sViewsWithIds.put(R.id.home_sv, 3);
    sViewsWithIds.put(R.id.top_entries_rv, 4);
    sViewsWithIds.put(R.id.badge_remind_tv, 5);
    sViewsWithIds.put(R.id.banner, 6);
    sViewsWithIds.put(R.id.banner_ad_layout, 7);
    sViewsWithIds.put(R.id.guide_list_rl, 8);
    sViewsWithIds.put(R.id.course_title_rl, 9);
    sViewsWithIds.put(R.id.course_iv, 10);
    sViewsWithIds.put(R.id.recommend_videos_rv, 11);
    sViewsWithIds.put(R.id.ll_vip_center, 12);
    sViewsWithIds.put(R.id.iv_vip_center, 13);
    sViewsWithIds.put(R.id.rl_new_guide, 14);
    sViewsWithIds.put(R.id.iv_new_guide, 15);
    sViewsWithIds.put(R.id.tv_guide, 16);
    sViewsWithIds.put(R.id.collect_tv, 17);
    sViewsWithIds.put(R.id.like_rl, 18);
    sViewsWithIds.put(R.id.like_tv, 19);
    sViewsWithIds.put(R.id.red_point_view, 20);
    sViewsWithIds.put(R.id.rl_my_creation, 21);
    sViewsWithIds.put(R.id.my_creation, 22);
    sViewsWithIds.put(R.id.recent_practice_indicator_ll, 23);
    sViewsWithIds.put(R.id.recent_practice_ll, 24);
    sViewsWithIds.put(R.id.recent_practice_tv, 25);
    sViewsWithIds.put(R.id.recent_practice_bar, 26);
    sViewsWithIds.put(R.id.notation_title_ll, 27);
    sViewsWithIds.put(R.id.notation_title_tv, 28);
    sViewsWithIds.put(R.id.notation_bar, 29);
    sViewsWithIds.put(R.id.rhythm_practice_ll, 30);
    sViewsWithIds.put(R.id.rhythm_practice_tv, 31);
    sViewsWithIds.put(R.id.rhythm_practice_bar, 32);
    sViewsWithIds.put(R.id.recommend_layout, 33);
    sViewsWithIds.put(R.id.recommend_title_tv, 34);
    sViewsWithIds.put(R.id.recommend_sheets_rv, 35);
    sViewsWithIds.put(R.id.recommend_title_ll, 36);
    sViewsWithIds.put(R.id.recent_sheets_rv_viewpager, 37);
    sViewsWithIds.put(R.id.rl_practice_recent, 38);
    sViewsWithIds.put(R.id.tv_practice_recent, 39);
    sViewsWithIds.put(R.id.recycler_practice_recent, 40);
    sViewsWithIds.put(R.id.rl_practice_together, 41);
    sViewsWithIds.put(R.id.tv_practice_together, 42);
    sViewsWithIds.put(R.id.recycler_practice_together, 43);
    sViewsWithIds.put(R.id.rl_practice_rhythm, 44);
    sViewsWithIds.put(R.id.tv_practice_rhythm, 45);
    sViewsWithIds.put(R.id.recycler_practice_rhythm, 46);
    sViewsWithIds.put(R.id.rl_practice_play_and_sing, 47);
    sViewsWithIds.put(R.id.tv_practice_play_and_sing, 48);
    sViewsWithIds.put(R.id.recycler_practice_play_and_sing, 49);
    sViewsWithIds.put(R.id.title_shadow, 50);
    sViewsWithIds.put(R.id.title_ll, 51);
    sViewsWithIds.put(R.id.status_height_bar, 52);
    sViewsWithIds.put(R.id.rl_ble, 53);
    sViewsWithIds.put(R.id.ble_iv, 54);
    sViewsWithIds.put(R.id.voice_iv, 55);
    sViewsWithIds.put(R.id.title_tv, 56);
    sViewsWithIds.put(R.id.ll_round_view, 57);
    sViewsWithIds.put(R.id.round_view, 58);
    sViewsWithIds.put(R.id.user_iv, 59);
    sViewsWithIds.put(R.id.more_sheet_ll, 60);
    sViewsWithIds.put(R.id.more_title_tv, 61);
    sViewsWithIds.put(R.id.badge_remind_ll, 62);
    sViewsWithIds.put(R.id.like_count_tv, 63);
    sViewsWithIds.put(R.id.user_info_ll, 64);
    sViewsWithIds.put(R.id.user_name_tv, 65);
  }
  /**
   * The root RelativeLayout, taken from cell 0, which no id in the table uses.
   */
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  /**
   * Used when the layout is inflated or bound. mapBindings walks root and its descendants once,
   * putting each view listed in sViewsWithIds into its cell, and the three-argument constructor
   * then consumes that array.
   */
  public FragmentTabPracticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 66 is the array size: one root slot plus ids 1 through 65. Adding an id at 66 without
    // raising this count puts it outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
  }
  /**
   * Argument order follows the parent constructor's parameter list, not the slot order. For
   * example, the first view argument, badgeRemindLl, comes from slot 62, and the last, voiceIv,
   * from slot 55. Each cast throws ClassCastException if the view at that id in the layout has
   * another type.
   */
  public FragmentTabPracticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observable fields, so no field is ever registered for change
    // callbacks.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[62]
        , (android.widget.TextView) bindings[5]
        , (com.youth.banner.Banner) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (cn.ixdalia.pianist.widget.BleImageView) bindings[54]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[63]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.RelativeLayout) bindings[57]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[60]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[22]
        , (android.view.View) bindings[29]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.view.View) bindings[26]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (androidx.viewpager2.widget.ViewPager2) bindings[37]
        , (android.widget.LinearLayout) bindings[33]
        , (androidx.recyclerview.widget.RecyclerView) bindings[35]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.TextView) bindings[34]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[49]
        , (androidx.recyclerview.widget.RecyclerView) bindings[40]
        , (androidx.recyclerview.widget.RecyclerView) bindings[46]
        , (androidx.recyclerview.widget.RecyclerView) bindings[43]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[32]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (cn.ixdalia.pianist.widget.NestSwipeRefreshLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[53]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[47]
        , (android.widget.RelativeLayout) bindings[38]
        , (android.widget.RelativeLayout) bindings[44]
        , (android.widget.RelativeLayout) bindings[41]
        , (cn.ixdalia.pianist.widget.RoundView) bindings[58]
        , (android.view.View) bindings[52]
        , (android.widget.LinearLayout) bindings[51]
        , (android.view.View) bindings[50]
        , (android.widget.TextView) bindings[56]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[42]
        , (android.widget.ImageView) bindings[59]
        , (android.widget.LinearLayout) bindings[64]
        , (android.widget.TextView) bindings[65]
        , (android.widget.ImageView) bindings[55]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then stores this binding on the root so it can be
    // found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass; hasPendingBindings reports true until executeBindings runs.
    invalidateAll();
  }

  /**
   * Overwrites the flags with the single bit 0x2 instead of adding it to the flags already set,
   * then asks the base to schedule executeBindings. The write uses the same lock as
   * executeBindings and hasPendingBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * True whenever any dirty bit is set. For example, right after construction mDirtyFlags is 0x2,
   * so this returns true until executeBindings resets it to 0.
   */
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
   * Handles only variable id 21, passing it to setViewModel through a cast, so a non-null object
   * of another type throws ClassCastException. Any other id returns false and leaves the state
   * untouched.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (21 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model: it sets no dirty flag and requests no rebind, so nothing is
   * re-evaluated as a result of this call.
   */
  @Override
  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  /**
   * Returns false because this binding registers no fields; a true result would make the base
   * schedule a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Runs on the rebind that the base schedules. It resets the flags to 0 and writes nothing to any
   * view, so hasPendingBindings then stays false until invalidateAll sets 0x2 again.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
