/*
 * Fills the title and subtitle TextViews of a home entry item from a TopEntry. The constructor
 * locates seven views, passes six of them to the superclass, clears the tags on the root and on
 * both bound TextViews, and schedules a first bind through invalidateAll. setTopEntry records the
 * value, sets bit 0x1 and requests a rebind. executeBindings later reads and clears mDirtyFlags
 * under the lock and, when bit 0x1 or 0x2 is set, writes getTitle and getSubTitle into the two
 * TextViews.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemHomeTopEntriesLayoutBindingImpl extends ItemHomeTopEntriesLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_ll, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.icon_iv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.countdown_tv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.badge, 6);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemHomeTopEntriesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 7, one more than badge's slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemHomeTopEntriesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor order, not the slot order, so badge
        // comes from bindings[6] and titleTv from bindings[1].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views with a binding expression carry a tag that needs clearing. The views found by
        // id alone are left as they are.
        this.subTitleTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone. A full refresh still rewrites both
                // TextViews, because executeBindings tests the combined 0x3 mask.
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
        // Variable id 62 is the only one this binding takes. A caller passing any other id gets
        // false.
        if (62 == variableId) {
            setTopEntry((cn.ixdalia.pianist.pojo.TopEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopEntry(@Nullable cn.ixdalia.pianist.pojo.TopEntry TopEntry) {
        this.mTopEntry = TopEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners hear of the new entry at once. The views update only on the
        // scheduled rebind.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // TopEntry is not observed, so changing its fields after setTopEntry shows nothing until
        // the setter or invalidateAll runs again.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topEntrySubTitle = null;
        java.lang.String topEntryTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // read topEntry != null
                boolean topEntryJavaLangObjectNull = false;
                // read topEntry
                cn.ixdalia.pianist.pojo.TopEntry topEntry = mTopEntry;


                topEntryJavaLangObjectNull = (topEntry) != (null);
                // With a null entry both strings stay null, so both TextViews are handed null
                // instead of keeping their previous text.
                if (topEntryJavaLangObjectNull) {


                    topEntrySubTitle = topEntry.getSubTitle();
                    topEntryTitle = topEntry.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, topEntrySubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, topEntryTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topEntry
        flag 1 (0x2L): null
    flag mapping end*/
}
