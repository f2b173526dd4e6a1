/*
 * Concrete binding for item_choices_rhythm_layout. Construction looks up the root and forty id'd
 * views in one pass, hands them to the superclass fields, tags the root and schedules a first
 * binding through invalidateAll. mDirtyFlags, guarded by the instance lock, records whether a
 * rebind is pending. executeBindings only clears that flag, because no view here takes a value
 * from rhythms, and setRhythms stores the reference without marking anything dirty.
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

public class ItemChoicesRhythmLayoutBindingImpl extends ItemChoicesRhythmLayoutBinding {

  /**
   * Null: the view lookup for this binding descends into no included layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array built by mapBindings. Slot 0 is reserved for the
   * root, so numbering starts at 1.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_create_head, 1);
    sViewsWithIds.put(R.id.whole_rhythm, 2);
    sViewsWithIds.put(R.id.difficulty_tv, 3);
    sViewsWithIds.put(R.id.tag_fl, 4);
    sViewsWithIds.put(R.id.tag_tv, 5);
    // This entry and the ones for slots 7 and 12 give the id as a literal rather than an R.id
    // constant. Only the slot number matters afterwards, since the constructor reads bindings[6],
    // [7] and [12] by position.
    sViewsWithIds.put(2131363637, 6);
    sViewsWithIds.put(2131363271, 7);
    sViewsWithIds.put(R.id.whole_rhythm_by_user, 8);
    sViewsWithIds.put(R.id.tag_fl_by_user, 9);
    sViewsWithIds.put(R.id.tag_tv_by_user, 10);
    sViewsWithIds.put(R.id.rl_creation_avatar, 11);
    sViewsWithIds.put(2131361958, 12);
    sViewsWithIds.put(R.id.tv_creation_nickname, 13);
    sViewsWithIds.put(R.id.score_tv_by_user, 14);
    sViewsWithIds.put(R.id.play_iv_by_user, 15);
    sViewsWithIds.put(R.id.rhythm_title_layout, 16);
    sViewsWithIds.put(R.id.rhythm_title_tv, 17);
    sViewsWithIds.put(R.id.arrow_iv, 18);
    sViewsWithIds.put(R.id.rhythm_rv, 19);
    sViewsWithIds.put(R.id.rank_top_rl, 20);
    sViewsWithIds.put(R.id.no2_rl, 21);
    sViewsWithIds.put(R.id.no2_avatar_rl, 22);
    sViewsWithIds.put(R.id.no2_avatar, 23);
    sViewsWithIds.put(R.id.no2_nick_name_tv, 24);
    sViewsWithIds.put(R.id.no2_rank_score_tv, 25);
    sViewsWithIds.put(R.id.no1_rl, 26);
    sViewsWithIds.put(R.id.no1_avatar_rl, 27);
    sViewsWithIds.put(R.id.no1_avatar, 28);
    sViewsWithIds.put(R.id.no1_nick_name_tv, 29);
    sViewsWithIds.put(R.id.no1_rank_score_tv, 30);
    sViewsWithIds.put(R.id.no3_rl, 31);
    sViewsWithIds.put(R.id.no3_avatar_rl, 32);
    sViewsWithIds.put(R.id.no3_avatar, 33);
    sViewsWithIds.put(R.id.no3_nick_name_tv, 34);
    sViewsWithIds.put(R.id.no3_rank_score_tv, 35);
    sViewsWithIds.put(R.id.rank_rv, 36);
    sViewsWithIds.put(R.id.ranking_tip_tv, 37);
    sViewsWithIds.put(R.id.more_rank_ll, 38);
    sViewsWithIds.put(R.id.rank_more_iv, 39);
    sViewsWithIds.put(R.id.info_more_tv, 40);
  }
  /**
   * The root RelativeLayout taken from slot 0; it has no entry in sViewsWithIds.
   */
  @NonNull
  public final RelativeLayout mboundView0;

  public ItemChoicesRhythmLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 41 slots = slot 0 for the root plus slots 1 to 40 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
  }

  public ItemChoicesRhythmLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count because nothing here is observed, then unpacks the array
    // by position. For example, bindings[18] becomes arrowIv and bindings[1] becomes rlCreateHead,
    // so the order of the casts must match the superclass parameter order exactly.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[40]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[39]
        , (androidx.recyclerview.widget.RecyclerView) bindings[36]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.TextView) bindings[37]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[8]
        );
    mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view, which lets
    // bind map that view back to this object later.
    mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and queues the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, so any earlier flag value is replaced by 0x2; any non-zero
        // value is enough for hasPendingBindings.
        mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings to run later rather than running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The field starts at all ones and invalidateAll sets 0x2, so this returns true until
        // executeBindings has run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 50 is routed to setRhythms; any other id changes nothing and returns false.
    if (50 == variableId) {
      setRhythms((cn.ixdalia.pianist.pojo.Rhythms) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRhythms(@Nullable cn.ixdalia.pianist.pojo.Rhythms Rhythm) {
    // Stores the reference only: no dirty bit is set and no rebind is requested, so the views stay
    // as they are.
    this.rhythms = Rhythm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered; the local field count is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; no view is written, and hasPendingBindings returns
      // false afterwards until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // set to 0x2 by invalidateAll, cleared by executeBindings
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
