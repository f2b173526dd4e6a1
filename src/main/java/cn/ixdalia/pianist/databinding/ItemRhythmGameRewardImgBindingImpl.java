/*
 * Binds one reward-image list item from an ActivitiesRewardImg: the title goes into a TextView and
 * the image URL into an ImageView. The item arrives through setActivitiesRewardImg or setVariable,
 * which sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 alone.
 * executeBindings later takes and clears the bits under the object lock and, if either bit is set,
 * pushes both values to the views. mapBindings finds the views once, in three slots, and they are
 * kept in final fields.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRhythmGameRewardImgBindingImpl extends ItemRhythmGameRewardImgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final ImageView mboundView2;

    public ItemRhythmGameRewardImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root LinearLayout (0), the TextView (1) and the ImageView (2). No
        // ids are mapped, so every slot is filled from a layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    public ItemRhythmGameRewardImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with 0x2. The first executeBindings then
        // writes the views even if no item is ever set, leaving them with a null text and a null
        // URL.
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
        // Only variable id 24 is accepted. Any other id returns false, so the caller can tell that
        // the variable does not belong to this layout.
        if (24 == variableId) {
            setActivitiesRewardImg((cn.ixdalia.pianist.pojo.ActivitiesRewardImg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivitiesRewardImg(@Nullable cn.ixdalia.pianist.pojo.ActivitiesRewardImg Img) {
        this.mActivitiesRewardImg = Img;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The flag is set before the notification and the rebind request, so the scheduled pass
        // sees this change.
        notifyPropertyChanged(24);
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
            // Copying the flags and zeroing them inside the lock means a setter that runs during
            // the pass sets a fresh bit and gets its own rebind. Its change is not wiped out by
            // this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activitiesRewardImgTitle = null;
        java.lang.String activitiesRewardImgImgUrl = null;
        cn.ixdalia.pianist.pojo.ActivitiesRewardImg activitiesRewardImg = mActivitiesRewardImg;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both locals null, so the title is cleared and loadImage
                // receives a null URL.
                if (activitiesRewardImg != null) {
                    // read activitiesRewardImg.title
                    activitiesRewardImgTitle = activitiesRewardImg.getTitle();
                    // read activitiesRewardImg.imgUrl
                    activitiesRewardImgImgUrl = activitiesRewardImg.getImgUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, activitiesRewardImgTitle);
            app.binding.BindingAdaptersKt.loadImage(this.mboundView2, activitiesRewardImgImgUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): img
        flag 1 (0x2L): null
    flag mapping end*/
}
