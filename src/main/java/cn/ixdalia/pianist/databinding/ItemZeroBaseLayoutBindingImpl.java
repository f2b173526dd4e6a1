/*
 * Maps the layout's views into the inherited fields, tracks changed inputs in a bit mask, and on
 * rebind copies the course item's right-tip-upon text into tagTv. invalidateAll and setCourseItem
 * each set a bit and ask for a rebind, and executeBindings takes and clears the mask under the
 * object's lock. Only tagTv is written here.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemZeroBaseLayoutBindingImpl extends ItemZeroBaseLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id get fixed slots 2, 3 and 4. Slot 0 is the root and slot 1 (tagTv)
        // is found through its binding tag, which is why mapBindings is asked for five entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tip_rl, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.reward_iv, 4);
    }

    public ItemZeroBaseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemZeroBaseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.contentRl.setTag(null);
        this.tagTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, but 0x2 alone still passes the 0x3 test in
                // executeBindings, so a full rebind reads the current item.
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
        // 9 is the only id this binding accepts, the same one passed to notifyPropertyChanged. A
        // value of another type throws ClassCastException.
        if (9 == variableId) {
            setCourseItem((cn.ixdalia.pianist.pojo.HomeCourseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseItem(@Nullable cn.ixdalia.pianist.pojo.HomeCourseItem CourseItem) {
        this.mCourseItem = CourseItem;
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
        synchronized(this) {
            // Copying and zeroing under the lock means that a setCourseItem arriving after this
            // point sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.HomeCourseItem courseItem = mCourseItem;
        java.lang.String courseItemRightTipUpon = null;

        // For example, after setCourseItem(null) the mask is 0x1, the text stays null and tagTv is
        // cleared. With a non-null item, getRightTipUpon is shown.
        if ((dirtyFlags & 0x3L) != 0) {
                if (courseItem != null) {
                    // read courseItem.rightTipUpon
                    courseItemRightTipUpon = courseItem.getRightTipUpon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagTv, courseItemRightTipUpon);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseItem
        flag 1 (0x2L): null
    flag mapping end*/
}
