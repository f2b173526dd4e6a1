/*
 * Fills a mine-entry row from a MineEntry: the icon goes through loadImage, the title and subtitle
 * are set as text, and a red point is shown only for a positive badge count. setMineEntry and
 * setVariable store the entry, set bit 0x1 and request a rebind, while invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock, reads the entry once, and writes all
 * four views when either bit is set. No observable fields are tracked, so onFieldChange always
 * returns false.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdaptersKt;

public class ItemMineLayoutBindingImpl extends ItemMineLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // Only the arrow image is found by id, at index 5. Indices 0 to 4 are views with
        // expressions found by their tags, which makes six slots in all.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.arrow_iv, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemMineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own parameter order: arrow 5, content 0, icon 1, red
        // point 4, subtitle 3. The title at index 2 has no parent field and is kept here as
        // mboundView2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.contentRl.setTag(null);
        this.iconIv.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.redPointView.setTag(null);
        this.subTitleTv.setTag(null);
        setRootTag(root);
        // Drops the all-ones start value of the flags to 0x2 and schedules the first pass.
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
        // 35 is the same id setMineEntry reports through notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (35 == variableId) {
            setMineEntry((cn.ixdalia.pianist.pojo.MineEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMineEntry(@Nullable cn.ixdalia.pianist.pojo.MineEntry MineEntry) {
        this.mMineEntry = MineEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to property listeners before the rebind is scheduled. The view
        // update itself happens later, in executeBindings.
        notifyPropertyChanged(35);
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
        java.lang.String mineEntryIcon = null;
        java.lang.String mineEntryTitle = null;
        cn.ixdalia.pianist.pojo.MineEntry mineEntry = mMineEntry;
        java.lang.String mineEntrySubTitle = null;
        // These defaults are what the views get when the entry is null: null strings and badge 0,
        // and so a hidden red point.
        boolean mineEntryBadgeGt0 = false;
        int mineEntryBadge = 0;
        int redPointVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (mineEntry != null) {
                    // read mineEntry.icon
                    mineEntryIcon = mineEntry.getIcon();
                    // read mineEntry.title
                    mineEntryTitle = mineEntry.getTitle();
                    // read mineEntry.subTitle
                    mineEntrySubTitle = mineEntry.getSubTitle();
                    // read mineEntry.badge
                    mineEntryBadge = mineEntry.getBadge();
                }


                // read mineEntry.badge > 0
                mineEntryBadgeGt0 = (mineEntryBadge) > (0);
            // For example, badge 3 makes the test true, so the red point below becomes VISIBLE.
            // Badge 0, a negative badge or a null entry makes it false, so the red point becomes
            // GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(mineEntryBadgeGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read mineEntry.badge > 0 ? View.VISIBLE : View.GONE
                redPointVisibility = ((mineEntryBadgeGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadImage(this.iconIv, mineEntryIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mineEntryTitle);
            // GONE rather than INVISIBLE, so the red point takes no space when there is no badge.
            this.redPointView.setVisibility(redPointVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, mineEntrySubTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineEntry
        flag 1 (0x2L): null
        flag 2 (0x4L): mineEntry.badge > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): mineEntry.badge > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
