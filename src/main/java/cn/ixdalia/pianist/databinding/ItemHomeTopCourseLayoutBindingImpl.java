/*
 * Shows a HomeCourseItem's count title in the TextView of one list-item layout. The constructor
 * locates the layout's views, hands the two ImageViews to the superclass and keeps the root and
 * the TextView itself, then calls invalidateAll so that a first bind is scheduled.
 * setHomeCourseItem and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later swaps those bits out under the object lock and, when any of them is set,
 * copies getCountTitle into the TextView.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemHomeTopCourseLayoutBindingImpl extends ItemHomeTopCourseLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.arrow_iv, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemHomeTopCourseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size. It must be one more than the highest slot, because the other
        // constructor reads bindings[0] through bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemHomeTopCourseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost,
                // because executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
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
        // Variable id 9 is the only one accepted. Any other id returns false and leaves the item
        // unchanged.
        if (9 == variableId) {
            setHomeCourseItem((cn.ixdalia.pianist.pojo.HomeCourseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeCourseItem(@Nullable cn.ixdalia.pianist.pojo.HomeCourseItem HomeCourseItem) {
        this.mHomeCourseItem = HomeCourseItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No observable fields are registered, since the local field count passed to super is
            // 0. Editing the HomeCourseItem after it is set therefore shows nothing until
            // setHomeCourseItem or invalidateAll runs again.
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeCourseItemCountTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // read homeCourseItem != null
                boolean homeCourseItemJavaLangObjectNull = false;
                // read homeCourseItem
                cn.ixdalia.pianist.pojo.HomeCourseItem homeCourseItem = mHomeCourseItem;


                homeCourseItemJavaLangObjectNull = (homeCourseItem) != (null);
                // A null item leaves the title null, so the TextView is handed null instead of the
                // call throwing.
                if (homeCourseItemJavaLangObjectNull) {


                    homeCourseItemCountTitle = homeCourseItem.getCountTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, homeCourseItemCountTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeCourseItem
        flag 1 (0x2L): null
    flag mapping end*/
}
