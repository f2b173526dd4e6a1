/*
 * Binds one sheet item from an ActivitiesSheet. The cover URL goes to coverIv through
 * loadCornersImage, the star count goes as text to one TextView, the author to another and the
 * title to sheetNameTv. setSheet marks bit 0x1 and requests a rebind, and invalidateAll marks bit
 * 0x2. executeBindings clears the bits under the lock and writes all four values when either bit
 * is set. The views that have an id but no bound data (sheetInfoRl, ivRl, scoreTv) are only
 * located, never written.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public class ItemRhythmGameSheetLayoutBindingImpl extends ItemRhythmGameSheetLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the view ids that carry no binding expression to extra slots 5, 6 and 7, after the
        // tagged slots 0 to 4, so that mapBindings can still hand these views to the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sheet_info_rl, 5);
        sViewsWithIds.put(R.id.iv_rl, 6);
        sViewsWithIds.put(R.id.score_tv, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView4;

    public ItemRhythmGameSheetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 4 come from layout tags and 5 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    public ItemRhythmGameSheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed to the parent as coverIv (1), ivRl (6), scoreTv (7), sheetInfoRl (5)
        // and sheetNameTv (3). Slots 2 and 4 stay in this class as unnamed TextViews.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[3]
            );
        // Only the views that receive bound values have their tag cleared; the id-only views in
        // slots 5 to 7 are not touched here.
        this.coverIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.sheetNameTv.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, so the first pass fills every view even before a sheet is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only id 53; any other id returns false.
        if (53 == variableId) {
            setSheet((cn.ixdalia.pianist.pojo.ActivitiesSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheet(@Nullable cn.ixdalia.pianist.pojo.ActivitiesSheet Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fired after the bit is set, so both the rebind that follows and any property listeners
        // see the new sheet.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed together under the lock, so a setter racing with
            // this pass is picked up by the next one.
            mDirtyFlags = 0;
        }
        java.lang.String sheetCover = null;
        java.lang.String sheetAuthor = null;
        java.lang.String sheetTitle = null;
        java.lang.String sheetStarJavaLangString = null;
        cn.ixdalia.pianist.pojo.ActivitiesSheet sheet = mSheet;
        int sheetStar = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null sheet, star stays 0 and the other three values stay null. The item
                // then shows "0" stars, empty texts and a null cover URL.
                if (sheet != null) {
                    // read sheet.star
                    sheetStar = sheet.getStar();
                    // read sheet.author
                    sheetAuthor = sheet.getAuthor();
                    // read sheet.title
                    sheetTitle = sheet.getTitle();
                    // read sheet.cover
                    sheetCover = sheet.getCover();
                }


                // read String.valueOf(sheet.star)
                sheetStarJavaLangString = java.lang.String.valueOf(sheetStar);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.BindingAdaptersKt.loadCornersImage(this.coverIv, sheetCover);
            // mboundView2 gets the star count and mboundView4 the author, matching slots 2 and 4
            // of the layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, sheetStarJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, sheetAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetNameTv, sheetTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sheet
        flag 1 (0x2L): null
    flag mapping end*/
}
