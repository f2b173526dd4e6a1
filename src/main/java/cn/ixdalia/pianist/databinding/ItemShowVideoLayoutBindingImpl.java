/*
 * Binds one CourseShowVideo to a list row: the item's title goes to the title text view, and its
 * url is handed to bindNavigation on the video layout. The constructor takes the inflated views
 * out of an array by slot, passes the image and the video layout to the parent class, and keeps
 * the root and the title here. setVariable and setCourseShowVideo store the item and set a dirty
 * bit. executeBindings later reads and clears the bits under the lock and writes both values to
 * the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemShowVideoLayoutBindingImpl extends ItemShowVideoLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the image view's id to slot 3 of the bindings array so mapBindings can place it,
        // even though no value is bound to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.imageView, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleTv;

    public ItemShowVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: slot 0 is the root, 1 the video layout, 2 the title and 3 the image
        // view from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemShowVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Resets the view's tag to null after mapBindings has used it to place the view in the
        // array.
        this.rootLayout.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleTv.setTag(null);
        this.videoLayout.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Starts with the 0x2 flag so the first executeBindings writes both views, even before any
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2 alone already makes executeBindings
                // refresh every view.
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
        // 68 is the same id that setCourseShowVideo passes to notifyPropertyChanged; any other id
        // returns false and changes nothing. A non-null value of another type makes the cast throw
        // ClassCastException.
        if (68 == variableId) {
            setCourseShowVideo((cn.ixdalia.pianist.pojo.CourseShowVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseShowVideo(@Nullable cn.ixdalia.pianist.pojo.CourseShowVideo CourseShowVideo) {
        this.mCourseShowVideo = CourseShowVideo;
        synchronized(this) {
            // Flag 0x1 records the new item; requestRebind only schedules the pass, so several
            // sets before it runs end in one executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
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
            // Copies and clears the flags in one locked step, so a set that arrives while views
            // are being written leaves fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.CourseShowVideo courseShowVideo = mCourseShowVideo;
        java.lang.String courseShowVideoTitle = null;
        java.lang.String courseShowVideoUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, so the title text is cleared and
                // bindNavigation receives null.
                if (courseShowVideo != null) {
                    // read courseShowVideo.title
                    courseShowVideoTitle = courseShowVideo.getTitle();
                    // read courseShowVideo.url
                    courseShowVideoUrl = courseShowVideo.getUrl();
                }
        }
        // Mask 0x3 means either a new item (0x1) or invalidateAll (0x2) causes both views to be
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, courseShowVideoTitle);
            app.binding.ClickBindingAdaptersKt.bindNavigation(this.videoLayout, courseShowVideoUrl);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseShowVideo
        flag 1 (0x2L): null
    flag mapping end*/
}
