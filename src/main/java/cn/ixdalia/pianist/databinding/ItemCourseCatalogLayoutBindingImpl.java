/*
 * Shows a CourseUnit in a catalog row: its tip, price string and process title go into three text
 * views. The title, check box and progress bar are only located for other code to use. Data enters
 * through setCourse or setVariable, which set a dirty bit and request a rebind. executeBindings
 * later takes the bits under the lock, reads the three strings once and writes them. The
 * constructor looks up all seven views, clears the tags on four of them and calls invalidateAll
 * for a first pass.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CourseUnit;

public class ItemCourseCatalogLayoutBindingImpl extends ItemCourseCatalogLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the three ids that get no value to slots 4, 5 and 6 of the seven-slot array; slots
        // 0 to 3 are the content layout, tag, process title and price views, as the casts below
        // show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.catalog_cb, 5);
        sViewsWithIds.put(R.id.pb, 6);
    }

    public ItemCourseCatalogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven must cover the highest slot used, index 6 for the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemCourseCatalogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (cn.ixdalia.pianist.widget.SimpleProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Only the root and the three views that receive text have their tags set to null; the
        // title, check box and bar are left as they are here.
        this.contentLayout.setTag(null);
        this.priceTv.setTag(null);
        this.processTitleTv.setTag(null);
        this.tagTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks a full refresh and replaces any pending flag 0, which the same 0x3
                // mask covers anyway.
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
        // Variable id 5 is the only one recognised; any other id returns false and leaves the row
        // unchanged.
        if (5 == variableId) {
            setCourse((CourseUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable CourseUnit course) {
        this.mCourse = course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding was built with 0 local fields, so no observed field
        // can report a change; edits inside a CourseUnit appear only after setCourse runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a setCourse that arrives
            // mid-binding from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String courseTip = null;
        java.lang.String coursePriceString = null;
        java.lang.String courseProcessTitle = null;
        CourseUnit course = mCourse;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null course leaves all three strings null, so the three text views are
                // cleared.
                if (course != null) {
                    // read course.tip
                    courseTip = course.getTip();
                    // read course.priceString
                    coursePriceString = course.getPriceString();
                    // read course.processTitle
                    courseProcessTitle = course.getProcessTitle();
                }
        }
        // Example: after setCourse(c) the flags are 0x1, and 0x1 & 0x3 = 1, so price, process
        // title and tip are all rewritten from c.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, coursePriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.processTitleTv, courseProcessTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagTv, courseTip);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
