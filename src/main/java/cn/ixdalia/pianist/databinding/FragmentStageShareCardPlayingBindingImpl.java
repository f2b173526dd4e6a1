/*
 * Binds a StageItemNotify to the nickname, score and sheet-title text views of a share-card
 * layout. The constructor has mapBindings fill a 20-slot view array from the static ID-to-slot
 * table and from the binding tags on expression-bound views, passes the slots to the superclass
 * and marks everything dirty. setStageItem stores the item and sets flag bit 0, invalidateAll sets
 * bit 1, and either one requests a rebind. executeBindings takes and clears the flags under the
 * lock and, if either bit was set, reads the item's user, score and sheet null-safely and writes
 * the three texts.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class FragmentStageShareCardPlayingBindingImpl extends FragmentStageShareCardPlayingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362147, 4);
        sViewsWithIds.put(2131363298, 5);
        sViewsWithIds.put(R.id.log_player_rl, 6);
        sViewsWithIds.put(2131362945, 7);
        sViewsWithIds.put(2131363271, 8);
        sViewsWithIds.put(R.id.user_info_rl, 9);
        sViewsWithIds.put(2131362237, 10);
        sViewsWithIds.put(2131362063, 11);
        sViewsWithIds.put(2131362039, 12);
        sViewsWithIds.put(R.id.long_press_tv, 13);
        sViewsWithIds.put(R.id.qr_sub_title_tv, 14);
        sViewsWithIds.put(2131363374, 15);
        sViewsWithIds.put(R.id.hands_top_tv, 16);
        sViewsWithIds.put(2131363217, 17);
        sViewsWithIds.put(2131363421, 18);
        sViewsWithIds.put(2131363695, 19);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentStageShareCardPlayingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the array size: slot 0 for the root plus slots 1 to 19, the highest slot used
        // in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentStageShareCardPlayingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, so onFieldChange has
        // nothing to handle; each cast slot must line up with the parent constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (cn.ixdalia.pianist.pp.player.LogPlayerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv.setTag(null);
        this.scoreTv.setTag(null);
        this.sheetTitleTv.setTag(null);
        setRootTag(root);
        // Requests a first bind even if setStageItem is never called, so the three text views
        // receive the values derived from a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is replaced by bit 1; both still
                // trigger the same full rebind because executeBindings tests the mask 0x3.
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
        // 39 is the same ID this class passes to notifyPropertyChanged for the stage item; any
        // other ID returns false, telling the caller this layout has no such variable.
        if (39 == variableId) {
            setStageItem((cn.ixdalia.pianist.pojo.StageItemNotify) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStageItem(@Nullable cn.ixdalia.pianist.pojo.StageItemNotify StageItem) {
        this.mStageItem = StageItem;
        synchronized(this) {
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
            // Copying and clearing under the lock the setters also take means a setter running
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stageItemSheetTitle = null;
        double stageItemScore = 0;
        cn.ixdalia.pianist.pojo.StageItemNotify stageItem = mStageItem;
        cn.ixdalia.pianist.pojo.SheetProgress stageItemSheet = null;
        java.lang.String stageItemScoreJavaLangString = null;
        java.lang.String stageItemUserNickname = null;
        cn.ixdalia.pianist.pojo.User stageItemUser = null;

        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is 2, so the block runs;
        // after setStageItem on a clean binding they are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (stageItem != null) {
                    // read stageItem.sheet
                    stageItemSheet = stageItem.getSheet();
                    // read stageItem.score
                    stageItemScore = stageItem.getScore();
                    // read stageItem.user
                    stageItemUser = stageItem.getUser();
                }


                if (stageItemSheet != null) {
                    // read stageItem.sheet.title
                    stageItemSheetTitle = stageItemSheet.getTitle();
                }
                // read String.valueOf(stageItem.score)
                stageItemScoreJavaLangString = java.lang.String.valueOf(stageItemScore);
                if (stageItemUser != null) {
                    // read stageItem.user.nickname
                    stageItemUserNickname = stageItemUser.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, stageItemUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, stageItemScoreJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetTitleTv, stageItemSheetTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stageItem
        flag 1 (0x2L): null
    flag mapping end*/
}
