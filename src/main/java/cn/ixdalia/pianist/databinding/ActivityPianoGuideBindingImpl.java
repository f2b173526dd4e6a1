/*
 * Fills the fields of ActivityPianoGuideBinding from the guide layout's eight view slots and
 * tracks whether a rebind is pending. The static table gives seven IDs their slots, and
 * mapBindings resolves them against the view tree. The constructor then casts each slot to its
 * widget type and requests the first rebind. The PianoGuideBean variable is stored under variable
 * ID 19, and no view is updated from it when bindings execute.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPianoGuideBindingImpl extends ActivityPianoGuideBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This table has its own order: empty_view is 1 and title_tv is 7. Any change here must be
        // matched by the indices the constructor reads.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.empty_view, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rl_new_guide, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_new_guide, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.guide_rv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_rl, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_tv, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityPianoGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the RelativeLayout root at 0 and the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityPianoGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices come from the table above. For example, guide_rv at 4 becomes the RecyclerView
        // and rl_new_guide at 2 becomes the CardView; a view of another type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from the initial all-ones value to 0x2 and schedules the first rebind.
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
            // Any set bit counts as pending. The lock keeps this read consistent with
            // invalidateAll and executeBindings running on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 19 maps to the guide bean; an object that is not a PianoGuideBean throws
        // ClassCastException.
        if (19 == variableId) {
            setPianoGuide((cn.ixdalia.pianist.pojo.PianoGuideBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPianoGuide(@Nullable cn.ixdalia.pianist.pojo.PianoGuideBean Guide) {
        // Keeps the bean for getPianoGuide only; no rebind is scheduled.
        this.mPianoGuide = Guide;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole execution step, since no view here is updated from
            // the bean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
