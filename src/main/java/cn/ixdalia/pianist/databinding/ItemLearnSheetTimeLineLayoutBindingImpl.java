/*
 * Binds a nullable TimeLineNode onto a RelativeLayout item of nine views. Only the node title is
 * set from data; the other seven child views are simply handed to the parent class's fields. The
 * static table maps seven child ids to array slots 2–8, and mapBindings fills a nine-slot array
 * that the constructor reads by index. setNode raises bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings consumes both under the lock to write the title.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ItemLearnSheetTimeLineLayoutBindingImpl extends ItemLearnSheetTimeLineLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each child id to its slot in the mapBindings array. Slots 0 and 1 are not listed
        // here, yet the constructor still reads them as the root and the node title.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_ll, 2);
        sViewsWithIds.put(R.id.sheet_rl, 3);
        sViewsWithIds.put(R.id.sheet_iv_rl, 4);
        sViewsWithIds.put(R.id.sheet_iv, 5);
        sViewsWithIds.put(R.id.star_num_tv, 6);
        sViewsWithIds.put(R.id.sheet_title_tv, 7);
        sViewsWithIds.put(R.id.row_rv, 8);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ItemLearnSheetTimeLineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 through 8, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemLearnSheetTimeLineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // nodeTitleTv is slot 1 but the second view argument, and starNumTv, slot 6, comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Of the child views, only nodeTitleTv has its tag cleared; it is the only child that
        // executeBindings writes.
        this.nodeTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so the initial all-ones value and any pending 0x1 collapse
                // into one full-rebind request.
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
        // Only variable id 59 is recognized. Any other id returns false, and a wrong value type
        // throws ClassCastException.
        if (59 == variableId) {
            setNode((cn.ixdalia.pianist.pojo.TimeLineNode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNode(@Nullable cn.ixdalia.pianist.pojo.TimeLineNode Node) {
        this.mNode = Node;
        synchronized(this) {
            // Set under the lock shared with executeBindings, which zeroes this field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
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
            // The snapshot-and-clear is atomic, so a setNode that arrives mid-pass gets a new bit
            // and a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nodeTitle = null;
        cn.ixdalia.pianist.pojo.TimeLineNode node = mNode;

        // Either bit triggers the read. With no node set, nodeTitle stays null and the title is
        // bound to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (node != null) {
                    // read node.title
                    nodeTitle = node.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the title is bound. The image, star count, sheet title and RecyclerView are not
            // touched here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nodeTitleTv, nodeTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): node
        flag 1 (0x2L): null
    flag mapping end*/
}
