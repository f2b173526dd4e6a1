/*
 * Concrete binding for beyer_course_item_layout that writes the course's right-top tip into
 * courseStageTv. Construction maps the inflated tree into a slot array, hands the views to the
 * parent class and marks everything dirty. setCourse sets a dirty bit and requests a rebind, and
 * executeBindings later clears the bits and updates the text. mDirtyFlags is shared by these
 * methods and is read and written under the instance lock.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.CourseItem;

public class BeyerCourseItemLayoutBindingImpl extends BeyerCourseItemLayoutBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 is
        // courseStageTv, which has no entry here and is located by its binding tag. That gives the
        // 8 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.course_type_title_tv, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.lock_iv, 5);
        sViewsWithIds.put(R.id.recommend_sheet_fl, 6);
        sViewsWithIds.put(R.id.recommend_sheet_tv, 7);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public BeyerCourseItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public BeyerCourseItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Clears the tags set on the bound views so they no longer carry binding markers once
        // resolved.
        this.courseStageTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so this replaces the all-ones
        // starting value of mDirtyFlags with 0x2 and schedules the first binding pass.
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
        // Only variable id 9 is accepted and routed to setCourse. Any other id leaves state
        // unchanged and returns false.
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
            // Bit 0x1 marks the course as changed. It is OR-ed in so that a pending full-refresh
            // bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, matching the local field
        // count of 0 passed to the parent.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setCourse during this pass therefore sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseItem course = mCourse;
        String courseRightTopTip = null;
        // Mask 0x3 covers both a course change and a full refresh. After construction the flags
        // are 0x2, and after setCourse they include 0x1; either gives a non-zero result. With a
        // null course the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (course != null) {
                    // read course.rightTopTip
                    courseRightTopTip = course.getRightTopTip();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.courseStageTv, courseRightTopTip);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
