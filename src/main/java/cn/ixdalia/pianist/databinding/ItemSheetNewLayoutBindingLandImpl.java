/*
 * Keeps the item views in step with a SheetItem, using the same slot layout, dirty bits and view
 * updates as ItemSheetNewLayoutBindingImpl; nothing in this code decides which of the two serves a
 * given inflation. Calls go from setSheetItem or invalidateAll to requestRebind and then to
 * executeBindings. executeBindings drains mDirtyFlags under the object lock. From one read of the
 * item it writes five texts, the cover and two icon visibilities.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemSheetNewLayoutBindingLandImpl extends ItemSheetNewLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts, so mapBindings gets null for them.
        sViewsWithIds = new SparseIntArray();
        // Puts the iv_rl, free_flag_iv and free_ll views in slots 9, 10 and 11 of the bindings
        // array.
        sViewsWithIds.put(R.id.iv_rl, 9);
        sViewsWithIds.put(R.id.free_flag_iv, 10);
        sViewsWithIds.put(R.id.free_ll, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView6;
    @NonNull
    public final android.widget.ImageView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;

    public ItemSheetNewLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a twelve-entry array indexed by slot, which is handed to the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemSheetNewLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides the parent fields: 2 is titleTv, 3 subTitleTv, 4 rightHandsTv and 5
        // bothHandsTv, while slots 0 and 6 to 8 go into this class's own fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.bothHandsTv.setTag(null);
        this.coverIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rightHandsTv.setTag(null);
        this.subTitleTv.setTag(null);
        this.titleTv.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Marks everything dirty and schedules a first pass; if no item is set by then, that pass
        // clears the texts and hides both icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The views are not touched here; requestRebind only schedules executeBindings to run
        // later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, such as 0x1 from a setter whose bind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            // A value that is neither null nor a SheetItem throws ClassCastException at this cast.
            setSheetItem((cn.ixdalia.pianist.pojo.SheetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetItem(@Nullable cn.ixdalia.pianist.pojo.SheetItem Sheet) {
        this.mSheetItem = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that id 53 changed before the rebind is queued.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered and nothing here can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sheetItemCanSing = 0;
        int sheetItemHasRhythm = 0;
        java.lang.String sheetItemAuthor = null;
        java.lang.String sheetItemStarStr = null;
        // The item is read once, so one pass never mixes fields from two items even if
        // setSheetItem runs meanwhile.
        cn.ixdalia.pianist.pojo.SheetItem sheetItem = mSheetItem;
        java.lang.String sheetItemCover = null;
        java.lang.String sheetItemTitle = null;
        java.lang.String sheetItemRightHandStr = null;
        java.lang.String sheetItemBothHandStr = null;
        boolean sheetItemCanSingEquals1 = false;
        boolean sheetItemHasRhythmEquals1 = false;

        // Either bit 0x1 or bit 0x2 sends the pass through reading and writing; with neither set,
        // the method changes no view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sheetItem != null) {
                    // read sheetItem.author
                    sheetItemAuthor = sheetItem.getAuthor();
                    // read sheetItem.starStr
                    sheetItemStarStr = sheetItem.getStarStr();
                    // read sheetItem.can_sing
                    sheetItemCanSing = sheetItem.getCan_sing();
                    // read sheetItem.cover
                    sheetItemCover = sheetItem.getCover();
                    // read sheetItem.hasRhythm
                    sheetItemHasRhythm = sheetItem.getHasRhythm();
                    // read sheetItem.title
                    sheetItemTitle = sheetItem.getTitle();
                    // read sheetItem.rightHandStr
                    sheetItemRightHandStr = sheetItem.getRightHandStr();
                    // read sheetItem.bothHandStr
                    sheetItemBothHandStr = sheetItem.getBothHandStr();
                }


                // read (sheetItem.can_sing) == (1)
                sheetItemCanSingEquals1 = (sheetItemCanSing) == (1);
                // read (sheetItem.hasRhythm) == (1)
                sheetItemHasRhythmEquals1 = (sheetItemHasRhythm) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(sheetItemCanSingEquals1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sheetItemHasRhythmEquals1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

        }

        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text is unchanged, so
            // repeated binds of the same item do not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bothHandsTv, sheetItemBothHandStr);
            BindingAdaptersKt.loadCornersImage(this.coverIv, sheetItemCover);
            this.mboundView6.setVisibility(sheetItemCanSingEquals1 ? android.view.View.VISIBLE : android.view.View.GONE);
            // The rhythm icon shows only when hasRhythm equals 1: 1 gives VISIBLE and 0 gives
            // GONE, which also removes its space in the row.
            this.mboundView7.setVisibility(sheetItemHasRhythmEquals1 ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, sheetItemStarStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightHandsTv, sheetItemRightHandStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, sheetItemAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, sheetItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
