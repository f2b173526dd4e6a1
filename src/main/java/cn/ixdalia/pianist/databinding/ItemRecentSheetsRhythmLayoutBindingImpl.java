/*
 * Shows one RecentSheetBean in a row: its cover goes through loadCornersImage and its star string,
 * score and title into TextViews. The constructor finds seven views with mapBindings, passes five
 * to the superclass and calls invalidateAll so the first frame gets bound. setRecentSheet and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits under the same lock, then copies the bean onto
 * the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdaptersKt;

public class ItemRecentSheetsRhythmLayoutBindingImpl extends ItemRecentSheetsRhythmLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression take the slots after the bound ones, so iv_rl
        // is slot 5 and sheet_play_iv slot 6 of the seven slots mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_rl, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheet_play_iv, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView4;

    public ItemRecentSheetsRhythmLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemRecentSheetsRhythmLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The view tags only served to locate the views in bindings, so each is cleared once the
        // view is held in a field.
        this.coverIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.scoreTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x2 marks everything stale, and executeBindings
                // treats it the same as a new bean through its 0x3 mask.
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
        // Only id 53, the same id setRecentSheet passes to notifyPropertyChanged, is taken; any
        // other id changes nothing and returns false.
        if (53 == variableId) {
            setRecentSheet((cn.ixdalia.pianist.pojo.RecentSheetBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecentSheet(@Nullable cn.ixdalia.pianist.pojo.RecentSheetBean Sheet) {
        this.recentSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the superclass was given zero local fields to observe; edits inside
        // the bean show only after another setRecentSheet or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps a change made during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.RecentSheetBean RecentSheet = recentSheet;
        double RecentSheetScore = 0;
        java.lang.String RecentSheetStarStr = null;
        java.lang.String RecentSheetTitle = null;
        java.lang.String RecentSheetCover = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean these reads are skipped and the defaults reach the views: a
                // null cover, null star and title text, and a score of "0.0".
                if (RecentSheet != null) {
                    // read recentSheet.score
                    RecentSheetScore = RecentSheet.getScore();
                    // read recentSheet.starStr
                    RecentSheetStarStr = RecentSheet.getStarStr();
                    // read recentSheet.title
                    RecentSheetTitle = RecentSheet.getTitle();
                    // read recentSheet.cover
                    RecentSheetCover = RecentSheet.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCornersImage(this.coverIv, RecentSheetCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, RecentSheetStarStr);
            // String.valueOf on the double gives Java's decimal form, so 4.5 shows as "4.5" and 90
            // as "90.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, java.lang.String.valueOf(RecentSheetScore));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, RecentSheetTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recentSheet
        flag 1 (0x2L): null
    flag mapping end*/
}
