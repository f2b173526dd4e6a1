/*
 * Shows a CourseUnitItem's order title, title and subtitle in three text views. setCourseUnitItem
 * stores the item and sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and both request a
 * rebind. executeBindings later takes and zeroes the flags under the object lock and, when either
 * bit was set, reads the three strings and writes them to the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCourseUnitLayoutBindingImpl extends ItemCourseUnitLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemCourseUnitLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the view tree; with sIncludes and sViewsWithIds
        // both null, no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCourseUnitLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.courseOrderTitleTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitleTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value narrows to 0x2;
                // executeBindings treats that bit like a new item and rewrites every text.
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
        if (9 == variableId) {
            setCourseUnitItem((cn.ixdalia.pianist.pojo.CourseUnitItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseUnitItem(@Nullable cn.ixdalia.pianist.pojo.CourseUnitItem CourseUnitItem) {
        this.mCourseUnitItem = CourseUnitItem;
        synchronized(this) {
            // ORed so a pending 0x2 survives: 0x2 | 0x1 gives 0x3, and a single pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            // Read and cleared in one locked step, so a setter running afterwards sets a fresh bit
            // and schedules its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseUnitItemCourse_order_title = null;
        cn.ixdalia.pianist.pojo.CourseUnitItem courseUnitItem = mCourseUnitItem;
        java.lang.String courseUnitItemSub_title = null;
        java.lang.String courseUnitItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the three strings stay null, and null is still written below,
                // so an earlier item's text does not linger.
                if (courseUnitItem != null) {
                    // read courseUnitItem.course_order_title
                    courseUnitItemCourse_order_title = courseUnitItem.getCourse_order_title();
                    // read courseUnitItem.sub_title
                    courseUnitItemSub_title = courseUnitItem.getSub_title();
                    // read courseUnitItem.title
                    courseUnitItemTitle = courseUnitItem.getTitle();
                }
        }
        // After a lone setCourseUnitItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the texts
        // are written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseOrderTitleTv, courseUnitItemCourse_order_title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, courseUnitItemSub_title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, courseUnitItemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseUnitItem
        flag 1 (0x2L): null
    flag mapping end*/
}
