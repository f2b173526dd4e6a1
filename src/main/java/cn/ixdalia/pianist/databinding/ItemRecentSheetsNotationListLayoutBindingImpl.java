/*
 * Fills one notation list row from a RecentSheetsItem: cover, title, two scores and a play target,
 * with no star text. setSheet raises bit 0x1 and invalidateAll raises 0x2; executeBindings clears
 * the field under the lock before writing the views. Trace the getters rather than the local
 * names: Stave_score ends up in scoreTv and PlaySing_score in singScoreTv, both through
 * String.valueOf.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;
import app.binding.ClickBindingAdaptersKt;

public class ItemRecentSheetsNotationListLayoutBindingImpl extends ItemRecentSheetsNotationListLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_rl takes slot 6, after the root in slot 0 and the bound views in slots 1 to 5.
        sViewsWithIds.put(R.id.iv_rl, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll sets 0x2; bit 0x1 marks a new sheet,
     * and either bit makes the next pass rewrite every view.
     */
    public long dirtyFlags = -1L;

    public ItemRecentSheetsNotationListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots hold the root, the five bound views and iv_rl.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        }

    public ItemRecentSheetsNotationListLayoutBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The slots must match mapBindings: cover 1, title 2, scoreTv 3, singScoreTv 4, play icon
        // 5, iv_rl 6.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.coverIv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreTv.setTag(null);
        this.sheetPlayIv.setTag(null);
        this.singScoreTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees every field assigned; until a sheet is set, both
        // scores read 0.0.
        invalidateAll();
    }

    /**
     * Replaces the bits with 0x2, which is inside the 0x3 mask, so a pending sheet change is still
     * drawn.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the sheet variable is accepted; for any other id nothing changes and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 is the id of this layout's bound variable
        if (53 == variableId) {
            setSheet((cn.ixdalia.pianist.pojo.RecentSheetsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the sheet before flagging bit 0x1 so the next pass reads it, then notifies listeners
     * and schedules the pass. A null sheet is allowed.
     */
    @Override
    public void setSheet(@Nullable cn.ixdalia.pianist.pojo.RecentSheetsItem Sheet) {
        this.sheet = Sheet;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * The constructor tracks no observable fields, so no field change can arrive.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and zeroing the bits in one locked step lets a setter that runs mid-pass schedule its
     * own pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        double sheetSing_scoreSheetPlaySing_scoreDouble = 0.0;
        java.lang.String sheetCover = null;
        java.lang.String sheetPlay = null;
        double sheetStave_scoreSheetSing_scorePlaySing_scoreDouble = 0.0;
        java.lang.String sheetTitle = null;
        cn.ixdalia.pianist.pojo.RecentSheetsItem sheet = this.sheet;
        java.lang.String sheetPlaySing_scoreDoubleToString = null;
        java.lang.String sheetStave_scoreSheetPlaySing_scoreDoubleToString = null;

        // With a null sheet the strings stay null and both doubles stay 0.0, so each score view
        // shows 0.0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sheet != null) {
                    // read Sheet.PlaySing_score
                    sheetStave_scoreSheetSing_scorePlaySing_scoreDouble = sheet.getPlaySing_score();
                    // read Sheet.Cover
                    sheetCover = sheet.getCover();
                    // read Sheet.Play
                    sheetPlay = sheet.getPlay();
                    // read Sheet.Stave_score
                    sheetSing_scoreSheetPlaySing_scoreDouble = sheet.getStave_score();
                    // read Sheet.Title
                    sheetTitle = sheet.getTitle();
                }


                // read String.valueOf(Sheet.PlaySing_score)
                sheetStave_scoreSheetPlaySing_scoreDoubleToString = java.lang.String.valueOf(sheetStave_scoreSheetSing_scorePlaySing_scoreDouble);
                // read String.valueOf(Sheet.Stave_score)
                sheetPlaySing_scoreDoubleToString = java.lang.String.valueOf(sheetSing_scoreSheetPlaySing_scoreDouble);
        }
        // Example: Stave_score 72.0 and PlaySing_score 64.5 appear as 72.0 in scoreTv and 64.5 in
        // singScoreTv.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCornersImage(this.coverIv, sheetCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, sheetPlaySing_scoreDoubleToString);
            ClickBindingAdaptersKt.bindNavigation(this.sheetPlayIv, sheetPlay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singScoreTv, sheetStave_scoreSheetPlaySing_scoreDoubleToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, sheetTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): sheet
        flag 1 (0x2L): null
    flag mapping end*/
}
