/*
 * Binds a GameDetailBean to a listen-course layout, writing its title to a TextView and its icon
 * to an ImageView through the shared loadImage adapter. At construction, mapBindings locates the
 * views once using the static id-to-slot table, and the constructor passes them to the superclass
 * in that class's parameter order. Setting the bean raises a bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears the flags under the object lock, and it pushes
 * values only when either bit is set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdaptersKt;
import cn.ixdalia.pianist.R;

public class ActivityListenCourseBindingImpl extends ActivityListenCourseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array. Slots 0 to 2 are not in this table:
        // they are reached through the tags the layout puts on bound views, which the constructor
        // then clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(2131362878, 4);
        sViewsWithIds.put(R.id.titleRl, 5);
        sViewsWithIds.put(R.id.backIv, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityListenCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 sizes the bindings array, giving slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityListenCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type in the order the superclass constructor declares its
        // parameters. The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the tags that marked the bound views, now that each view is held in a field.
        // setRootTag then tags the root with this binding.
        this.listenTitleIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Queues a first pass with bit 0x2 set, so the views are written, with a null title and
        // icon, even before any bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because bit 0x2 alone is enough: executeBindings tests
                // the combined mask 0x3.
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
        // 30 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows the value was not applied.
        if (30 == variableId) {
            setGameDetail((cn.ixdalia.pianist.pojo.GameDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameDetail(@Nullable cn.ixdalia.pianist.pojo.GameDetailBean GameDetail) {
        this.mGameDetail = GameDetail;
        synchronized(this) {
            // Marks bit 0x1. notifyPropertyChanged(30) then informs property listeners before the
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
            // The snapshot and clear happen together under the lock, so a setter that runs after
            // this point leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ixdalia.pianist.pojo.GameDetailBean gameDetail = mGameDetail;
        java.lang.String gameDetailTitle = null;
        java.lang.String gameDetailIcon = null;

        // Mask 0x3 covers the bean bit and the invalidate bit. Example: right after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 = 2, so the views update; with a null bean, both
        // strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (gameDetail != null) {
                    // read gameDetail.title
                    gameDetailTitle = gameDetail.getTitle();
                    // read gameDetail.icon
                    gameDetailIcon = gameDetail.getIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadImage(this.listenTitleIv, gameDetailIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, gameDetailTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
