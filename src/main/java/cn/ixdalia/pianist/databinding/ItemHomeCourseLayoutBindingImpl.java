/*
 * Shows a HomeCourseItem in the home course row: countTitle goes to the first text view and
 * rightTipUpon to the second. Setting the item marks flag 0x1, fires a change for property 9 and
 * requests a rebind. executeBindings later takes the flags out under the lock and writes both
 * texts if flag 0x1 or 0x2 was set. The root layout and both text views are held only here, since
 * the superclass keeps just the two images.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.HomeCourseItem;

public class ItemHomeCourseLayoutBindingImpl extends ItemHomeCourseLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the images are found by id, at slots 3 and 4; the root and the two texts fill slots
        // 0 to 2 through their tags, so five slots are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.course_iv, 3);
        sViewsWithIds.put(R.id.arrow_iv, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemHomeCourseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemHomeCourseLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 4 goes to arrowIv and slot 3 to courseIv, following the superclass parameter order
        // of arrow, then course.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // The root and text views are kept in fields here, and their tags are cleared so they no
        // longer carry mapping markers.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1, but 0x2 alone still passes the
                // 0x3 test, so both texts are rewritten anyway.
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
            setCourseItem((HomeCourseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseItem(@Nullable HomeCourseItem Course) {
        this.mCourseItem = Course;
        synchronized(this) {
            // Marks the item as changed; combined with a pending 0x2, the word becomes 0x3.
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
            // Taking and zeroing the flags in one locked step means a concurrent setCourseItem
            // sets a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeCourseItem courseItem = mCourseItem;
        java.lang.String courseItemCountTitle = null;
        java.lang.String courseItemRightTipUpon = null;

        // Example: right after construction the flags are 0x2, so this block runs; with no item
        // set, courseItem is null and both strings passed to the text views stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (courseItem != null) {
                    // read courseItem.countTitle
                    courseItemCountTitle = courseItem.getCountTitle();
                    // read courseItem.rightTipUpon
                    courseItemRightTipUpon = courseItem.getRightTipUpon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, courseItemCountTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, courseItemRightTipUpon);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseItem
        flag 1 (0x2L): null
    flag mapping end*/
}
