/*
 * Binds a ListenBadgeBean to the listen-unit badge layout, writing its title to titleTv and its
 * icon to badgeIv through the shared loadImage adapter. At construction, mapBindings fills a
 * nineteen-slot array from the id table and the layout's binding tags, and the slots are passed to
 * the superclass by position. setListenBadge records the bean, marks bit 0x1, notifies property
 * listeners and schedules a rebind; invalidateAll sets bit 0x2. executeBindings reads and clears
 * the flags under the lock, then reads the bean once and updates both views if either bit was set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdaptersKt;
import cn.ixdalia.pianist.R;

public class ActivityListenUnitBadgeBindingImpl extends ActivityListenUnitBadgeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 18 come from view ids. Slot 0 is the root, and slots 1 and 2 hold titleTv and
        // badgeIv, the views that carry bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.titleRl, 4);
        sViewsWithIds.put(R.id.backIv, 5);
        sViewsWithIds.put(R.id.badgeContentLl, 6);
        sViewsWithIds.put(R.id.listenProgressLl, 7);
        sViewsWithIds.put(R.id.listenProgress, 8);
        sViewsWithIds.put(R.id.notesGotTv, 9);
        sViewsWithIds.put(R.id.notesNeedTv, 10);
        sViewsWithIds.put(R.id.action_content_ll, 11);
        sViewsWithIds.put(R.id.noActionTitleTv, 12);
        sViewsWithIds.put(R.id.noActionSubTitleTv, 13);
        sViewsWithIds.put(R.id.scoreTitleTv, 14);
        sViewsWithIds.put(R.id.scoreTv, 15);
        sViewsWithIds.put(R.id.actionTitleTv, 16);
        sViewsWithIds.put(R.id.startActionTv, 17);
        sViewsWithIds.put(R.id.unlockedCountTv, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityListenUnitBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, indexes 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityListenUnitBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: actionContentLl is slot 11, while titleTv is
        // slot 1. Any edit must keep each cast aligned with both the id table and the superclass
        // parameter list.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags that marked the bound views, now that each is held in a field;
        // setRootTag retags the root.
        this.badgeIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Queues a first pass so the title and icon are written, as nulls, even if no bean is ever
        // set.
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
        // 2 is the only accepted variable id. A non-null value of any other type throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setListenBadge((cn.ixdalia.pianist.pojo.ListenBadgeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListenBadge(@Nullable cn.ixdalia.pianist.pojo.ListenBadgeBean ListenBadge) {
        this.mListenBadge = ListenBadge;
        // ORing keeps any pending 0x2 bit, so a full pass already requested is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // The snapshot and clear happen under the lock: a setter that runs after this point
            // sets a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.ListenBadgeBean listenBadge = mListenBadge;
        java.lang.String listenBadgeTitle = null;
        java.lang.String listenBadgeIcon = null;

        // Example: after setListenBadge the flags are 0x1, or 0x3 if an invalidate is still
        // pending. 0x1 & 0x3 is nonzero, so the views update; with flags 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (listenBadge != null) {
                    // read listenBadge.title
                    listenBadgeTitle = listenBadge.getTitle();
                    // read listenBadge.icon
                    listenBadgeIcon = listenBadge.getIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // When no bean is set, both values reach the adapters as null.
            BindingAdaptersKt.loadImage(this.badgeIv, listenBadgeIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, listenBadgeTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listenBadge
        flag 1 (0x2L): null
    flag mapping end*/
}
