/*
 * Binds a MaterialItem to a sheet-material row, filling four text views with its stuff title,
 * title, subtitle and play score turned into text. setMaterialItem and invalidateAll raise bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * reads the item once and writes all four texts when either bit is set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.pojo.MaterialItem;

public class ItemCourseSheetMaterialLayoutBindingImpl extends ItemCourseSheetMaterialLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // catalog_rl and play_iv are found by resource id and get slots 5 and 6, after the five
        // tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.catalog_rl, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_iv, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView subTitleTv;

    public ItemCourseSheetMaterialLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, one for each view the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemCourseSheetMaterialLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 3, 6 and 4 go to the superclass in the order it takes catalogRl,
        // materialNameTv, playIv and scoreTv.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.materialNameTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[1];
        this.titleTv.setTag(null);
        this.subTitleTv = (android.widget.TextView) bindings[2];
        this.subTitleTv.setTag(null);
        this.scoreTv.setTag(null);
        setRootTag(root);
        // Runs last so the first pass fills every text even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces a pending item bit with 0x2, which still passes the 0x3 test and so
                // redraws everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts with all bits set, so this is true until the first pass clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is handled; other ids return false.
        if (33 == variableId) {
            setMaterialItem((MaterialItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaterialItem(@Nullable MaterialItem MaterialItem) {
        this.mMaterialItem = MaterialItem;
        synchronized(this) {
            // Example: flags at 0 after a pass become 0x1; 0x1 & 0x3 is nonzero, so the next pass
            // rereads the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.MaterialItem materialItem = mMaterialItem;
        java.lang.String materialItemSubTitle = null;
        java.lang.String materialItemTitle = null;
        java.lang.String materialItemSheetPlayScoreBindString = null;
        java.lang.String materialItemStuffTitle = null;
        double materialItemSheetPlayScore = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips these reads. The score then stays 0, so String.valueOf below
                // still gives "0.0" for scoreTv, while the other three texts are null. Example: a
                // score of 87.5 becomes "87.5".
                if (materialItem != null) {
                    // read materialItem.subTitle
                    materialItemSubTitle = materialItem.getSubTitle();
                    // read materialItem.title
                    materialItemTitle = materialItem.getTitle();
                    // read materialItem.sheetPlayScore
                    materialItemSheetPlayScore = materialItem.getSheetPlayScore();
                    // read materialItem.stuffTitle
                    materialItemStuffTitle = materialItem.getStuffTitle();
                }


                // read String.valueOf(materialItem.sheetPlayScore)
                materialItemSheetPlayScoreBindString = java.lang.String.valueOf(materialItemSheetPlayScore);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.materialNameTv, materialItemStuffTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, materialItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, materialItemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, materialItemSheetPlayScoreBindString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): materialItem
        flag 1 (0x2L): null
    flag mapping end*/
}
