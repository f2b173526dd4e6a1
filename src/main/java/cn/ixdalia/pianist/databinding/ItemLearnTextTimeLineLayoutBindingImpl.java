/*
 * Binds a nullable TimeLineNode onto a RelativeLayout item, writing only the node's title into its
 * TextView. A two-entry id table and mapBindings fill a four-slot array, which the constructor
 * splits between the parent's view fields and its own root field. setNode sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings reads and clears both bits under the object lock,
 * then sets the title text.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class ItemLearnTextTimeLineLayoutBindingImpl extends ItemLearnTextTimeLineLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps line_ll to slot 2 and text_log_ll to slot 3. Slots 0 and 1, the root and the title,
        // are read by the constructor without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_ll, 2);
        sViewsWithIds.put(R.id.text_log_ll, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ItemLearnTextTimeLineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indexes 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemLearnTextTimeLineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes line, title, then log layout, which is slot order 2, 1, 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the title view's tag is cleared among the children, since it is the only child
        // written by executeBindings.
        this.nodeTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single invalidate bit and drops both the all-ones start value and
                // any pending 0x1.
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
        // Only variable id 59 is handled. Any other id returns false, and a non-TimeLineNode value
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
            // Locked because executeBindings zeroes this field while holding the same lock.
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
            // Snapshot and reset happen in one locked step, so a setNode that lands during the
            // pass keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nodeTitle = null;
        cn.ixdalia.pianist.pojo.TimeLineNode node = mNode;

        // Either bit leads here. With a null node the title stays null and the TextView is bound
        // to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (node != null) {
                    // read node.title
                    nodeTitle = node.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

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
