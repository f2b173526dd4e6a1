/*
 * Binds a CourseBean to a single ImageView root: the bean's image string goes to loadCornersImage
 * and its uri string goes to bindNavigation, both from the app's binding adapters. setCourse or
 * setVariable stores the bean, sets a dirty bit and requests a rebind. executeBindings then takes
 * the bits under the lock and calls both adapters. The constructor takes the root from a one-slot
 * bindings array and calls invalidateAll, so the adapters run once at the start.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.pojo.CourseBean;

import app.binding.BindingAdaptersKt;
import app.binding.ClickBindingAdaptersKt;

public class ItemCourseLayoutBindingImpl extends ItemCourseLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.ImageView mboundView0;

    public ItemCourseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root ImageView, at index 0, is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemCourseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 requests a full refresh; executeBindings treats it like flag 0 through
                // the 0x3 mask.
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
        // Only id 9 is accepted; other ids return false and change nothing.
        if (9 == variableId) {
            setCourse((CourseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable CourseBean course) {
        this.mCourse = course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 9, which matches what setVariable accepts.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so a setCourse during binding
            // leaves a bit for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String courseUri = null;
        java.lang.String courseImage = null;
        CourseBean course = mCourse;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null course both strings stay null, and both adapters are still called
                // with null.
                if (course != null) {
                    // read course.uri
                    courseUri = course.getUri();
                    // read course.image
                    courseImage = course.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters run on every pass whose flags meet the 0x3 mask, for example 0x2 after
            // the constructor or 0x1 after setCourse, even if only one string changed.
            BindingAdaptersKt.loadCornersImage(this.mboundView0, courseImage);
            ClickBindingAdaptersKt.bindNavigation(this.mboundView0, courseUri);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
