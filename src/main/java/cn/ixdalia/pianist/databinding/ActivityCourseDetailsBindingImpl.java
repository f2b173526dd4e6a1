/*
 * Builds the concrete course details binding. sViewsWithIds gives each view id a slot, mapBindings
 * fills a 25-entry array from the root, and the constructor casts slots 1 to 24 into the parent's
 * fields while slot 0 becomes rootLayout. The CollectedBean set through setVariable is only
 * stored. executeBindings clears mDirtyFlags, which invalidateAll and hasPendingBindings also use
 * under the object's lock, and it writes nothing to the views.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCourseDetailsBindingImpl extends ActivityCourseDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 stays free for the root, so slots 1 to 24 need the array length of 25 passed to
        // mapBindings; a new view needs the next free slot and a larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        // Entries keyed by a number instead of an R.id constant are mapped the same way as the
        // others.
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131363688, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.video_player, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.layout_title, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.video_title_tv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.video_arrow_fl, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.video_arrow_iv, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.show_video_rv, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_video_tv, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_info_wb, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.info_fold_bg, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.more_course_info_ll, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_info_iv, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.info_more_tv, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_buy_record_rl, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_catalog_rv, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_tip_wb, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.buy_ll, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.discount_tip_iv, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.buy_tv, 20);
        sViewsWithIds.put(2131363970, 21);
        sViewsWithIds.put(2131361962, 22);
        sViewsWithIds.put(2131363977, 23);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.course_free_tv, 24);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityCourseDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id is in
        // sViewsWithIds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityCourseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. backIv comes first from slot
        // 22, and videoPlayer is taken from slot 3, where video_player is mapped. A change to the
        // id table has to be matched here, or a cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[10]
            , (cn.ixdalia.pianist.widget.DYDsBridgeWebView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (cn.ixdalia.pianist.video.VideoView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 holds the root view, cast to RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the dirty bit and the rebind request follow a
        // complete setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x2, overwriting the all-ones value from the field
                // initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any invalidation until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 is the only id accepted. Other ids return false without changing state, and a
        // non-null value of another type throws ClassCastException.
        if (53 == variableId) {
            setCollectedBean((cn.ixdalia.pianist.pojo.CollectedBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollectedBean(@Nullable cn.ixdalia.pianist.pojo.CollectedBean Sheet) {
        // Only stores the bean; no dirty bit is set and no rebind is requested.
        this.mCollectedBean = Sheet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the pending state without writing to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
