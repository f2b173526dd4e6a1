/*
 * Shows a RecommendVideo in its item: the cover goes through loadCornersImage into coverIv and the
 * title into titleTv. No id map is supplied, so all three views come from binding tags and are
 * kept as fields here. setRecommendVideo or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings consumes the bits under the lock before it writes.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdaptersKt;

public class ItemHomeRecommendVideosLayoutBindingImpl extends ItemHomeRecommendVideosLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView coverIv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    public ItemHomeRecommendVideosLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the FrameLayout root, 1 the cover image and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemHomeRecommendVideosLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Each tag is cleared once its slot has been filled.
        this.frameLayout.setTag(null);
        this.coverIv = (android.widget.ImageView) bindings[1];
        this.coverIv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Bit 0x2 forces a first pass, which passes a null cover and title when no video is set
        // yet.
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
        // 48 is the only variable id handled; any other id returns false.
        if (48 == variableId) {
            setRecommendVideo((cn.ixdalia.pianist.pojo.RecommendVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendVideo(@Nullable cn.ixdalia.pianist.pojo.RecommendVideo RecommendVideo) {
        this.mRecommendVideo = RecommendVideo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 48 goes to property listeners before the rebind is requested.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing observed to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.RecommendVideo recommendVideo = mRecommendVideo;
        java.lang.String recommendVideoTitle = null;
        java.lang.String recommendVideoCover = null;

        // Example: setRecommendVideo(null) gives flags 0x1, which is nonzero under the mask 0x3.
        // Both strings stay null, and both adapters below receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (recommendVideo != null) {
                    // read recommendVideo.title
                    recommendVideoTitle = recommendVideo.getTitle();
                    // read recommendVideo.cover
                    recommendVideoCover = recommendVideo.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadCornersImage(this.coverIv, recommendVideoCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, recommendVideoTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendVideo
        flag 1 (0x2L): null
    flag mapping end*/
}
