/*
 * Concrete binding for beyer_top_item_layout that shows the course's right title in titleTv2.
 * Construction splits the inflated tree into a three-slot array, passes the id-bearing title view
 * to the parent, keeps the root and titleTv2 itself, and marks a full refresh. setCourse raises a
 * dirty bit and requests a rebind. executeBindings consumes the bits under the instance lock and
 * sets the text.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CourseItem;

public class BeyerTopItemLayoutBindingImpl extends BeyerTopItemLayoutBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only title_tv has an id entry, at slot 2. Slot 0 is the root and slot 1 is titleTv2,
        // found by its binding tag, so mapBindings gets 3 slots.
        sViewsWithIds.put(R.id.title_tv, 2);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleTv2;

    public BeyerTopItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BeyerTopItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleTv2 is a separate view from the inherited titleTv, and the course text is written
        // here, not into titleTv.
        this.titleTv2 = (TextView) bindings[1];
        this.titleTv2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with 0x2. The first pass then runs the text
        // update with whatever course is set, which is null at first.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the course variable and is the same id that notifyPropertyChanged uses in
        // setCourse. Other ids return false without side effects.
        if (9 == variableId) {
            setCourse((CourseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable CourseItem Course) {
        this.mCourse = Course;
        synchronized(this) {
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
        // Taking and zeroing the flags in one locked step means a setCourse that arrives mid-pass
        // is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseItem course = mCourse;
        String courseRightTitle = null;
        // Either bit in 0x3 triggers the update. A null course yields a null title, which is
        // passed on to titleTv2 as null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (course != null) {
                    // read course.rightTitle
                    courseRightTitle = course.getRightTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleTv2, courseRightTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
