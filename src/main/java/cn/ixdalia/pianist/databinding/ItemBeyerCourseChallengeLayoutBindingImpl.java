/*
 * Shows a LessonCatalog as a clickable row. The root gets a navigation click for the catalog's
 * action uri, and two unnamed text views get its title and played max score. setLessonCatalog
 * stores the catalog, sets bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags under the lock, reads the three values when the catalog is non-null, and writes all three
 * together. numText and stageLayout are only located, not bound.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.ixdalia.pianist.R;

import app.binding.ClickBindingAdaptersKt;

public class ItemBeyerCourseChallengeLayoutBindingImpl extends ItemBeyerCourseChallengeLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only stage_fl and num_tv are found by id, into slots 3 and 4. Slots 1 and 2 hold the
        // bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stage_fl, 3);
        sViewsWithIds.put(R.id.num_tv, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemBeyerCourseChallengeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two bound text views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemBeyerCourseChallengeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // numText comes from slot 4 and stageLayout from slot 3, matching the parent's parameter
        // order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass always runs and writes
        // null values if no catalog has been set.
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
        // Only id 5 is accepted, matching the id the setter reports; other ids return false.
        if (5 == variableId) {
            setLessonCatalog((cn.ixdalia.pianist.pojo.LessonCatalog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLessonCatalog(@Nullable cn.ixdalia.pianist.pojo.LessonCatalog LessonCatalog) {
        this.mLessonCatalog = LessonCatalog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under one lock, so a catalog set during the pass marks a
        // new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.LessonCatalog lessonCatalog = mLessonCatalog;
        java.lang.String lessonCatalogPlayedMaxScore = null;
        java.lang.String lessonCatalogTitle = null;
        java.lang.String lessonCatalogActionUri = null;

        // Example: if setLessonCatalog is called before the first pass has run, the flags are 0x2
        // | 0x1 = 0x3. Since 0x3 & 0x3 is nonzero, one pass handles both the invalidation and the
        // new catalog.
        if ((dirtyFlags & 0x3L) != 0) {
                if (lessonCatalog != null) {
                    // read lessonCatalog.playedMaxScore
                    lessonCatalogPlayedMaxScore = lessonCatalog.getPlayedMaxScore();
                    // read lessonCatalog.title
                    lessonCatalogTitle = lessonCatalog.getTitle();
                    // read lessonCatalog.actionUri
                    lessonCatalogActionUri = lessonCatalog.getActionUri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The navigation uri is bound to the root row rather than a child, and a null catalog
            // passes a null uri along with null texts.
            ClickBindingAdaptersKt.bindNavigation(this.mboundView0, lessonCatalogActionUri);
            TextViewBindingAdapter.setText(this.mboundView1, lessonCatalogTitle);
            TextViewBindingAdapter.setText(this.mboundView2, lessonCatalogPlayedMaxScore);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lessonCatalog
        flag 1 (0x2L): null
    flag mapping end*/
}
