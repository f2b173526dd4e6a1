/*
 * Completes the item_together_sheets_layout binding: it locates sixteen views, keeps the root and
 * one unnamed text view itself, and writes the sheet into three of them. Changes are batched in
 * mDirtyFlags, which is touched only under synchronized(this): invalidateAll and setSheet set bits
 * and call requestRebind, and executeBindings later takes and clears the bits in one locked step.
 * When a bit is set, it reads cover, starStr and together_score from mSheet and pushes them to
 * coverImage, mboundView3 and rightHandText.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.RecentSheetsItem;

import app.binding.BindingAdaptersKt;

public class ItemTogetherSheetsLayoutBindingImpl extends ItemTogetherSheetsLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 15 of the bindings array; slots 0 to 3 (root, coverImage,
        // rightHandText, mboundView3) are not looked up by id here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rl, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.play_process_ll, 6);
        sViewsWithIds.put(R.id.right_ll, 7);
        sViewsWithIds.put(R.id.right_share_iv, 8);
        sViewsWithIds.put(R.id.right_hand_sb, 9);
        sViewsWithIds.put(R.id.both_ll, 10);
        sViewsWithIds.put(R.id.both_share_iv, 11);
        sViewsWithIds.put(R.id.both_hand_tv, 12);
        sViewsWithIds.put(R.id.both_hand_sb, 13);
        sViewsWithIds.put(R.id.like_num_tv, 14);
        sViewsWithIds.put(R.id.sheet_play_iv, 15);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final TextView mboundView3;

    // bit 0: sheet changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public ItemTogetherSheetsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemTogetherSheetsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent's parameters out of numeric order, for example slot 1 becomes
        // coverImage and slot 2 rightHandText; the 0 means no observed local fields, in line with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rightHandText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x2 still passes the 0x3 test in
                // executeBindings, so all three bound views are refreshed even with a null sheet.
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
        // 53 is the same id setSheet passes to notifyPropertyChanged; any other id is left
        // unhandled and reported as false.
        if (53 == variableId) {
            setSheet((RecentSheetsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheet(@Nullable RecentSheetsItem Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            // ORing keeps a pending full rebind: after invalidateAll the flags are 0x2, and this
            // makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setSheet arriving during this pass
        // sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamScoreJavaLangObjectNull = null;
        cn.ixdalia.pianist.pojo.RecentSheetsItem sheet = mSheet;
        java.lang.Double teamScoreJavaLangObjectNullSheetJavaLangStringTeamScore = null;
        java.lang.String sheetJavaLangStringCover = null;
        java.lang.String starStr = null;

        // Either bit leads to the same reads; with a null sheet the cover, star text and score all
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                // A together_score of 92.5 later becomes the text "92.5" through Double.toString,
                // while a null score stays null rather than becoming "null".
                if (sheet != null) {
                    // read sheet.together_score
                    teamScoreJavaLangObjectNullSheetJavaLangStringTeamScore = sheet.getTogether_score();
                    // read sheet.starStr
                    starStr = sheet.getStarStr();
                    // read sheet.cover
                    sheetJavaLangStringCover = sheet.getCover();
                }


                // read (sheet.together_score) != null ? (sheet.together_score).toString() : null
                teamScoreJavaLangObjectNull = (teamScoreJavaLangObjectNullSheetJavaLangStringTeamScore) != null ? (teamScoreJavaLangObjectNullSheetJavaLangStringTeamScore).toString() : null;
        }
        // The cover goes through BindingAdaptersKt.loadCornersImage rather than a direct ImageView
        // call; with a null sheet it receives a null cover and both texts receive null.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCornersImage(this.coverImage, sheetJavaLangStringCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, starStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightHandText, teamScoreJavaLangObjectNull);
        }
    }
}
