/*
 * Binds one SheetItem to the item views. setSheetItem stores the item, marks dirty bit 0x1 and
 * asks for a rebind. executeBindings later copies the item's title, author, hand strings, star
 * text and cover into the views and shows or hides two icons. mDirtyFlags is the state shared by
 * those two paths and is read and written under synchronized(this). invalidateAll sets bit 0x2,
 * and either bit makes executeBindings refresh every view at once, since all of them depend on the
 * one item.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;

public class ItemSheetNewLayoutBindingImpl extends ItemSheetNewLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 9, 10 and 11 of the twelve-slot bindings array receive the views found by the iv_rl,
     * free_flag_iv and free_ll ids.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rl, 9);
        sViewsWithIds.put(R.id.free_flag_iv, 10);
        sViewsWithIds.put(R.id.free_ll, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 6 and 7 hold the icons toggled by can_sing and hasRhythm, and slot 8 holds the text
     * set from starStr; these views have no fields in the parent class.
     */
    @NonNull
    public final android.widget.ImageView mboundView6;
    @NonNull
    public final android.widget.ImageView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;

    public ItemSheetNewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemSheetNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange
        // returns false; the slot numbers fix which view each parent field gets, e.g. slot 5 goes
        // to bothHandsTv and slot 1 to coverIv.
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
        setRootTag(root);
        // Queues a first pass right away; if no item has been set when it runs, every text is set
        // to null and both icons are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so the all-ones initial value of the field is replaced
                // by 0x2 when the constructor calls this.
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
        // Only variable id 53 is accepted and routed to setSheetItem; any other id returns false
        // and its value is ignored.
        if (53 == variableId) {
            setSheetItem((cn.ixdalia.pianist.pojo.SheetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetItem(@Nullable cn.ixdalia.pianist.pojo.SheetItem Sheet) {
        // Setting the same item again still marks the binding dirty and rebinds, since nothing
        // compares it with the old one.
        this.mSheetItem = Sheet;
        synchronized(this) {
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
        // Flags are copied and cleared in one locked step, so a setSheetItem arriving while views
        // are being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sheetItemCanSing = 0;
        int sheetItemHasRhythm = 0;
        java.lang.String sheetItemAuthor = null;
        java.lang.String sheetItemStarStr = null;
        cn.ixdalia.pianist.pojo.SheetItem sheetItem = mSheetItem;
        java.lang.String sheetItemCover = null;
        java.lang.String sheetItemTitle = null;
        java.lang.String sheetItemRightHandStr = null;
        java.lang.String sheetItemBothHandStr = null;
        boolean sheetItemCanSingEquals1 = false;
        boolean sheetItemHasRhythmEquals1 = false;

        // Mask 0x3 admits both the setter bit 0x1 and the invalidateAll bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and both ints stay 0, so the texts are
                // cleared and both icons end up GONE.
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

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bothHandsTv, sheetItemBothHandStr);
            // The cover string goes to the project's loadCornersImage adapter, including null when
            // no item is set.
            BindingAdaptersKt.loadCornersImage(this.coverIv, sheetItemCover);
            // Visible only when can_sing is exactly 1: a value of 1 shows the icon, while 0 or 2
            // hides it, and GONE also frees its layout space.
            this.mboundView6.setVisibility(sheetItemCanSingEquals1 ? android.view.View.VISIBLE : android.view.View.GONE);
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
