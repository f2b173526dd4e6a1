/*
 * Binds a MaterialItem to a row layout by copying its stuff title, title and subtitle into three
 * text views. setMaterial and invalidateAll raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the item's
 * getters and writes the strings to the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCourseMediaMaterialLayoutBindingImpl extends ItemCourseMediaMaterialLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by binding tag, so they get fixed slots
        // after the tagged views in slots 0 to 3: catalog_rl at 4 and play_iv at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.catalog_rl, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.play_iv, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView subTitleTv;

    public ItemCourseMediaMaterialLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots, indices 0 to 5, one for each view the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemCourseMediaMaterialLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3 and 5 go to the superclass in the order it takes catalogRl, materialNameTv
        // and playIv. The zero means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.materialNameTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[1];
        this.titleTv.setTag(null);
        this.subTitleTv = (android.widget.TextView) bindings[2];
        this.subTitleTv.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings writes every text even if setMaterial is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops a pending material bit, but 0x2 alone
                // still passes the 0x3 test, so everything is redrawn.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. mDirtyFlags starts with all bits set, so this holds even before
     * the constructor's invalidateAll narrows it to 0x2.
     */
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
        // Only variable id 33 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (33 == variableId) {
            setMaterial((cn.ixdalia.pianist.pojo.MaterialItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaterial(@Nullable cn.ixdalia.pianist.pojo.MaterialItem Material) {
        this.mMaterial = Material;
        synchronized(this) {
            // Example: flags cleared to 0 by a pass become 0x1, and 0x1 & 0x3 is nonzero, so the
            // next pass rereads the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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
            // Taking and zeroing the flags in one locked step means a setter that runs during the
            // view updates raises a fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.MaterialItem material = mMaterial;
        java.lang.String materialSubTitle = null;
        java.lang.String materialTitle = null;
        java.lang.String materialStuffTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null, so every text view is given null
                // text.
                if (material != null) {
                    // read material.subTitle
                    materialSubTitle = material.getSubTitle();
                    // read material.title
                    materialTitle = material.getTitle();
                    // read material.stuffTitle
                    materialStuffTitle = material.getStuffTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.materialNameTv, materialStuffTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, materialTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTv, materialSubTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): material
        flag 1 (0x2L): null
    flag mapping end*/
}
