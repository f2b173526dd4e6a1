/*
 * Fills two text views of the Beyer course row from a HomeCourseItem: the view in slot 1 shows
 * countTitle and rightTipTv shows rightTipDown. setCourseItem stores the item, raises flag 0x1,
 * notifies listeners of property 9 and asks for a rebind; invalidateAll raises flag 0x2 instead.
 * executeBindings takes and clears the flags under the lock and rewrites both texts whenever
 * either flag was set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.HomeCourseItem;

public class ItemHomeBeyerCourseLayoutBindingImpl extends ItemHomeBeyerCourseLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the title layout and reward image are found by id (slots 3 and 4); slots 0 to 2 are
        // the tagged root and the two texts that receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_ll, 3);
        sViewsWithIds.put(R.id.reward_iv, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemHomeBeyerCourseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemHomeBeyerCourseLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The tags on the root and both bound texts are cleared once mapping has found them.
        this.contentLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rightTipTv.setTag(null);
        setRootTag(root);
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
        // Id 9 is the only one accepted, the same number that setCourseItem passes to
        // notifyPropertyChanged.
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
            // OR-ing keeps any pending 0x2 from invalidateAll: 0x2 | 0x1 gives 0x3, and the next
            // pass sees both flags.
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
            // Copying and then zeroing under the lock means a setCourseItem that runs during this
            // method sets a fresh bit for the following pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeCourseItem courseItem = mCourseItem;
        java.lang.String courseItemCountTitle = null;
        java.lang.String courseItemRightTipDown = null;

        // Mask 0x3 covers both flags, so the getters are read after invalidateAll (0x2) and after
        // a new item (0x1) alike; with a null item, both strings stay null and are passed on as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (courseItem != null) {
                    // read courseItem.countTitle
                    courseItemCountTitle = courseItem.getCountTitle();
                    // read courseItem.rightTipDown
                    courseItemRightTipDown = courseItem.getRightTipDown();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, courseItemCountTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightTipTv, courseItemRightTipDown);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseItem
        flag 1 (0x2L): null
    flag mapping end*/
}
